/*
 * Builds a paged request from memberId, an integer type, pageNo and pageSize. Because it
 * implements the paging adapter, a pager can call createRequest for each page and get a request
 * that reuses the stored memberId and type.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSFollowBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {
    private String memberId;
    private int type;
    /**
     * Both paging values start at 0, so a request built without setPagingParams or createRequest
     * sends pageNo 0 and pageSize 0.
     */
    private int pageNo = 0;
    private int pageSize = 0;

    public BLSFollowBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSFollowBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public BLSFollowBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();

        reqData.addProperty("memberId", memberId);
        reqData.addProperty("type", type);
        reqData.addProperty("pageNo", pageNo);
        reqData.addProperty("pageSize", pageSize);

        setReqData(reqData);
        return super.build();

    }

    @Override
    public BLSRequest createRequest(int pageNo, int pageSize) {
        // Overwrites the paging fields on this builder before building, so those values persist
        // and a later plain build call reuses the last page requested.
        return setPagingParams(pageNo,pageSize).build();

    }
}
