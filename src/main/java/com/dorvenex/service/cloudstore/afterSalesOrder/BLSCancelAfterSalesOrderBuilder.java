/*
 * Packs a member token and an after-sales order id into a JSON body for a cancel request, sets it
 * as request data and then delegates to the parent builder.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 取消售后申请
 *
 */
public class BLSCancelAfterSalesOrderBuilder extends BLSRestfulReqBuilder {

    private String memberToken;

    private String afterSalesOrderId;

    /**
     * Overridden only to return this subclass type so the call chains with the other setters; the
     * member id goes to the parent and not into the JSON body.
     */
    @Override
    public BLSCancelAfterSalesOrderBuilder setMemberId(String memberId) {
        super.setMemberId(memberId);
        return this;
    }

    public BLSCancelAfterSalesOrderBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSCancelAfterSalesOrderBuilder setAfterSalesOrderId(String afterSalesOrderId) {
        this.afterSalesOrderId = afterSalesOrderId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken",memberToken);
        jsonObject.addProperty("afterSalesOrderId",afterSalesOrderId);
        setReqData(jsonObject);
        return super.build();
    }
}
