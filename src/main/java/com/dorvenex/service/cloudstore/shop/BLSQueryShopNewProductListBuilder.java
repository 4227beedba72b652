/*
 * Builds the paged new-product query for a shop with an optional member id and implements
 * IBLSPagingBuilderAdapter. createRequest stores the requested page number and size in fields and
 * calls build. build writes the member id when present, the shop code and both paging values into
 * a JSON body handed to the base builder.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryShopNewProductListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

    private String memberId;
    private String shopCode;
    /**
     * The page number and size start at 0 and are sent as 0 when neither setPagingParams nor
     * createRequest has run.
     */
    private int pageNo = 0;
    private int pageSize = 0;

    /**
     * This overrides the base builder's setMemberId, so the id stays in this class's field without
     * a call to super.
     */
    public BLSQueryShopNewProductListBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;

    }

    public BLSQueryShopNewProductListBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSQueryShopNewProductListBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();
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
