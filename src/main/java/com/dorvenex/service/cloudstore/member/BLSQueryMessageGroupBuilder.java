/*
 * Builds a request whose payload holds only the member token. The member id is forwarded to the
 * parent builder through the overriding setter and never enters that payload.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryMessageGroupBuilder extends BLSRestfulReqBuilder {

    private String memberToken;

    /**
     * Returns this subclass so calls can keep chaining.
     */
    @Override
    public BLSQueryMessageGroupBuilder setMemberId(String memberId) {
        super.setMemberId(memberId);
        return this;
    }

    public BLSQueryMessageGroupBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        setReqData(reqData);
        return super.build();
    }
}
