/*
 * Goods (SKU) model for carts, orders and after-sales: plain getter and setter pairs plus
 * toJsonObject, which builds the goods object sent with an order. Only the text fields are
 * filtered there; numbers are always sent, and goodsRemark is not part of the output.
 */
package com.dorvenex.service.cloudstore.order.model;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.google.gson.JsonObject;

/**
 * 商品（SKU）的基本信息，用于购物车、订单及售后
 */
public class BLSCloudGoods extends BLSBaseModel {

    /** 商品ID */
    private String productId;
    /** 商品销售名称 */
    private String goodsSalesName;
    /** 商品规格名称 */
    private String goodsStandaName;
    /** 售价 */
    private double goodsPrice;
    /** 市场价 */
    private double marketPrice;
    /** 商品图片地址 */
    private String imageUrl;
    /** 重量 */
    private double weight;
    /** 促销价 */
    private double promotionPrice;
    /** 是否促销：1-是，0-否 */
    private int promotionFlag;
    /** 商品备注 */
    private String goodsRemark;

    public BLSCloudGoods(String name) {
        super(name);
    }

    /**
     * 转换为提交订单时的 goods 对象：文字字段为空时不写入，数值字段总是写入
     */
    public JsonObject toJsonObject() {
        // A new JsonObject is built on each call, so the caller owns it and editing it does not
        // change this goods record.
        JsonObject jsonGoods = new JsonObject();
        // TextUtils.isEmpty is true for both null and "", so either value leaves the key out
        // instead of writing null or an empty string.
        if (!TextUtils.isEmpty(productId)) {
            jsonGoods.addProperty("productId", productId);
        }
        if (!TextUtils.isEmpty(goodsSalesName)) {
            jsonGoods.addProperty("goodsSalesName", goodsSalesName);
        }
        if (!TextUtils.isEmpty(goodsStandaName)) {
            jsonGoods.addProperty("goodsStandaName", goodsStandaName);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            jsonGoods.addProperty("imageUrl", imageUrl);
        }
        // Numbers are written even when unset. With only productId "A1" and goodsPrice 9.9 set,
        // the result is
        // {"productId":"A1","goodsPrice":9.9,"marketPrice":0.0,"weight":0.0,"promotionPrice":0.0,"promotionFlag":0}.
        jsonGoods.addProperty("goodsPrice", goodsPrice);
        jsonGoods.addProperty("marketPrice", marketPrice);
        jsonGoods.addProperty("weight", weight);
        jsonGoods.addProperty("promotionPrice", promotionPrice);
        // promotionFlag is written as an int, so it serializes as 0 or 1 without a decimal point.
        jsonGoods.addProperty("promotionFlag", promotionFlag);
        return jsonGoods;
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

    public double getGoodsPrice() {
        return goodsPrice;
    }

    /**
     * Prices are doubles, so a value such as 0.1 is held in binary floating point and may not be
     * exact.
     */
    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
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

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getPromotionFlag() {
        return promotionFlag;
    }

    public void setPromotionFlag(int promotionFlag) {
        this.promotionFlag = promotionFlag;
    }

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }
}
