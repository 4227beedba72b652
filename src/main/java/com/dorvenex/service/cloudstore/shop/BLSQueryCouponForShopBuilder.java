/*
 * Builds the shop coupon query. Shop code, store type, store code and an optional member token go
 * into one JSON body, which build stores with setReqData before delegating to the base builder's
 * build.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询店铺优惠劵
 */
public class BLSQueryCouponForShopBuilder extends BLSRestfulReqBuilder {
    private String shopCode;
    private String storeType;
    private String storeCode;
    private String memberToken;

    public BLSQueryCouponForShopBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSQueryCouponForShopBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQueryCouponForShopBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryCouponForShopBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();
        // The three codes are written even when unset, because addProperty stores a null value as
        // JSON null.
        reqJson.addProperty("shopCode", shopCode);
        reqJson.addProperty("storeType", storeType);
        reqJson.addProperty("storeCode", storeCode);
        // When no token was set, the memberToken key is left out of the body entirely rather than
        // sent as null.
        if (memberToken != null) {
            reqJson.addProperty("memberToken", memberToken);
        }
        super.setReqData(reqJson);
        return super.build();
    }
}
