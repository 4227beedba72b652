/*
 * Wraps a single member id into a JSON payload and passes it to the parent builder, which produces
 * the request.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryContactInfoBuilder extends BLSRestfulReqBuilder {

    private String memberId;

    public BLSQueryContactInfoBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    @Override
    public BLSRequest build() {
        // A new object on every build means repeated builds never carry stale keys.
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberId", memberId);
        setReqData(reqData);
        return super.build();
    }
}
