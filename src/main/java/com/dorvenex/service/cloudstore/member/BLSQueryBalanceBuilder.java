/*
 * Builds a request carrying memberToken and memberId, both stored by chained setters and both
 * written unconditionally by build; the setters may be called in any order, since nothing is read
 * until build.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryBalanceBuilder extends BLSRestfulReqBuilder {
    private String memberId;
    private String memberToken;

    public BLSQueryBalanceBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryBalanceBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("memberId", memberId);
        setReqData(reqData);

        return super.build();

    }
}
