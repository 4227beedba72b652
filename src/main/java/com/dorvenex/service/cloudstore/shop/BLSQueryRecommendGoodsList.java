/*
 * Builds the recommended-goods query, even though the class name lacks the Builder suffix. The
 * shop code and product id go into the JSON body, which build sets on the base builder before
 * delegating to its build.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询推荐商品列表
 */
public class BLSQueryRecommendGoodsList extends BLSRestfulReqBuilder {
    private String shopCode;
    private String productId;

    public BLSQueryRecommendGoodsList setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSQueryRecommendGoodsList setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();
        reqJson.addProperty("shopCode", shopCode);
        // A product id that was never set is still sent, as JSON null.
        reqJson.addProperty("productId", productId);
        super.setReqData(reqJson);
        return super.build();
    }
}
