/*
 * Holds one cart line: a goods record, its quantity, an optional resource reference, dynamic
 * attributes, stock and availability values and two mmc strings, set through chained or plain
 * setters. toJsonObject builds the JSON form by hand from chosen goods fields, the attribute list,
 * count, resourceInfo and the mmc values, and toString serializes that same object. goods and
 * dynamicAttributes are read without null checks, so both must be set before either method is
 * called.
 */
package com.dorvenex.service.cloudstore.commodity.model;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.order.model.BLSCloudGoods;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSCloudCartGoods extends BLSBaseModel {
    private BLSCloudGoods goods;
    private int count;
    private BLSCloudResource resourceInfo;
    private List<BLSDynamicAttributes> dynamicAttributes;
    private String stockStatus;
    private boolean isAvailable;
    private String mmc;
    private String mmc_p;

    /**
     * The info string is passed straight to the base model, and this constructor assigns no field
     * itself.
     */
    public BLSCloudCartGoods(String info) {
        super(info);
    }

    public BLSCloudGoods getGoods() {
        return goods;
    }

    /**
     * Returns this so calls can be chained, as setCount and setDynamicAttributes also allow, while
     * the other setters return void.
     */
    public BLSCloudCartGoods setGoods(BLSCloudGoods goods) {
        this.goods = goods;
        return this;
    }

    public int getCount() {
        return count;
    }

    public BLSCloudCartGoods setCount(int count) {
        this.count = count;
        return this;
    }

    public BLSCloudResource getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(BLSCloudResource resourceInfo) {
        this.resourceInfo = resourceInfo;
    }
    public List<BLSDynamicAttributes> getDynamicAttributes() {
        return dynamicAttributes;
    }

    public BLSCloudCartGoods setDynamicAttributes(List<BLSDynamicAttributes> dynamicAttributes) {
        this.dynamicAttributes = dynamicAttributes;
        return this;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    /**
     * get mmc
     * @return mmc
     */
    public String getMmc() {
        return mmc;
    }
    /**
     * set mmc
     * @param mmc
     */
    public void setMmc(String mmc) {
        this.mmc = mmc;
    }
    /**
     * get mmc_p
     * @return mmc_p
     */
    public String getMmc_p() {
        return mmc_p;
    }

    /**
     * set mmc_p
     * @param mmc_p
     */
    public void setMmc_p(String mmc_p) {
        this.mmc_p = mmc_p;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call, and the text always has the same keys and omissions as
        // toJsonObject.
        return new Gson().toJson(toJsonObject());
    }

    public JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonGoods = new JsonObject();
        // TextUtils.isEmpty is true for both null and "", so these four text fields appear only
        // when they hold at least one character, while the five numeric fields below are always
        // written.
        if (!TextUtils.isEmpty(goods.getProductId())){
            jsonGoods.addProperty("productId",goods.getProductId());
        }
        if (!TextUtils.isEmpty(goods.getGoodsSalesName())){
            jsonGoods.addProperty("goodsSalesName",goods.getGoodsSalesName());
        }
        if (!TextUtils.isEmpty(goods.getGoodsStandaName())){
            jsonGoods.addProperty("goodsStandaName",goods.getGoodsStandaName());
        }
        if (!TextUtils.isEmpty(goods.getImageUrl())){
            jsonGoods.addProperty("imageUrl",goods.getImageUrl());
        }
        jsonGoods.addProperty("goodsPrice",goods.getGoodsPrice());
        jsonGoods.addProperty("marketPrice",goods.getMarketPrice());
        jsonGoods.addProperty("weight",goods.getWeight());
        jsonGoods.addProperty("promotionPrice",goods.getPromotionPrice());
        jsonGoods.addProperty("promotionFlag",goods.getPromotionFlag());

        // A Gson with AnnotationExclusionStrategy drops whatever attribute fields that strategy
        // rejects. A null list would become JsonNull and getAsJsonArray would throw, so
        // dynamicAttributes must be a list, and an empty one gives [].
        JsonArray jsonDynamicAttributes = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().
                toJsonTree(getDynamicAttributes()).getAsJsonArray();
        jsonObject.add("dynamicAttributes",jsonDynamicAttributes);


        jsonObject.add("goods", jsonGoods);
        jsonObject.addProperty("count", getCount());
        JsonObject resourceInfoJson = new JsonObject();
        // When resourceInfo is null the resourceInfo key is left out entirely rather than written
        // as an empty object.
        if(resourceInfo != null){
            resourceInfoJson.addProperty("code",resourceInfo.getCode());
            resourceInfoJson.addProperty("type",resourceInfo.getType());
            resourceInfoJson.addProperty("deployId",resourceInfo.getDeployId());
            jsonObject.add("resourceInfo", resourceInfoJson);
        }
        // mmc and mmc_p are each written only when non-empty, so with mmc null and mmc_p "x" the
        // output holds just "mmc_p":"x".
        if (!TextUtils.isEmpty(mmc)){
            jsonObject.addProperty("mmc",getMmc());
        }

        if (!TextUtils.isEmpty(mmc_p)){
            jsonObject.addProperty("mmc_p",getMmc_p());
        }

        return jsonObject;

    }

}
