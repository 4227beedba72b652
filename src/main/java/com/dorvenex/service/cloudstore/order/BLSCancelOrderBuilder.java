/*
 * Builds the body for cancelling an order: memberToken, orderId and componentFlag from the setters
 * plus a fixed platform value of Android, placed with setReqData before super.build().
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSCancelOrderBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private String orderId;
    private int componentFlag;


    public BLSCancelOrderBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSCancelOrderBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BLSCancelOrderBuilder setComponentFlag(int componentFlag) {
        this.componentFlag = componentFlag;
        return this;
    }

    public BLSRequest build(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken",this.memberToken);
        jsonObject.addProperty("orderId",this.orderId);
        jsonObject.addProperty("platform","Android");
        // componentFlag is always sent, as 0 if setComponentFlag was never called; a null token or
        // id is written as a JSON null entry.
        jsonObject.addProperty("componentFlag",this.componentFlag);
        setReqData(jsonObject);
        return super.build();
    }

}
