/*
 * Builds the shop coupon list query from a shop code and an optional member id. build writes both
 * into a JSON body and passes it to the base builder.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询店铺优惠列表
 */
public class BLSQueryShopCouponListBuilder extends BLSRestfulReqBuilder {
    private String memberId;
    private String shopCode;

    /**
     * This overrides the base builder's setMemberId, so the id goes into this class's field and
     * the JSON body instead of through super.
     */
    public BLSQueryShopCouponListBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryShopCouponListBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();
        // When no member id was set, its key is left out, not written as null.
        if (memberId != null) {
            reqJson.addProperty("memberId", memberId);
        }
        reqJson.addProperty("shopCode", shopCode);
        super.setReqData(reqJson);
        return super.build();
    }
}
