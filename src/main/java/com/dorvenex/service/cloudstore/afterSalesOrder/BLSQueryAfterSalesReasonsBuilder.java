/*
 * Produces a request whose JSON body is an empty object, since this builder has no fields of its
 * own.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 售后原因列表
 *
 */
public class BLSQueryAfterSalesReasonsBuilder extends BLSRestfulReqBuilder {

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        setReqData(jsonObject);
        return super.build();
    }
}
