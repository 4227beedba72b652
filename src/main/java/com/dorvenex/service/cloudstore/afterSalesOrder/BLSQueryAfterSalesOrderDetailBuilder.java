/*
 * Sends a member token and an after-sales order id as the JSON request data of a detail query,
 * built through chainable setters and then passed to the parent builder.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 售后单详情
 *
 */
public class BLSQueryAfterSalesOrderDetailBuilder extends BLSRestfulReqBuilder {

    private String memberToken;

    private String afterSalesOrderId;

    @Override
    public BLSQueryAfterSalesOrderDetailBuilder setMemberId(String memberId) {
        super.setMemberId(memberId);
        return this;
    }

    public BLSQueryAfterSalesOrderDetailBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryAfterSalesOrderDetailBuilder setAfterSalesOrderId(String afterSalesOrderId) {
        this.afterSalesOrderId = afterSalesOrderId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        // Gson's addProperty stores a null string as JSON null, so an unset token or id is still
        // sent as a key with a null value.
        jsonObject.addProperty("memberToken",memberToken);
        jsonObject.addProperty("afterSalesOrderId",afterSalesOrderId);
        setReqData(jsonObject);
        return super.build();
    }
}
