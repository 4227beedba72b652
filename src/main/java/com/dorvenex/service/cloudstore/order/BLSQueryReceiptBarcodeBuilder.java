/*
 * Collects a member token and an order id through chained setters, then build() packs both into a
 * JSON object, sets it as request data and returns the parent's built request.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryReceiptBarcodeBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private String orderId;

    public BLSQueryReceiptBarcodeBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryReceiptBarcodeBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * A field that was never set is written as JSON null, because Gson's addProperty stores a null
     * string that way.
     */
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken", this.memberToken);
        jsonObject.addProperty("orderId", this.orderId);
        this.setReqData(jsonObject);
        return super.build();
    }
}
