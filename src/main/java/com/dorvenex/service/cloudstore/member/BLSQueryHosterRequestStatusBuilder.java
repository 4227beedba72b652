/*
 * Builds a status query from a member id, a member token and an optional role type, writing them
 * into a JSON payload that the parent builder turns into the request.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryHosterRequestStatusBuilder extends BLSRestfulReqBuilder {

    private String memberId;
    private String memberToken;
    /**
     * -1 marks that no role was chosen, and build leaves roleType out of the payload in that case.
     * So setRoleType(2) sends 2, while an untouched builder sends no roleType key.
     */
    private int roleType = -1;

    public BLSQueryHosterRequestStatusBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryHosterRequestStatusBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryHosterRequestStatusBuilder setRoleType(int roleType) {
        this.roleType = roleType;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberId", memberId);
        reqData.addProperty("memberToken", memberToken);
        if(roleType != -1) {
            reqData.addProperty("roleType", roleType);
        }
        setReqData(reqData);
        return super.build();
    }
}
