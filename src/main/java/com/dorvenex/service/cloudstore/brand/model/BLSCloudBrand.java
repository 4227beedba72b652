package com.dorvenex.service.cloudstore.brand.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.io.Serializable;

/**
 * 云店品牌
 */
public class BLSCloudBrand extends BLSBaseModel implements Serializable {

    private String brandId;
    private String brandName;
    private String logoImgUrl;
    // 品牌背景图，分享时为分享图
    private String brandBackgroundImg;
    private String brandDesc;
    // 关注数
    private int hotCount;

    public BLSCloudBrand(String name) {
        super(name);
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
    }

    public String getBrandBackgroundImg() {
        return brandBackgroundImg;
    }

    public void setBrandBackgroundImg(String brandBackgroundImg) {
        this.brandBackgroundImg = brandBackgroundImg;
    }

    public String getBrandDesc() {
        return brandDesc;
    }

    public void setBrandDesc(String brandDesc) {
        this.brandDesc = brandDesc;
    }

    public int getHotCount() {
        return hotCount;
    }

    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }
}
