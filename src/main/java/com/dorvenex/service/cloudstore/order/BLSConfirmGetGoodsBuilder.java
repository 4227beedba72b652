/*
 * Builds the body confirming receipt of an order's goods, holding memberToken and orderId. The
 * getters return whatever the setters stored, and build writes both values into the JSON passed to
 * setReqData.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSConfirmGetGoodsBuilder extends BLSRestfulReqBuilder {
    private String orderId;
    private String memberToken;

    public String getMemberToken() {
        return memberToken;
    }

    public BLSConfirmGetGoodsBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public BLSConfirmGetGoodsBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BLSRequest build(){
        JsonObject jsonObject = new JsonObject();
        // Both keys are always present; an unset value is written as a JSON null entry.
        jsonObject.addProperty("memberToken",this.memberToken);
        jsonObject.addProperty("orderId",this.orderId);
        setReqData(jsonObject);
        return super.build();
    }
}
