/*
 * Turns edited values for an existing delivery address into a member-service request. The chained
 * setters store the member token, the address id and the new receiver and region values. build()
 * copies them into one JSON object, with unset values sent as JSON null. It adds a build-time
 * timestamp and fixed flag, alias and sysid values, then tags the request with the edit-address id
 * before super.build() returns it.
 */
package com.bl.sdk.service.member;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.utils.DateUtils;
import com.google.gson.JsonObject;

/**
 * 编辑收货地址
 */

public class BLSEditAddressBuilder extends BLSRequestBuilder {
    private String memberToken;
    private String receiver_name;
    private String receiver_mphone;
    /**
     * Sent under the key address_id to select the address whose values are replaced.
     */
    private String addressId;
    private String address;
    private String province;
    private String city;
    private String district;

    public BLSEditAddressBuilder setMemberToken(String value) {
        memberToken = value;
        return this;
    }

    public BLSEditAddressBuilder setAddressId(String value) {
        addressId = value;
        return this;
    }

    public BLSEditAddressBuilder setReceiverName(String value) {
        receiver_name = value;
        return this;
    }

    public BLSEditAddressBuilder setReceiverPhone(String value) {
        receiver_mphone = value;
        return this;
    }

    public BLSEditAddressBuilder setAddress(String value) {
        address = value;
        return this;
    }

    public BLSEditAddressBuilder setProvince(String value) {
        province = value;
        return this;
    }

    public BLSEditAddressBuilder setCity(String value) {
        city = value;
        return this;
    }

    public BLSEditAddressBuilder setDistrict(String value) {
        district = value;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        obj.addProperty("member_token", memberToken);
        // default_flag is always sent as "0" here, whatever the address was before. The add
        // builder lets the caller choose this flag, but this builder has no setter for it or for
        // the empty alias.
        obj.addProperty("default_flag", "0");
        obj.addProperty("addr_alias", "");
        obj.addProperty("address_id", addressId);
        obj.addProperty("receiver_name", receiver_name);
        obj.addProperty("receiver_mphone", receiver_mphone);
        obj.addProperty("address", address);
        obj.addProperty("province", province);
        obj.addProperty("city", city);
        obj.addProperty("district", district);
        obj.addProperty("timestamp", DateUtils.getCurrentTimeInString(DateUtils.COMPLETE_FORMAT_FOUR));
        obj.addProperty("sysid", "1103");
        setEncodedParams(obj);
        // The service maps this id to AddressParser, so the reply becomes one address model with
        // numeric region codes.
        setReqId(BLSMemberService.REQUEST_MEMBER_EDIT_DELIVERY_ADDRESS);
        return super.build();
    }
}
