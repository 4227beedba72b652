/*
 * Builds the shop activity query from a shop code and an optional member id. build writes both
 * into a JSON body and hands it to the base builder.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询店铺活动
 */
public class BLSQueryShopActivityListBuilder extends BLSRestfulReqBuilder {
    private String memberId;
    private String shopCode;

    /**
     * This overrides the base builder's setMemberId, so the id lands in this class's own field
     * without a call to super.
     */
    public BLSQueryShopActivityListBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryShopActivityListBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();
        // Without a member id the key is omitted rather than sent as null, while shopCode is
        // written on every build.
        if (memberId != null) {
            reqJson.addProperty("memberId", memberId);
        }
        reqJson.addProperty("shopCode", shopCode);
        super.setReqData(reqJson);
        return super.build();
    }
}
