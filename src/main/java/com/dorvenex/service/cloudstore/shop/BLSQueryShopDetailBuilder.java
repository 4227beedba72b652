/*
 * Builds the shop detail query. build wraps the shop code in a JSON object, stores it with
 * setReqData and returns the request from the base builder's build.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询店铺详情
 */
public class BLSQueryShopDetailBuilder extends BLSRestfulReqBuilder {
    private String shopCode;

    public BLSQueryShopDetailBuilder setShopCode(String shopCode) {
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
