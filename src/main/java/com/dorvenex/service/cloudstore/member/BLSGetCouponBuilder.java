/*
 * Builds a coupon request from a member token, a coupon template id, a store code, a store type
 * and an optional shop code. Each build call turns the stored fields into a fresh JsonObject and
 * hands it to the inherited builder.
 */
package com.dorvenex.service.cloudstore.member;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSGetCouponBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private String couponTemplateId;
    private String storeCode;
    private String storeType;
    private String shopCode;

    public BLSGetCouponBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSGetCouponBuilder setCouponTemplateId(String couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
        return this;
    }

    public BLSGetCouponBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSGetCouponBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSGetCouponBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("couponTemplateId", couponTemplateId);
        reqData.addProperty("storeCode", storeCode);
        reqData.addProperty("storeType", storeType);
        // TextUtils.isEmpty is true for both null and an empty string, so shopCode is sent only
        // when it has at least one character; the other four keys are always present, with null
        // values if they were never set.
        if (!TextUtils.isEmpty(shopCode)) {
            reqData.addProperty("shopCode", shopCode);
        }
        setReqData(reqData);

        return super.build();

    }
}
