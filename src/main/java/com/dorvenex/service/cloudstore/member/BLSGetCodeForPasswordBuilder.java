/*
 * Builds a request whose JSON data holds only the mobile string set through the chained setter;
 * build adds it unconditionally, so an unset mobile is sent as a JSON null.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSGetCodeForPasswordBuilder extends BLSRestfulReqBuilder {
    private String mobile;

    public BLSGetCodeForPasswordBuilder setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("mobile", mobile);
        setReqData(reqData);
        return super.build();

    }
}
