/*
 * Builds the logout request for the member given by a token. build() sends the token with a
 * build-time timestamp and a fixed sysid, and the parser the service picks for this id returns no
 * model.
 */
package com.bl.sdk.service.member;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.utils.DateUtils;
import com.google.gson.JsonObject;

/**
 * 用户登出
 */

public class BLSLogoutBuilder extends BLSRequestBuilder {
    private String memberToken;

    public BLSLogoutBuilder setMemberToken(String value) {
        memberToken = value;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        obj.addProperty("member_token", memberToken);
        obj.addProperty("timestamp", DateUtils.getCurrentTimeInString(DateUtils.COMPLETE_FORMAT_FOUR));
        obj.addProperty("sysid", "1103");
        setEncodedParams(obj);
        setReqId(BLSMemberService.REQUEST_MEMBER_LOGOUT);
        return super.build();
    }
}
