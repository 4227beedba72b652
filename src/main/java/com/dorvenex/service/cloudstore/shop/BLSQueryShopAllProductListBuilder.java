/*
 * Builds the paged query for all of a shop's products and implements IBLSPagingBuilderAdapter, so
 * paging code can request any page through createRequest. The page number and size live in fields
 * that createRequest overwrites before calling build. build then writes the shop code and both
 * paging values into the JSON body.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

/**
 * 查询店铺所有商品列表
 */
public class BLSQueryShopAllProductListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {
    /**
     * Both fields default to 0 and are sent as 0 when no paging was set.
     */
    private int pageNo = 0;
    private int pageSize = 0;

    private String shopCode;

    public BLSQueryShopAllProductListBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSQueryShopAllProductListBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();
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
