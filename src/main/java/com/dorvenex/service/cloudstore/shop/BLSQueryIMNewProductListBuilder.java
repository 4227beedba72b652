/*
 * Builds the IM new-product list query for one shop. build wraps the shop code in a JSON object,
 * hands it to the base builder with setReqData and returns the request from the base builder's
 * build.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询IM新品列表
 */
public class BLSQueryIMNewProductListBuilder extends BLSRestfulReqBuilder {
    private String shopCode;

    public BLSQueryIMNewProductListBuilder setShopCode(String shopCode) {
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
