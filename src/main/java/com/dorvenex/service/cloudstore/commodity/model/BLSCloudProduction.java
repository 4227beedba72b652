package com.dorvenex.service.cloudstore.commodity.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商品属性
 */
public class BLSCloudProduction extends BLSBaseModel implements Serializable {

    private String productId;
    private String goodsSalesName;
    private String goodsStandaName;
    // 上架日期（列表里取自publishDate）
    private String marketDate;
    private String imageUrl;
    private double weight;
    // 是否可售：响应里isAvailable非0为可售；列表接口不带isAvailable时按可售显示
    private boolean available = true;
    private List<BLSCloudPicture> pictureList;
    // 详情图，没有时与pictureList相同
    private List<BLSCloudPicture> introPictureList;
    private List<BLSCloudProperty> properties;
    private List<BLSCloudCommodityTag> tags;

    public BLSCloudProduction(String name) {
        super(name);
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGoodsSalesName() {
        return goodsSalesName;
    }

    public void setGoodsSalesName(String goodsSalesName) {
        this.goodsSalesName = goodsSalesName;
    }

    public String getGoodsStandaName() {
        return goodsStandaName;
    }

    public void setGoodsStandaName(String goodsStandaName) {
        this.goodsStandaName = goodsStandaName;
    }

    public void setMarketDate(String marketDate) {
        this.marketDate = marketDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public List<BLSCloudPicture> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<BLSCloudPicture> pictureList) {
        this.pictureList = pictureList;
    }

    public List<BLSCloudPicture> getIntroPictureList() {
        return introPictureList;
    }

    public void setIntroPictureList(List<BLSCloudPicture> introPictureList) {
        this.introPictureList = introPictureList;
    }

    public List<BLSCloudProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<BLSCloudProperty> properties) {
        this.properties = properties;
    }

    public List<BLSCloudCommodityTag> getTags() {
        return tags;
    }

    public void setTags(List<BLSCloudCommodityTag> tags) {
        this.tags = tags;
    }
}
