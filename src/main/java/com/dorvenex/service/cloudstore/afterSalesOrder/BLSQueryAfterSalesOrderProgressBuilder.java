/*
 * Chainable setters gather a member token and an after-sales order id, which build() writes into a
 * JSON object and sets as request data before the parent builder creates the progress request.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 售后进度
 *
 */
public class BLSQueryAfterSalesOrderProgressBuilder extends BLSRestfulReqBuilder {

    private String memberToken;

    private String afterSalesOrderId;

    /**
     * Redeclared with a covariant return type so setMemberId can sit in the same chain; the value
     * is kept by the parent class.
     */
    @Override
    public BLSQueryAfterSalesOrderProgressBuilder setMemberId(String memberId) {
        super.setMemberId(memberId);
        return this;
    }

    public BLSQueryAfterSalesOrderProgressBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryAfterSalesOrderProgressBuilder setAfterSalesOrderId(String afterSalesOrderId) {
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
