/*
 * Builds a RESTful request that sends a text for a program, attaching the member id and token only
 * when they are known.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class SendBarrageRequestBuilder extends BLSRestfulReqBuilder {
    private String memberId;
    private String memberToken;
    private String programId;
    private String text;

    public SendBarrageRequestBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public SendBarrageRequestBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public SendBarrageRequestBuilder setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    public SendBarrageRequestBuilder setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject data = new JsonObject();

        // memberId and memberToken are each added only when non-null, so the request can carry
        // neither, either or both.
        if(this.memberId != null) {
            data.addProperty("memberId", memberId);
        }

        if (this.memberToken != null) {
            data.addProperty("memberToken", memberToken);
        }

        // programId and text are always written, as JSON null if they were not set.
        data.addProperty("programId", programId);
        data.addProperty("text", text);

        this.setReqData(data);

        return super.build();
    }

}
