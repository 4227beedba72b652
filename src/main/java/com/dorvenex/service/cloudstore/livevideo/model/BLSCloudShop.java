/*
 * Cloud shop model holding shop, owning-store and display fields. Values come either from setters
 * or from field-level mapping, which the Gson annotation on name shows is in use. It is
 * Serializable, so whole instances can go through Java serialization.
 */
package com.dorvenex.service.cloudstore.livevideo.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 云店店铺。店铺名称存放在name字段：按字段映射时读"name"或"shopName"（页面之间传递的店铺 JSON 用后者），
 * 逐项解析的响应从"shopName"读入
 */
public class BLSCloudShop extends BLSBaseModel implements Serializable {

    // 店铺编码
    private String shopCode;
    // 店铺名称
    @SerializedName(value = "name", alternate = {"shopName"})
    private String name;
    // 所属门店编码
    private String storeCode;
    private String storeType;
    private String storeName;
    private String logoImgUrl;
    private String address;
    // 自提地址
    private String pickAddress;
    /**
     * Phone, background image, description and hotCount have getters but no setters, so other
     * classes can only read them; hotCount reads 0 when never filled.
     */
    private String phone;
    // 店铺背景图
    private String shopBackgroundImg;
    // 店铺简介
    private String shopDesc;
    // 关注数
    private int hotCount;

    /**
     * The argument goes to BLSBaseModel and is not copied into the name field; the shop name is
     * set through setName or mapping. When Gson serializes the object, the name is written under
     * "name" even if it was read from "shopName".
     */
    public BLSCloudShop(String name) {
        super(name);
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPickAddress() {
        return pickAddress;
    }

    public void setPickAddress(String pickAddress) {
        this.pickAddress = pickAddress;
    }

    public String getPhone() {
        return phone;
    }

    public String getShopBackgroundImg() {
        return shopBackgroundImg;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public int getHotCount() {
        return hotCount;
    }
}
