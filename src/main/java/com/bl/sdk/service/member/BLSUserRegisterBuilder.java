/*
 * Builds the registration request from an SMS code, a mobile number and a password. The setters
 * store the values for chaining. build() adds a build-time timestamp and fixed mobile type and
 * sysid values, then tags the request with the register id, whose reply the service parses into no
 * model.
 */
package com.bl.sdk.service.member;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.utils.DateUtils;
import com.google.gson.JsonObject;

/**
 * 用户注册
 */

public class BLSUserRegisterBuilder extends BLSRequestBuilder {
    private String smsCode;
    private String mobile;
    private String password;

    public BLSUserRegisterBuilder setSmsCode(String value) {
        smsCode = value;
        return this;
    }

    public BLSUserRegisterBuilder setMobile(String value) {
        mobile = value;
        return this;
    }

    public BLSUserRegisterBuilder setPassword(String value) {
        password = value;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        obj.addProperty("smsCode", smsCode);
        obj.addProperty("mobile", mobile);
        obj.addProperty("timestamp", DateUtils.getCurrentTimeInString(DateUtils.COMPLETE_FORMAT_FOUR));
        obj.addProperty("appMobileType", "android");
        // The mobile number is sent a second time as loginId, the key BLSLoginBuilder uses for its
        // login id.
        obj.addProperty("loginId", mobile);
        obj.addProperty("password", password);
        obj.addProperty("sysid", "1103");
        setEncodedParams(obj);
        setReqId(BLSMemberService.REQUEST_MEMBER_USERREGISTER);
        return super.build();
    }
}
