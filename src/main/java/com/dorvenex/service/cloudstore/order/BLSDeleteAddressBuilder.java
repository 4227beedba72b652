/*
 * Builds the body for deleting an address from memberToken, addressId and isDefault, written into
 * a JSON object that setReqData stores before super.build() returns the request.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSDeleteAddressBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private String addressId;
    private int isDefault;

    public BLSDeleteAddressBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSDeleteAddressBuilder setAddressId(String addressId) {
        this.addressId = addressId;
        return this;
    }

    public BLSDeleteAddressBuilder setIsDefault(int isDefault) {
        this.isDefault = isDefault;
        return this;
    }

    public BLSRequest build(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken",this.memberToken);
        jsonObject.addProperty("addressId",this.addressId);
        // isDefault is an int with no unset marker, so it goes out as 0 unless setIsDefault was
        // called; the null strings above become JSON null entries.
        jsonObject.addProperty("isDefault",isDefault);
        setReqData(jsonObject);
        return super.build();
    }
}
