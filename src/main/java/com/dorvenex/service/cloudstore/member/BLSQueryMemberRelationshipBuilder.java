/*
 * Builds a request carrying a member token and a target member id in its JSON payload; the member
 * id setter passes its value to the parent builder instead.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryMemberRelationshipBuilder extends BLSRestfulReqBuilder {


    private String memberToken;
    private String targetMemberId;

    /**
     * Overridden only so the chain keeps this builder's type. The id is held by the parent and is
     * not written into the payload below.
     */
    @Override
    public BLSQueryMemberRelationshipBuilder setMemberId(String memberId) {
        super.setMemberId(memberId);
        return this;
    }

    public BLSQueryMemberRelationshipBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryMemberRelationshipBuilder setTargetMemberId(String targetMemberId) {
        this.targetMemberId = targetMemberId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("targetMemberId", targetMemberId);
        setReqData(reqData);
        return super.build();
    }
}
