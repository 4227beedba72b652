/*
 * Builds the send-register-code request for one mobile number. build() packs the number with a
 * build-time timestamp and a fixed sysid and tags the request with the send-code id, whose reply
 * the service parses into no model.
 */
package com.bl.sdk.service.member;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.utils.DateUtils;
import com.google.gson.JsonObject;

/**
 * 发送注册验证码
 */

public class BLSSendRegisterCodeBuilder extends BLSRequestBuilder {
    private String mobile;

    public BLSSendRegisterCodeBuilder setMobile(String value) {
        mobile = value;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile", mobile);
        obj.addProperty("timestamp", DateUtils.getCurrentTimeInString(DateUtils.COMPLETE_FORMAT_FOUR));
        obj.addProperty("sysid", "1103");
        setEncodedParams(obj);
        setReqId(BLSMemberService.REQUEST_MEMBER_SEND_REGISTER_CODE);
        return super.build();
    }
}
