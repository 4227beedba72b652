/*
 * Builds an open-API request for a program id and an audience id, attaching the member id and
 * token when they are present.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class StopWatchBuilder extends BLSOpenApiReqBuilder {

    private String memberId;
    private String memberToken;

    private String programId;

    private String sn;

    private String audienceId;

    public StopWatchBuilder setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    public StopWatchBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public StopWatchBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }


    public StopWatchBuilder setAudienceId(String audienceId) {
        this.audienceId = audienceId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject data = new JsonObject();

        // A null memberId or memberToken is omitted, so the request can be built without
        // credentials.
        if (this.memberId != null) {
            data.addProperty("memberId", this.memberId);
        }
        if (this.memberToken != null) {
            data.addProperty("memberToken", memberToken);
        }

        // programId and audienceId are always written, each as JSON null if its setter was not
        // called.
        data.addProperty("programId", this.programId);

        data.addProperty("audienceId", this.audienceId);

        this.setReqData(data);

        return super.build();
    }
}
