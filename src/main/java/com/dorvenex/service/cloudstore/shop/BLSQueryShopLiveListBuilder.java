/*
 * Builds the paged live-list query for a shop with an optional member id and implements
 * IBLSPagingBuilderAdapter. Paging code calls createRequest, which stores the page values in this
 * builder's fields and then runs build. build writes the member id when present, the shop code and
 * both paging values into the JSON body for the base builder.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryShopLiveListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

    private String memberId;
    private String shopCode;
    private int pageNo = 0;
    private int pageSize = 0;

    /**
     * This overrides the base builder's setMemberId and keeps the id here without calling super.
     */
    public BLSQueryShopLiveListBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryShopLiveListBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSQueryShopLiveListBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();
        // A missing member id omits the key, while shopCode, pageNo and pageSize are written on
        // every build.
        if (memberId != null) {
            reqJson.addProperty("memberId", memberId);
        }
        reqJson.addProperty("shopCode", shopCode);
        reqJson.addProperty("pageNo", pageNo);
        reqJson.addProperty("pageSize", pageSize);
        super.setReqData(reqJson);
        return super.build();
    }

    @Override
    public BLSRequest createRequest(int pageNo, int pageSize) {
        return setPagingParams(pageNo, pageSize).build();
    }
}
