/*
 * Collects a member token, an order id and an integer component flag through chainable setters. On
 * build() it packs them with a fixed platform value into a JSON body, sets that as request data
 * and lets the parent builder produce the request.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 订单能否申请售后校验
 *
 */
public class BLSApplyOrderAfterSalesBuilder extends BLSRestfulReqBuilder {

    private String memberToken;

    private String orderId;

    /**
     * Stays 0 when setComponentFlag is never called, and 0 is then sent.
     */
    private int componentFlag;

    public BLSApplyOrderAfterSalesBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSApplyOrderAfterSalesBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BLSApplyOrderAfterSalesBuilder setComponentFlag(int componentFlag) {
        this.componentFlag = componentFlag;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken",memberToken);
        jsonObject.addProperty("orderId",orderId);
        // The platform is hard-coded to "Android"; no setter changes it.
        jsonObject.addProperty("platform","Android");
        jsonObject.addProperty("componentFlag",componentFlag);
        setReqData(jsonObject);
        return super.build();
    }
}
