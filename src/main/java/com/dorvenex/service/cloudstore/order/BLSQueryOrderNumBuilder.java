/*
 * Wraps the member token in a JSON request body with a single key and passes it on to the
 * inherited builder; a token that was never set goes out as JSON null.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryOrderNumBuilder extends BLSRestfulReqBuilder {

    private String memberToken;

    public BLSQueryOrderNumBuilder() {}

    public BLSQueryOrderNumBuilder setMemberToken(String memberToken) {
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
