/*
 * Packs a target id, an int type and a member token into one JSON payload and hands it to the
 * parent builder to create the request.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryFollowRelationShipBuilder extends BLSRestfulReqBuilder {

    private String targetId;
    private int type;
    private String memberToken;

    public BLSQueryFollowRelationShipBuilder setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public BLSQueryFollowRelationShipBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public BLSQueryFollowRelationShipBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("targetId", targetId);
        // Type is a primitive with a default of 0, so it is always sent, as 0 when setType was
        // never called.
        reqData.addProperty("type", type);
        reqData.addProperty("memberToken", memberToken);
        setReqData(reqData);
        return super.build();
    }
}
