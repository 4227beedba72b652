/*
 * Builds the offline-notice query. The target member id, shop code and member token are collected
 * through chained setters and written into one JSON body, which build passes to the base builder
 * before returning its request.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询下线通知
 */
public class BLSQueryOfflineTipsBuilder extends BLSRestfulReqBuilder {
    private String targetMemberId;
    private String shopCode;
    private String memberToken;

    public BLSQueryOfflineTipsBuilder setTargetMemberId(String targetMemberId) {
        this.targetMemberId = targetMemberId;
        return this;
    }

    public BLSQueryOfflineTipsBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }
    public BLSQueryOfflineTipsBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();
        // All three keys are written on every build, and any value left unset is stored as JSON
        // null instead of being omitted.
        reqJson.addProperty("targetMemberId", targetMemberId);
        reqJson.addProperty("shopCode", shopCode);
        reqJson.addProperty("memberToken", memberToken);
        super.setReqData(reqJson);
        return super.build();
    }
}
