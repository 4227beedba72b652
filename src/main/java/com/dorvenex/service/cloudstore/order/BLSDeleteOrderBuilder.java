/*
 * Builds the body for deleting an order: a JSON object of memberToken and orderId stored with
 * setReqData before super.build() makes the request.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSDeleteOrderBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private String orderId;


    public BLSDeleteOrderBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSDeleteOrderBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BLSRequest build(){
        JsonObject jsonObject = new JsonObject();
        // Both keys are written even when their setter was never called, as JSON null entries.
        jsonObject.addProperty("memberToken",this.memberToken);
        jsonObject.addProperty("orderId",this.orderId);
        setReqData(jsonObject);
        return super.build();
    }
}
