/*
 * Builds the member login request from a login id and a password. build() sends these with a
 * build-time timestamp and fixed channel, app name, sysid and mobile type values. It then tags the
 * request with the login id, whose reply the member service parses into a member model that
 * carries a session child.
 */
package com.bl.sdk.service.member;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.utils.DateUtils;
import com.google.gson.JsonObject;

/**
 * 用户登录
 */

public class BLSLoginBuilder extends BLSRequestBuilder {
    private String memberId;
    private String passwd;

    public BLSLoginBuilder setMemberId(String id) {
        memberId = id;
        return this;
    }

    public BLSLoginBuilder setPassword(String pwd) {
        passwd = pwd;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // memberId is sent under the key loginId, the same key the register builder fills with the
        // mobile number.
        obj.addProperty("loginId", memberId);
        obj.addProperty("password", passwd);
        obj.addProperty("timestamp", DateUtils.getCurrentTimeInString(DateUtils.COMPLETE_FORMAT_FOUR));
        obj.addProperty("channelId", "1");
        obj.addProperty("appName", "i示例商城");
        obj.addProperty("sysid", "1103");
        obj.addProperty("mobileType", "android");
        setEncodedParams(obj);
        setReqId(BLSMemberService.REQUEST_MEMBER_LOGIN);
        return super.build();
    }
}
