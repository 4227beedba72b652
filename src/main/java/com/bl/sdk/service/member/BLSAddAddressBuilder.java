/*
 * Turns a member's new delivery address into a member-service request. Each setter stores one
 * value and returns the builder, so the setters can be chained in any order before build().
 * build() copies the stored values into one JSON object. It hands that object to the base builder
 * as the encoded parameters, tags it with the add-address request id, and lets super.build()
 * return the BLSRequest.
 */
package com.bl.sdk.service.member;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.utils.DateUtils;
import com.google.gson.JsonObject;

/**
 * 添加收货地址
 */

public class BLSAddAddressBuilder extends BLSRequestBuilder {
    private String memberToken;
    private String receiver_name;
    private String receiver_mphone;
    /**
     * Sent as the string "1" when true and "0" when false; a builder whose flag was never set
     * sends "0".
     */
    private boolean default_flag;
    private String address;
    private String province;
    private String city;
    private String district;

    public BLSAddAddressBuilder setMemberToken(String value) {
        memberToken = value;
        return this;
    }

    public BLSAddAddressBuilder setReceiverName(String value) {
        receiver_name = value;
        return this;
    }

    public BLSAddAddressBuilder setReceiverPhone(String value) {
        receiver_mphone = value;
        return this;
    }

    public BLSAddAddressBuilder setDefaultFlag(boolean value) {
        default_flag = value;
        return this;
    }

    public BLSAddAddressBuilder setAddress(String value) {
        address = value;
        return this;
    }

    public BLSAddAddressBuilder setProvince(String value) {
        province = value;
        return this;
    }

    public BLSAddAddressBuilder setCity(String value) {
        city = value;
        return this;
    }

    public BLSAddAddressBuilder setDistrict(String value) {
        district = value;
        return this;
    }

    /**
     * A fresh JSON object is built on every call, so each request carries the timestamp taken at
     * build time, not at send time.
     */
    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // Gson stores a null String as JSON null, so any value left unset is still sent, as null,
        // rather than left out.
        obj.addProperty("member_token", memberToken);
        obj.addProperty("default_flag", default_flag ? "1" : "0");
        // The alias is always sent empty; this builder has no setter for it.
        obj.addProperty("addr_alias", "");
        obj.addProperty("receiver_name", receiver_name);
        obj.addProperty("receiver_mphone", receiver_mphone);
        obj.addProperty("address", address);
        obj.addProperty("province", province);
        obj.addProperty("city", city);
        obj.addProperty("district", district);
        obj.addProperty("timestamp", DateUtils.getCurrentTimeInString(DateUtils.COMPLETE_FORMAT_FOUR));
        obj.addProperty("sysid", "1103");
        // The parameters and the request id are both set before delegating to super.build().
        setEncodedParams(obj);
        setReqId(BLSMemberService.REQUEST_MEMBER_ADD_DELIVERY_ADDRESS);
        return super.build();
    }
}
