/*
 * Builds an open-API request for a program, identified by its program id, with a member id added
 * when one is given.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSQueryLiveStatusBuilder extends BLSOpenApiReqBuilder {
    private String memberId;
    private String programId;


    public BLSQueryLiveStatusBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryLiveStatusBuilder setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject data = new JsonObject();
        // memberId is optional and is dropped from the payload when null, so the request can be
        // made without a member.
        if(memberId != null) {
            data.addProperty("memberId", memberId);
        }
        // programId is always written, as JSON null if it was never set.
        data.addProperty("programId", programId);
        this.setReqData(data);

        return super.build();
    }
}
