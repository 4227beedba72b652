/*
 * Builds a JSON request body from a member token, shop and store codes, a delivery type and an
 * optional address, plus a goods list serialized whole by Gson, and passes it to the inherited
 * builder. Setters return this so they can be chained in any order before build().
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSQueryCouponListForOrderBuilder extends BLSRestfulReqBuilder {
    private String memberToken;

    private String shopCode;
    /**
     * Must be non-null when build() runs: Gson turns null into JsonNull, and getAsJsonArray then
     * throws IllegalStateException. An empty list sends an empty array.
     */
    private List<BLSCloudOrderGoods> goodsList;
    /**
     * A primitive, so an unset delivery type is sent as 0.
     */
    private int  sendType;
    private String storeCode;
    private String storeType;
    private String addressId;

    public BLSQueryCouponListForOrderBuilder setMemberToken(String memberToken){
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryCouponListForOrderBuilder setShopCode(String shopCode){
        this.shopCode = shopCode;
        return this;
    }

    public BLSQueryCouponListForOrderBuilder setGoodsList(List<BLSCloudOrderGoods> goodsList) {
        this.goodsList = goodsList;
        return this;
    }

    public BLSQueryCouponListForOrderBuilder setSendType(int sendType) {
        this.sendType = sendType;
        return this;
    }

    public BLSQueryCouponListForOrderBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryCouponListForOrderBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQueryCouponListForOrderBuilder setAddressId(String addressId) {
        this.addressId = addressId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken" ,memberToken);
        reqData.addProperty("shopCode" ,shopCode);
        reqData.addProperty("sendType" ,sendType);
        reqData.addProperty("storeCode" ,storeCode);
        reqData.addProperty("storeType" ,storeType);
        // addressId is the one optional key; when it is null the key is left out, while the other
        // Strings go out as JSON null.
        if (addressId!=null){
            reqData.addProperty("addressId",addressId);
        }

        // Each goods entry is serialized with all of its fields except those the annotation
        // exclusion strategy removes, not with a hand-picked subset.
        Gson gson=new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
        JsonArray reqGoodsList=gson.toJsonTree(goodsList).getAsJsonArray();
        reqData.add("goodsList",reqGoodsList);

        setReqData(reqData);
        return super.build();
    }
}
