/*
 * Builds a request carrying memberToken and targetMemberId as JSON request data: the chained
 * setters store the two strings, and build writes both keys unconditionally and then hands the
 * object to the inherited builder.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSConfirmFriendRequestBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private String targetMemberId;

    public BLSConfirmFriendRequestBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSConfirmFriendRequestBuilder setTargetMemberId(String targetMemberId) {
        this.targetMemberId = targetMemberId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        // A targetMemberId that was never set is still sent, as a JSON null value.
        reqData.addProperty("targetMemberId", targetMemberId);

        setReqData(reqData);
        return super.build();

    }
}
