/*
 * Holds one product's display, price, delivery-option and stock data as a BLSBaseModel named by
 * the constructor's argument, filled through plain setters and read back through matching getters.
 * toString is the only logic: it copies each field into a Gson JsonObject and renders it as a JSON
 * string. A field added to the class is missing from that output unless a matching line is added
 * there too.
 */
package com.bl.sdk.service.model;

import com.bl.sdk.service.BLSBaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSGoods extends BLSBaseModel {
    /** 商品ID*/
    private String goodsId;

    /** 商品名称**/
    private String goodsName;
    /** 商品主图**/
    private String goodsImgUrl;
    /** 商品类型**/
    private String goodsType;
    /** 商品价格**/
    private double goodsPrice;
    /**商品市场价**/
    private double marketPrice;
    /**货到付款标识**/
    private boolean isCOD;
    /**门店自提标识**/
    private boolean isPickup;
    /**七天退货标识**/
    private boolean is7Return;
    /**是否可用**/
    private boolean isAvailable;
    /**商品促销价**/
    private double promotionPrice;

    /**
     * isStockLimit is a separate flag from stockCount; nothing here ties them together, so a
     * caller may set one without the other.
     */
    public boolean isStockLimit() {
        return isStockLimit;
    }

    public void setStockLimit(boolean stockLimit) {
        isStockLimit = stockLimit;
    }

    /**是否有库存限制信息*/
    private boolean isStockLimit;

    /**
     * Returns -1 until setStockCount is called, because the field starts at -1 rather than 0; this
     * keeps 0 distinct from never set, and toString prints "stockCount":-1 for an untouched
     * object.
     */
    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    /**商品库存，默认-1*/
    private int stockCount = -1;
    public String getMdmGoodsSid() {
        return mdmGoodsSid;
    }

    public void setMdmGoodsSid(String mdmGoodsSid) {
        this.mdmGoodsSid = mdmGoodsSid;
    }
    /**主商品唯一标示**/
    private String mdmGoodsSid;
    /**商品是否售罄***/
    private boolean isSoldout;

    public boolean isSoldout() {
        return isSoldout;
    }

    public void setSoldout(boolean soldout) {
        isSoldout = soldout;
    }

    public int getLimitBuyPersonCount() {
        return limitBuyPersonCount;
    }

    public void setLimitBuyPersonCount(int limitBuyPersonCount) {
        this.limitBuyPersonCount = limitBuyPersonCount;
    }

    /**活动限购件数*/
    private int limitBuyPersonCount;

    /**
     * The list is stored and returned as the same reference, so later changes the caller makes to
     * it show up in this object and in toString.
     */
    public List<String> getSpecs() {
        return specs;
    }

    public void setSpecs(List<String> specs) {
        this.specs = specs;
    }

    /**商品可选择规格*/
    private List<String> specs;

    public String getYunType() {
        return yunType;
    }

    public void setYunType(String yunType) {
        this.yunType = yunType;
    }

    /** 商品的物流类型*/
     private String yunType;
    /**
     * The name goes straight to BLSBaseModel; every other field starts at its Java default (null,
     * 0, 0.0, false) except stockCount.
     */
    public BLSGoods(String  modelName) {
        super(modelName);
    }
    @Override
    public String toString(){
        // Properties are added in a fixed order, and that is the key order of the output, e.g.
        // {"goodsId":...,"goodsName":...}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsId",goodsId);
        jsonObject.addProperty("goodsName",goodsName);
        jsonObject.addProperty("goodsImgUrl",goodsImgUrl);
        jsonObject.addProperty("goodsType",goodsType);
        jsonObject.addProperty("goodsPrice",goodsPrice);
        jsonObject.addProperty("marketPrice",marketPrice);
        jsonObject.addProperty("promotionPrice",promotionPrice);
        jsonObject.addProperty("isCOD",isCOD);
        jsonObject.addProperty("isPickup",isPickup);
        jsonObject.addProperty("is7Return",is7Return);
        jsonObject.addProperty("isAvailable",isAvailable);
        jsonObject.addProperty("isSoldout",isSoldout);
        jsonObject.addProperty("stockCount",stockCount);
        jsonObject.addProperty("mdmGoodsSid",mdmGoodsSid);
        jsonObject.addProperty("limitBuyPersonCount",limitBuyPersonCount);
        jsonObject.addProperty("yunType",yunType);
        jsonObject.addProperty("isStockLimit",isStockLimit);
        // specs is added only when non-null, and as its List.toString text rather than a JSON
        // array: a list of "red" and "XL" becomes the string value "[red, XL]".
        if (specs!=null){
            jsonObject.addProperty("specs",specs.toString());
        }
        // The tree holds only the properties added above, so the base model's name is not part of
        // this string.
        return new Gson().toJson(jsonObject);
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public boolean isCOD() {
        return isCOD;
    }

    public void setCOD(boolean COD) {
        isCOD = COD;
    }

    public boolean isPickup() {
        return isPickup;
    }

    public void setPickup(boolean pickup) {
        isPickup = pickup;
    }

    public boolean is7Return() {
        return is7Return;
    }

    public void setIs7Return(boolean is7Return) {
        this.is7Return = is7Return;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    /**
     * promotionPrice is independent of goodsPrice and marketPrice; no method here compares them or
     * derives one from another.
     */
    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }
}
