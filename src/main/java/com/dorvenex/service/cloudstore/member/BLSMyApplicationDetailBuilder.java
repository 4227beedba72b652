/*
 * Builds a request for one application record identified by requestId, together with memberId,
 * memberToken and secretKey. Each chained setter stores one string, and build writes all four keys
 * unconditionally into a fresh JsonObject before delegating to the inherited builder.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSMyApplicationDetailBuilder extends BLSRestfulReqBuilder {
    private String memberId;
    private String memberToken;
    private String requestId;
    private String secretKey;

    public BLSMyApplicationDetailBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;

    }

    public BLSMyApplicationDetailBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;

    }

    public BLSMyApplicationDetailBuilder setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public BLSMyApplicationDetailBuilder setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;

    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberId", memberId);
        reqData.addProperty("memberToken", memberToken);
        // Unset fields are not left out here: Gson's addProperty records a null String as
        // JsonNull, so every key appears in the data.
        reqData.addProperty("requestId", requestId);
        reqData.addProperty("secretKey", secretKey);

        setReqData(reqData);
        return super.build();

    }
}
