/*
 * Builds a JSON request body that combines order context (order id, member token, shop, store,
 * delivery type and an optional address) with three lists: selected coupon codes, candidate coupon
 * codes and goods. The scalar values are added one by one. The three lists become JSON arrays
 * through one Gson that uses AnnotationExclusionStrategy. Setters return this for chaining, and
 * build() hands the body to the inherited builder.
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

public class BLSQueryOrderCompositeCouponBuilder extends BLSRestfulReqBuilder {

    private String memberToken;
    /**
     * This list, couponCodeList and goodsList must all be non-null when build() runs, because a
     * null list becomes JsonNull and getAsJsonArray then throws.
     */
    private List<String>  selectedCouponCodeList;
    private List<String>  couponCodeList;
    private String shopCode;
    private String storeCode;
    private String storeType;
    private String addressId;
    private String orderId;
    private List<BLSCloudOrderGoods>  goodsList;
    /**
     * A primitive, so an unset delivery type is sent as 0.
     */
    private int sendType;

    public BLSQueryOrderCompositeCouponBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    /**
     * Kept apart from couponCodeList; the two go out under distinct keys and are never compared or
     * merged here.
     */
    public BLSQueryOrderCompositeCouponBuilder setSelectedCouponCodeList(List<String> selectedCouponCodeList) {
        this.selectedCouponCodeList = selectedCouponCodeList;
        return this;
    }

    public BLSQueryOrderCompositeCouponBuilder setCouponCodeList(List<String> couponCodeList) {
        this.couponCodeList = couponCodeList;
        return this;
    }

    public BLSQueryOrderCompositeCouponBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSQueryOrderCompositeCouponBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryOrderCompositeCouponBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQueryOrderCompositeCouponBuilder setAddressId(String addressId) {
        this.addressId = addressId;
        return this;
    }

    public BLSQueryOrderCompositeCouponBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BLSQueryOrderCompositeCouponBuilder setGoodsList(List<BLSCloudOrderGoods> goodsList) {
        this.goodsList = goodsList;
        return this;
    }

    public BLSQueryOrderCompositeCouponBuilder setSendType(int sendType) {
        this.sendType = sendType;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        // orderId and the other String values are written even when null, as JSON null; only
        // addressId is dropped when it is null.
        reqData.addProperty("orderId", orderId);
        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("shopCode", shopCode);
        reqData.addProperty("storeCode", storeCode);
        reqData.addProperty("storeType", storeType);
        reqData.addProperty("sendType", sendType);
        if(addressId!=null){
            reqData.addProperty("addressId", addressId);
        }

        // String lists become plain arrays of strings, for example ["A1","B2"], while goods
        // entries keep every field that the exclusion strategy does not remove.
        Gson gson=new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
        JsonArray reqSelectedCouponCodeList=gson.toJsonTree(selectedCouponCodeList).getAsJsonArray();
        JsonArray reqCouponCodeList=gson.toJsonTree(couponCodeList).getAsJsonArray();
        JsonArray reqGoodsList=gson.toJsonTree(goodsList).getAsJsonArray();
        reqData.add("selectedCouponCodeList",reqSelectedCouponCodeList);
        reqData.add("couponCodeList",reqCouponCodeList);
        reqData.add("goodsList",reqGoodsList);

        setReqData(reqData);
        return super.build();
    }
}
