/*
 * Builds the request that checks a registration SMS code for a mobile number. build() sends both
 * values with a build-time timestamp and a sysid, then tags the request with the SMS-check id,
 * whose reply the service parses into no model.
 */
package com.bl.sdk.service.member;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.utils.DateUtils;
import com.google.gson.JsonObject;

/**
 * 校验发送注册验证码
 */

public class BLSValidateRegSmsBuilder extends BLSRequestBuilder {
    private String mobile;
    private String smsCode;

    public BLSValidateRegSmsBuilder setMobile(String value) {
        mobile = value;
        return this;
    }

    public BLSValidateRegSmsBuilder setSmsCode(String value) {
        smsCode = value;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile", mobile);
        obj.addProperty("smsCode", smsCode);
        obj.addProperty("timestamp", DateUtils.getCurrentTimeInString(DateUtils.COMPLETE_FORMAT_FOUR));
        // sysid is added as the number 1101, so it is sent as a JSON number rather than a string
        // like the "1103" used by most other builders.
        obj.addProperty("sysid", 1101);
        setEncodedParams(obj);
        setReqId(BLSMemberService.REQUEST_MEMBER_VALIDATEREGSMS);
        return super.build();
    }
}
