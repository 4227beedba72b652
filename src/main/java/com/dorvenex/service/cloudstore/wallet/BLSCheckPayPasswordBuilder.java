/*
 * Builds an open-API request carrying a member id and, when one was set, a payment password to be
 * checked.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSCheckPayPasswordBuilder extends BLSOpenApiReqBuilder {
    private String memberId;
    private String pwd;

    public BLSCheckPayPasswordBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSCheckPayPasswordBuilder setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public BLSRequest build() {
        JsonObject data = new JsonObject();
        data.addProperty("memberId", this.memberId);
        // memberId is added even when null, but pwd is left out of the JSON entirely when it was
        // never set.
        if (this.pwd != null) {
            data.addProperty("pwd", this.pwd);
        }
        setReqData(data);
        return super.build();
    }
}
