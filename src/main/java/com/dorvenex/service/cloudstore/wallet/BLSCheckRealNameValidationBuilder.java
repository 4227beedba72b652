/*
 * Builds an open-API request from a member token and a secret key, both set through chained
 * setters before build puts them into one JSON object for the parent.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSCheckRealNameValidationBuilder extends BLSOpenApiReqBuilder {
    private String memberToken;
    private String secretKey;

    public BLSCheckRealNameValidationBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSCheckRealNameValidationBuilder setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public BLSRequest build() {
        JsonObject data = new JsonObject();
        // Either value left unset is still sent as a key holding JSON null.
        data.addProperty("memberToken", this.memberToken);
        data.addProperty("secretKey", this.secretKey);
        setReqData(data);
        return super.build();
    }
}
