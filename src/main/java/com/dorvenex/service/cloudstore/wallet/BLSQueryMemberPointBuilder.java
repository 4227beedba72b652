/*
 * Builds a RESTful request whose only data is a member token, put into a JSON object by build and
 * handed to the parent. An unset token is sent as a JSON null value.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryMemberPointBuilder extends BLSRestfulReqBuilder {
    private String memberToken;

    public BLSQueryMemberPointBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSRequest build() {
        JsonObject reqJsonObj = new JsonObject();
        reqJsonObj.addProperty("memberToken", this.memberToken);
        setReqData(reqJsonObj);
        return super.build();
    }
}
