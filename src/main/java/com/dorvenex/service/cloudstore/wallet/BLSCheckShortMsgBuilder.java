/*
 * Builds an open-API request holding a member id, phone number, code and type, which build writes
 * into one JSON object for the parent. The setters only store values, so they can be called in any
 * order before build.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSCheckShortMsgBuilder extends BLSOpenApiReqBuilder {
    private String code;
    private String memberId;
    private String phoneNum;
    private String type;

    public BLSCheckShortMsgBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSCheckShortMsgBuilder setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }

    public BLSCheckShortMsgBuilder setCode(String code) {
        this.code = code;
        return this;
    }

    public BLSCheckShortMsgBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public BLSRequest build() {
        JsonObject reqJsonObj = new JsonObject();
        reqJsonObj.addProperty("memberId", this.memberId);
        reqJsonObj.addProperty("phoneNum", this.phoneNum);
        reqJsonObj.addProperty("code", this.code);
        reqJsonObj.addProperty("type", this.type);
        // This parent takes the data without a parameter map, unlike the wallet builders in this
        // package.
        setReqData(reqJsonObj);
        return super.build();
    }
}
