/*
 * Builds an open-API request carrying a member id, a password and a phone number. build adds all
 * three to JSON and passes it to the parent.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSSetPayPasswordBuilder extends BLSOpenApiReqBuilder {
    private String memberId;
    private String phoneNum;
    private String pwd;

    public BLSSetPayPasswordBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSSetPayPasswordBuilder setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public BLSSetPayPasswordBuilder setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }

    public BLSRequest build() {
        JsonObject data = new JsonObject();
        data.addProperty("memberId", this.memberId);
        // Unlike the password check builder, pwd is always added here, as JSON null if it was
        // never set.
        data.addProperty("pwd", this.pwd);
        data.addProperty("phoneNum", this.phoneNum);
        setReqData(data);
        return super.build();
    }
}
