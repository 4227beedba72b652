/*
 * Builds a request whose JSON payload holds at most a member id, handed to the parent builder
 * through setReqData.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryRecommendFollowListBulider extends BLSRestfulReqBuilder {

    private String memberId;

    public BLSQueryRecommendFollowListBulider setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        // When memberId is null, the payload is an empty object rather than one with a null key.
        if(memberId != null) {
            reqData.addProperty("memberId", memberId);
        }
        setReqData(reqData);
        return super.build();
    }
}
