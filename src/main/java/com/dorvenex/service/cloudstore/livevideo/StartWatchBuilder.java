/*
 * Builds an open-API request for a program id, attaching the member id and token when they are
 * present.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class StartWatchBuilder extends BLSOpenApiReqBuilder {
    private String memberId;
    private String memberToken;


    private String programId;


    public StartWatchBuilder setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    public StartWatchBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public StartWatchBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject data = new JsonObject();
        // Credentials are optional: a null memberId or memberToken is left out rather than sent as
        // JSON null.
        if(this.memberId != null) {
            data.addProperty("memberId", this.memberId);
        }
        if (this.memberToken != null) {
            data.addProperty("memberToken", memberToken);
        }

        // programId is always present in the payload, as JSON null if setProgramId was not called.
        data.addProperty("programId", this.programId);

        this.setReqData(data);

        return super.build();
    }

}
