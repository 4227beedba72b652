/*
 * Builds a paged store-scoped request. Chained setters keep store code and type, paging values,
 * timestamp and member token on the instance, and build writes them into a fresh JsonObject passed
 * to setReqData before the base builder makes the request. createRequest, required by
 * IBLSPagingBuilderAdapter, stores the requested page and rebuilds, so the last page asked for
 * stays on the builder.
 */
package com.dorvenex.service.cloudstore.search;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryNewCommodityByStoreBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

    private String storeCode;

    // 店铺类型
    private String storeType;

    /**
     * Paging defaults to 0 and 0 until setPagingParams or createRequest changes it.
     */
    private int pageNo = 0;
    private int pageSize = 0;

    private String timestamp;

    // 登录凭证
    private String memberToken;

    public BLSQueryNewCommodityByStoreBuilder() {

    }

    public BLSQueryNewCommodityByStoreBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryNewCommodityByStoreBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQueryNewCommodityByStoreBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    public BLSQueryNewCommodityByStoreBuilder setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public BLSQueryNewCommodityByStoreBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        // storeCode, storeType and timestamp are always added, as JSON null when unset, while
        // memberToken is left out when null; an empty token string is still sent.
        jsonObject.addProperty("storeCode", storeCode);
        jsonObject.addProperty("storeType", storeType);
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("timestamp", timestamp);
        if (memberToken != null) {
            jsonObject.addProperty("memberToken", memberToken);
        }

        setReqData(jsonObject);
        return super.build();
    }

    @Override
    public BLSRequest createRequest(int pageNo, int pageSize) {
        return setPagingParams(pageNo, pageSize).build();
    }
}
