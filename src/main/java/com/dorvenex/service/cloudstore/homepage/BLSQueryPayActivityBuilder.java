/*
 * Packs an order ID and a category ID into a JSON body for the pay-success popup query and hands
 * it to the inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询支付成功弹窗
 */
public class BLSQueryPayActivityBuilder extends BLSRestfulReqBuilder {

    private String orderId;//订单ID
    private String categoryId;//首页Demo分类ID


    public BLSQueryPayActivityBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BLSQueryPayActivityBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // Both keys are written unconditionally, so a field left unset goes in as a JSON null.
        obj.addProperty("orderId",orderId);
        obj.addProperty("categoryId",categoryId);
        setReqData(obj);

        return super.build();
    }

}
