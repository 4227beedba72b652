/*
 * Builds a request whose JSON data holds only memberId, stored by the chained setter and added by
 * build before it delegates to the inherited builder; an unset memberId is sent as a JSON null.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSBarrageBuilder extends BLSRestfulReqBuilder {
    private String memberId;
    public BLSBarrageBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberId", memberId);

        setReqData(reqData);
        return super.build();
    }
}
