/*
 * Builds the sales-tip query for one shop. build puts only the shop code into a JSON body, stores
 * it with setReqData and returns what the base builder's build produces.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询销售提示
 */
public class BLSQuerySalesTipBuilder extends BLSRestfulReqBuilder {
    private String shopCode;

    public BLSQuerySalesTipBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();
        reqJson.addProperty("shopCode", shopCode);
        super.setReqData(reqJson);
        return super.build();
    }
}
