/*
 * Builds the request for a member's delivery address list from the member token; build() adds a
 * build-time timestamp and a fixed sysid. The service parses the reply with AddressListParser into
 * an addresslist model, or null when the reply has no list key.
 */
package com.bl.sdk.service.member;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.utils.DateUtils;
import com.google.gson.JsonObject;

/**
 * 查询收货地址
 */

public class BLSQueryAddressListBuilder extends BLSRequestBuilder {
    private String memberToken;

    public BLSQueryAddressListBuilder setMemberToken(String token) {
        memberToken = token;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        obj.addProperty("member_token", memberToken);
        obj.addProperty("timestamp", DateUtils.getCurrentTimeInString(DateUtils.COMPLETE_FORMAT_FOUR));
        obj.addProperty("sysid", "1103");
        setEncodedParams(obj);
        setReqId(BLSMemberService.REQUEST_MEMBER_DELIVERY_ADDRESS_LIST);
        return super.build();
    }
}
