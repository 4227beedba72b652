/*
 * Gathers a member token, a coupon code and a category id through chained setters. On build it
 * writes all three into one JSON payload before letting the parent builder create the request.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryCouponDetailsBuilder extends BLSRestfulReqBuilder {

    private String memberToken;
    private String couponCode;
    private String categoryId;

    public BLSQueryCouponDetailsBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryCouponDetailsBuilder setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        return this;
    }

    public BLSQueryCouponDetailsBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    @Override
    public BLSRequest build() {
        // Each key is written whether or not its setter was called; Gson adds a null string as a
        // JSON null, so the key still appears with a null value.
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("couponCode", couponCode);
        reqData.addProperty("categoryId", categoryId);
        setReqData(reqData);
        return super.build();
    }
}
