/*
 * Builds the member points query from a member token and tags it with the points request id.
 */
package com.bl.sdk.service.member;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonObject;

/**
 * 查询会员积分
 */

public class BLSQueryMemberPointsBuilder extends BLSRequestBuilder {
    private String memberToken;

    public BLSQueryMemberPointsBuilder setMemberToken(String token) {
        memberToken = token;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // Only member_token is sent; unlike the other member builders, this one adds no timestamp
        // or sysid.
        obj.addProperty("member_token", memberToken);
        setEncodedParams(obj);
        setReqId(BLSMemberService.REQUEST_MEMBER_POINTS);
        return super.build();
    }
}
