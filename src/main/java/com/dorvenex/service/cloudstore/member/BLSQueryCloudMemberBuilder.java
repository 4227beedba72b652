/*
 * Builds a request whose JSON data holds only a member token; the setter stores it in member_token
 * and build writes it under the key memberToken, so the field name and the key differ.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryCloudMemberBuilder extends BLSRestfulReqBuilder {
    private String member_token;

    public BLSQueryCloudMemberBuilder setMemberToken(String member_token) {
        this.member_token = member_token;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", member_token);
        setReqData(reqData);
        return super.build();

    }
}
