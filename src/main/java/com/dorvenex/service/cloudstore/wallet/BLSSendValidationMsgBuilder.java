/*
 * Builds an open-API request with a phone number and a type, which build puts into a JSON object
 * for the parent. Either value left unset goes out as a key with JSON null.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSSendValidationMsgBuilder extends BLSOpenApiReqBuilder {
    private String phoneNum;
    private String type;

    public BLSSendValidationMsgBuilder setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }

    public BLSSendValidationMsgBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();
        reqJson.addProperty("phoneNum", this.phoneNum);
        reqJson.addProperty("type", this.type);
        setReqData(reqJson);
        return super.build();
    }
}
