/*
 * Builds an open-API request from a credential number, member name, member token and secret key.
 * build copies them into one JSON object and passes it to the parent before super.build creates
 * the request.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSValidateRealnameBuilder extends BLSOpenApiReqBuilder {
    private String credentialNo;
    private String memberName;
    private String memberToken;
    private String secretKey;

    public BLSValidateRealnameBuilder setCredentialNo(String credentialNo) {
        this.credentialNo = credentialNo;
        return this;
    }

    public BLSValidateRealnameBuilder setMemberName(String memberName) {
        this.memberName = memberName;
        return this;
    }

    public BLSValidateRealnameBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSValidateRealnameBuilder setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public BLSRequest build() {
        JsonObject data = new JsonObject();
        // None of the four values is checked for presence. Each unset one becomes a key with JSON
        // null, so a missing value shows up only as null in the data.
        data.addProperty("credentialNo", this.credentialNo);
        data.addProperty("memberName", this.memberName);
        data.addProperty("memberToken", this.memberToken);
        data.addProperty("secretKey", this.secretKey);
        setReqData(data);
        return super.build();
    }
}
