/*
 * Builds the request body for adding an address: a JSON object holding memberToken and an address
 * sub-object parsed from the BLSCloudAddress toString text, stored with setReqData before
 * super.build() creates the request.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BLSAddAddressBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private BLSCloudAddress address;


    public BLSAddAddressBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSAddAddressBuilder setAddress(BLSCloudAddress address) {
        this.address = address;
        return this;
    }

    public BLSRequest build(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken",this.memberToken);
        // Requires a non-null address whose toString is JSON object text; anything else makes
        // parse or getAsJsonObject throw.
        JsonObject subObject = new JsonParser().parse(address.toString()).getAsJsonObject();
        jsonObject.add("address",subObject);
        setReqData(jsonObject);
        return super.build();
    }
}
