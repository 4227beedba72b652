/*
 * Gathers a shop code, a member token and a required status through chained setters. build then
 * writes them into a JSON body and hands off to the base builder to create the request.
 */
package com.dorvenex.service.cloudstore.commodity;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSGoodsGuideBuilder extends BLSRestfulReqBuilder {

    private String shopCode;
    private String memberToken;
    /**
     * A primitive int, so it defaults to 0 and is always sent, even if setRequiredStatus is never
     * called.
     */
    private int requiredStatus;

    /**
     * 店铺编号
     */
    public BLSGoodsGuideBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    /**
     * 会员令牌
     */
    public BLSGoodsGuideBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    /**
     * 必填标识
     */
    public BLSGoodsGuideBuilder setRequiredStatus(int requiredStatus) {
        this.requiredStatus = requiredStatus;
        return this;
    }


    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        // String fields that were never set are written as JSON nulls rather than left out.
        jsonObject.addProperty("shopCode", shopCode);
        jsonObject.addProperty("memberToken", memberToken);
        jsonObject.addProperty("requiredStatus", requiredStatus);

        // This must happen before super.build() so the request is created with this body.
        setReqData(jsonObject);

        return super.build();
    }
}
