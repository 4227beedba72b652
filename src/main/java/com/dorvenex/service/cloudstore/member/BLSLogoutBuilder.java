/*
 * Builds a request whose JSON data holds only the member token from the chained setter; it is
 * written unconditionally, so it is sent as a JSON null if the setter was never called.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSLogoutBuilder extends BLSRestfulReqBuilder {
    private String memberToken;

    public BLSLogoutBuilder setMemberToken(String memberToken) {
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
