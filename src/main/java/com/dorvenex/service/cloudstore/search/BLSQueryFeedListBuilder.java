/*
 * Builds a paged feed-list request. Chained setters store token, store, shop, feed, type,
 * timestamp and paging values, and build turns them into a JSON body passed to setReqData before
 * the base class creates the request. As an IBLSPagingBuilderAdapter it lets paging code ask for
 * any page through createRequest, which overwrites the stored page values and rebuilds. Fields
 * persist between builds, so one instance can be reused for successive pages.
 */
package com.dorvenex.service.cloudstore.search;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

/**
 * 动态列表
 */
public class BLSQueryFeedListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {
    private String timestamp;

    // 动态类型
    private String feedType;

    // 登录token
    private String memberToken;
    private String storeCode;
    private String shopCode;
    private String feedId;
    private String storeType;

    /**
     * Both default to 0, so a build with no paging call sends pageNo 0 and pageSize 0.
     */
    private int pageNo = 0;
    private int pageSize = 0;

    public BLSQueryFeedListBuilder() {
    }

    public BLSQueryFeedListBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryFeedListBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryFeedListBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSQueryFeedListBuilder setFeedId(String feedId) {
        this.feedId = feedId;
        return this;
    }

    public BLSQueryFeedListBuilder setFeedType(String feedType) {
        this.feedType = feedType;
        return this;
    }

    public BLSQueryFeedListBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQueryFeedListBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    public BLSQueryFeedListBuilder setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public BLSRequest build() {
        // memberToken, shopCode and feedId are left out when null, while storeCode, storeType,
        // timestamp and feedType are always added, as JSON null when unset; an empty string still
        // passes the null checks.
        JsonObject jsonObject = new JsonObject();
        if (memberToken != null) {
            jsonObject.addProperty("memberToken", memberToken);
        }
        jsonObject.addProperty("storeCode", storeCode);
        if (shopCode != null) {
            jsonObject.addProperty("shopCode", shopCode);
        }
        jsonObject.addProperty("storeType", storeType);
        if (feedId != null) {
            jsonObject.addProperty("feedId", feedId);
        }
        jsonObject.addProperty("timestamp", timestamp);
        jsonObject.addProperty("feedType", feedType);

        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", pageSize);

        // Each build creates a fresh JsonObject, so a key sent by an earlier build is not carried
        // into a later one.
        setReqData(jsonObject);
        return super.build();
    }

    /**
     * Mutates this builder: after createRequest(3, 10) the stored page is 3 with size 10, and a
     * later plain build() sends those values again.
     */
    @Override
    public BLSRequest createRequest(int pageNo, int pageSize) {
        return setPagingParams(pageNo, pageSize).build();
    }
}
