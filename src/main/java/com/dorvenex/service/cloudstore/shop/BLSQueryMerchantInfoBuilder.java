/*
 * Builds a request whose JSON body holds a single member id. setMemberId has the same signature as
 * the base builder's setMemberId, so it overrides it and keeps the id in this class without
 * calling super.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryMerchantInfoBuilder extends BLSRestfulReqBuilder {

    private String memberId;

    public BLSQueryMerchantInfoBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();
        reqJson.addProperty("memberId", memberId);
        super.setReqData(reqJson);
        return super.build();
    }
}
