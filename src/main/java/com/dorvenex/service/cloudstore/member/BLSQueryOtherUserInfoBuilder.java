/*
 * Builds a request from a target member id, an int enter type and an optional member id, writing
 * them into a JSON payload for the parent builder. The member id setter overrides the parent's
 * without calling it.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryOtherUserInfoBuilder extends BLSRestfulReqBuilder {

    private String memberId;
    private String targetMemberId;
    private int enterType;

    public BLSQueryOtherUserInfoBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryOtherUserInfoBuilder setTargetMemberId(String targetMemberId) {
        this.targetMemberId = targetMemberId;
        return this;
    }

    public BLSQueryOtherUserInfoBuilder setEnterType(int enterType) {
        this.enterType = enterType;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        // Only a null id is dropped; an empty string is still sent. enterType defaults to 0 and is
        // always included.
        if(memberId != null) {
            reqData.addProperty("memberId", memberId);
        }
        reqData.addProperty("targetMemberId", targetMemberId);
        reqData.addProperty("enterType",enterType);
        setReqData(reqData);
        return super.build();
    }
}
