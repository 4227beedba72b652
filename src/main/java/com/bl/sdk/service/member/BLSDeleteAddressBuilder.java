/*
 * Builds the request that deletes one of a member's delivery addresses, chosen by address id, for
 * the member given by the token. The setters store the two values for chaining. build() packs them
 * with a build-time timestamp and a fixed sysid, then tags the request with the delete-address id,
 * whose reply the service parses into no model.
 */
package com.bl.sdk.service.member;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.utils.DateUtils;
import com.google.gson.JsonObject;

/**
 * 删除收货地址
 */

public class BLSDeleteAddressBuilder extends BLSRequestBuilder {
    private String memberToken;
    private String address_id;

    public BLSDeleteAddressBuilder setMemberToken(String value) {
        memberToken = value;
        return this;
    }

    public BLSDeleteAddressBuilder setAddressId(String value) {
        address_id = value;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        obj.addProperty("member_token", memberToken);
        obj.addProperty("address_id", address_id);
        obj.addProperty("timestamp", DateUtils.getCurrentTimeInString(DateUtils.COMPLETE_FORMAT_FOUR));
        obj.addProperty("sysid", "1103");
        setEncodedParams(obj);
        setReqId(BLSMemberService.REQUEST_MEMBER_DEL_DELIVERY_ADDRESS);
        return super.build();
    }
}
