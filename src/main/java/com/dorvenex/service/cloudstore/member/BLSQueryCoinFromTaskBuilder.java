/*
 * Builds a request carrying memberId and memberToken, the same two keys as the balance query. Each
 * is written unconditionally into a fresh JsonObject on every build call and is sent as a JSON
 * null when its setter was never called.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryCoinFromTaskBuilder extends BLSRestfulReqBuilder {
    private String memberId;
    private String memberToken;

    public BLSQueryCoinFromTaskBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryCoinFromTaskBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberId", memberId);
        reqData.addProperty("memberToken", memberToken);
        setReqData(reqData);
        return super.build();

    }
}
