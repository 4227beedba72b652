/*
 * Builds the paged request for the goods in one store category and plugs into
 * IBLSPagingBuilderAdapter. setStore fixes the shop, merchant and category, and setPagingParams or
 * createRequest sets the page. build nests the page model in searchInfo, then serializes the
 * request data to a string inside an envelope with client ip, system number and time. It registers
 * the result as request id 7, with the same payload as BLSSearchByStoreRequestBuilder.
 */
package com.bl.sdk.service.search;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.IBLSPagingBuilderAdapter;
import com.bl.sdk.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * @Description:  获取门店下的商品
 */
public class BLSGetGoodsListByStoreBuilder extends BLSRequestBuilder implements IBLSPagingBuilderAdapter {
    private String shopId;//非零售化门店编码
    private String merchantId;
    private String categoryId;
    /**
     * Both fields default to 0, so a build without paging sends pageNo 0 and pageSize 0.
     */
    private int pagingIndex = 0;
    private int pagingSize = 0;

    public BLSGetGoodsListByStoreBuilder setPagingParams(int pageIndex, int pageSize) {
        this.pagingIndex = pageIndex;
        this.pagingSize = pageSize;
        return this;
    }

    public BLSGetGoodsListByStoreBuilder setStore(String shopId, String merchantId, String categoryId) {
        this.shopId = shopId;
        this.merchantId = merchantId;
        this.categoryId = categoryId;
        return this;
    }

    public BLSRequest build() {
        Gson gson = new Gson();

        JsonObject jsonObjectPageModel = new JsonObject();
        jsonObjectPageModel.addProperty("pageNo", pagingIndex);
        jsonObjectPageModel.addProperty("pageSize", pagingSize);

        JsonObject jsonObjectSearchInfo = new JsonObject();
        jsonObjectSearchInfo.addProperty("sorCol", "sortOrder");
        jsonObjectSearchInfo.addProperty("sorTye", "0");
        jsonObjectSearchInfo.add("pageModel", jsonObjectPageModel);

        JsonObject jsonObjectRequestData = new JsonObject();
        jsonObjectRequestData.add("searchInfo", jsonObjectSearchInfo);
        jsonObjectRequestData.addProperty("shopId", shopId);
        jsonObjectRequestData.addProperty("merchantId", merchantId);
        jsonObjectRequestData.addProperty("channelSid", "1");
        // The category id goes under the short key "c".
        jsonObjectRequestData.addProperty("c", categoryId);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("clientIp", "127.0.0.1");
        // A default Gson drops null members, so an unset shopId, merchantId or categoryId is
        // absent from this string.
        jsonObject.addProperty("requestData", gson.toJson(jsonObjectRequestData));
        jsonObject.addProperty("systemNo", "06");
        jsonObject.addProperty("clientRequestTime", DateUtils.getCurrentTimeInString(DateUtils.COMPLETE_FORMAT_FOUR));

        setEncodedParams(jsonObject);
        setReqId("7");

        return super.build();
    }

    /**
     * 以当前builder已设置的参数，创建指定页的分页请求。
     */
    @Override
    public BLSRequest createRequest(int index, int size) {
        // This overwrites the builder's paging before building, so a later plain build() reuses
        // the last page requested. For example, createRequest(2, 20) leaves pagingIndex 2 and
        // pagingSize 20.
        return setPagingParams(index, size).build();
    }
}
