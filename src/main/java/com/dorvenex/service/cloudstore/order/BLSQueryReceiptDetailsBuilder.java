/*
 * Works like the barcode query builder: setters store a member token and an order id, and build()
 * turns them into a two-key JSON object set as request data before the parent builds the request.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryReceiptDetailsBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private String orderId;

    public BLSQueryReceiptDetailsBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryReceiptDetailsBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * Both keys are always present, and an unset value appears as JSON null.
     */
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken", this.memberToken);
        jsonObject.addProperty("orderId", this.orderId);
        this.setReqData(jsonObject);
        return super.build();
    }
}
