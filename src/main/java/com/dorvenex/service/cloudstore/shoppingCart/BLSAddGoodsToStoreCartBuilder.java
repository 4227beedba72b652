/*
 * Builds the add-to-cart request for a store cart, which carries store code and type besides the
 * shop code. Chained setters fill the fields. build() writes them into one JsonObject, adds mmc
 * and mmc_p only when non-empty, and nests resourceInfo only when set. It serialises
 * dynamicAttributes with Gson last and passes the object to the base builder.
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSAddGoodsToStoreCartBuilder extends BLSRestfulReqBuilder {


    private String memberToken;
    private String productId;
    /**
     * Primitive int: sent as 0 when setCount is never called.
     */
    private int count;
    private List<BLSDynamicAttributes> dynamicAttributes;
    private String shopCode;
    private String storeCode;
    private String storeType;
    private String mmc;
    private BLSCloudResource resourceInfo;
    /**
     * Like mmc, sent only when it holds at least one character.
     */
    private String mmc_p;

    public BLSAddGoodsToStoreCartBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSAddGoodsToStoreCartBuilder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public BLSAddGoodsToStoreCartBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public BLSAddGoodsToStoreCartBuilder setDynamicAttributes(List<BLSDynamicAttributes> dynamicAttributes) {
        this.dynamicAttributes = dynamicAttributes;
        return this;
    }

    public BLSAddGoodsToStoreCartBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSAddGoodsToStoreCartBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSAddGoodsToStoreCartBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSAddGoodsToStoreCartBuilder setResourceInfo(BLSCloudResource resourceInfo) {
        this.resourceInfo = resourceInfo;
        return this;
    }

    public BLSAddGoodsToStoreCartBuilder setMmc(String mmc) {
        this.mmc = mmc;
        return this;
    }

    public BLSAddGoodsToStoreCartBuilder setMmc_p(String mmc_p) {
        this.mmc_p = mmc_p;
        return this;
    }

    @Override
    public BLSRequest build() {

        JsonObject dataObj = new JsonObject();
        // These six keys are written unconditionally; a null String becomes JSON null through
        // Gson's addProperty.
        dataObj.addProperty("memberToken", memberToken);
        dataObj.addProperty("productId", productId);
        dataObj.addProperty("count", count);
        dataObj.addProperty("shopCode", shopCode);
        dataObj.addProperty("storeCode", storeCode);
        dataObj.addProperty("storeType", storeType);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the key out of the
        // payload instead of sending null.
        if (!TextUtils.isEmpty(mmc)) {
            dataObj.addProperty("mmc", mmc);
        }
        // Each of code, type and deployId falls back to "" when null or empty, so the nested
        // object never carries JSON null.
        if(resourceInfo != null) {
            JsonObject resourceInfoObj = new JsonObject();
            resourceInfoObj.addProperty("code", TextUtils.isEmpty(resourceInfo.getCode())?"":resourceInfo.getCode());
            resourceInfoObj.addProperty("type", TextUtils.isEmpty(resourceInfo.getType())?"":resourceInfo.getType());
            resourceInfoObj.addProperty("deployId", TextUtils.isEmpty(resourceInfo.getDeployId())?"":resourceInfo.getDeployId());
            dataObj.add("resourceInfo", resourceInfoObj);
        }
        if (!TextUtils.isEmpty(mmc_p)) {
            dataObj.addProperty("mmc_p", mmc_p);
        }
        // Requires a non-null list; an empty list is sent as [], while null makes getAsJsonArray
        // throw IllegalStateException.
        dataObj.add("dynamicAttributes", new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().toJsonTree(dynamicAttributes).getAsJsonArray());
        // The payload is stored before super.build() runs, so the request it returns is built
        // after this data is in place.
        setReqData(dataObj);
        return super.build();
    }
}
