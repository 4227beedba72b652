/*
 * Builds the request for one delivery address's details from an address id and a member token.
 * build() adds a build-time timestamp and a fixed sysid. The service parses the reply with
 * AddressParser into one address model.
 */
package com.bl.sdk.service.member;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.utils.DateUtils;
import com.google.gson.JsonObject;

/**
 * 查询地址详情
 */

public class BLSQueryAddressDetailBuilder extends BLSRequestBuilder {
    private String addressId;
    private String memberToken;

    public BLSQueryAddressDetailBuilder setAddressId(String id) {
        addressId = id;
        return this;
    }

    public BLSQueryAddressDetailBuilder setMemberToken(String token) {
        memberToken = token;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        obj.addProperty("member_token", memberToken);
        // The id is sent under the camel-case key addressId, whereas the delete and edit builders
        // use address_id.
        obj.addProperty("addressId", addressId);
        obj.addProperty("timestamp", DateUtils.getCurrentTimeInString(DateUtils.COMPLETE_FORMAT_FOUR));
        obj.addProperty("sysid", "1103");
        setEncodedParams(obj);
        setReqId(BLSMemberService.REQUEST_MEMBER_DELIVERY_ADDRESS_DETAIL);
        return super.build();
    }
}
