/*
 * Sends a member token and an order id as a two-key JSON object: setters store them, and build()
 * writes both into the request data and returns the parent's built request.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSValidateDraftOrderBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private String orderId;

    public BLSValidateDraftOrderBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSValidateDraftOrderBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * Neither value is checked, so an unset one is sent as JSON null.
     */
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken", this.memberToken);
        jsonObject.addProperty("orderId", this.orderId);
        this.setReqData(jsonObject);
        return super.build();
    }
}
