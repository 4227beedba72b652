/*
 * Builds a paged request for the followed feed flow. Chained setters fill the fields, build
 * converts them into a JSON body for setReqData and lets the base builder create the request, and
 * createRequest from IBLSPagingBuilderAdapter sets the page values and then builds. State stays on
 * the instance between calls.
 */
package com.dorvenex.service.cloudstore.search;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryFollowedFeedFlowBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

    // 登录token
    private String memberToken;

    private String storeCode;

    private String storeType;

    private String timestamp;

    // 动态id
    private String feedId;

    // 动态类型
    private String feedType;

    // 一页数量
    private int pageSize = 20;

    //页数
    private int pageNo;

    public BLSQueryFollowedFeedFlowBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryFollowedFeedFlowBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryFollowedFeedFlowBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQueryFollowedFeedFlowBuilder setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public BLSQueryFollowedFeedFlowBuilder setFeedId(String feedId) {
        this.feedId = feedId;
        return this;
    }

    public BLSQueryFollowedFeedFlowBuilder setFeedType(String feedType) {
        this.feedType = feedType;
        return this;
    }


    public BLSQueryFollowedFeedFlowBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        // memberToken is always written, as JSON null when unset.
        jsonObject.addProperty("memberToken", memberToken);
        // Store code and type travel as a pair: both must be non-null and non-empty, otherwise
        // neither key is sent. For example, storeCode "A1" with an empty storeType sends no store
        // keys.
        if (!TextUtils.isEmpty(storeCode) && !TextUtils.isEmpty(storeType)) {
            jsonObject.addProperty("storeCode", storeCode);
            jsonObject.addProperty("storeType", storeType);
        }
        // An empty feedId is treated like null and left out.
        if (!TextUtils.isEmpty(feedId)) {
            jsonObject.addProperty("feedId", feedId);
        }
        jsonObject.addProperty("feedType", feedType);
        jsonObject.addProperty("timestamp", timestamp);
        // With no paging call, pageNo is 0 and pageSize is 20 from the field defaults.
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", pageSize);

        setReqData(jsonObject);
        return super.build();
    }

    /**
     * Overwrites the stored page values before building, so the instance remembers the last page
     * requested.
     */
    @Override
    public BLSRequest createRequest(int pageNo, int pageSize) {
        return setPagingParams(pageNo, pageSize).build();
    }
}
