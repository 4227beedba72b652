/*
 * Builds a request whose JSON data holds only a mobile number; the setter stores it in myMobile
 * and build writes it under the key mobile, as a JSON null if it was never set.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSGetSmsBuilder extends BLSRestfulReqBuilder {
    private String myMobile;
    public BLSGetSmsBuilder setMobile(String mobile) {
        this.myMobile = mobile;
        return this;
    }


    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("mobile", myMobile);
        setReqData(reqData);

        return super.build();
    }
}
