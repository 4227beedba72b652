/*
 * Builds the IM product list query for a shop. The shop code and member token are gathered through
 * chained setters, and build writes them into a JSON body for the base builder.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询IM商品列表
 */
public class BLSQueryIMProductListBuilder extends BLSRestfulReqBuilder {
    private String shopCode;
    private String memberToken;

    public BLSQueryIMProductListBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSQueryIMProductListBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();
        reqJson.addProperty("shopCode", shopCode);
        // Both keys are written on every build, so a token that was never set is sent as JSON
        // null.
        reqJson.addProperty("memberToken", memberToken);
        super.setReqData(reqJson);
        return super.build();
    }
}
