/*
 * Builds the delivery receiver query from a member token and tags it with the receiver id. The
 * service parses the reply with DeliveryInfoParser into one address model.
 */
package com.bl.sdk.service.member;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.utils.DateUtils;
import com.google.gson.JsonObject;

/**
 * 查询收货人地址信息
 */

public class BLSQueryReceiverBuilder extends BLSRequestBuilder {
    private String memberToken;

    public BLSQueryReceiverBuilder setMemberToken(String value) {
        memberToken = value;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        obj.addProperty("member_token", memberToken);
        obj.addProperty("timestamp", DateUtils.getCurrentTimeInString(DateUtils.COMPLETE_FORMAT_FOUR));
        // sysid here is "1", not the "1103" that most other member builders send.
        obj.addProperty("sysid", "1");
        setEncodedParams(obj);
        setReqId(BLSMemberService.REQUEST_MEMBER_DELIVERY_RECEIVER);
        return super.build();
    }
}
