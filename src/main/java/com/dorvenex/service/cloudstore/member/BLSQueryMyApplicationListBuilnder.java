/*
 * Builds a paged request that lists a member's applications. The setters collect the member id and
 * token, a status filter and the paging values. build() packs them into a JSON object, hands it to
 * setReqData, then returns the base builder's request. createRequest sets the page and builds in
 * one step.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryMyApplicationListBuilnder extends BLSOpenApiReqBuilder implements IBLSPagingBuilderAdapter
{
    private String memberId;
    private String memberToken;
    private int requestStatus;
    /**
     * pageNo and pageSize stay 0 until setPagingParams or createRequest changes them, and 0 is
     * then sent as is.
     */
    private int pageNo = 0;
    private int pageSize = 0;

    public BLSQueryMyApplicationListBuilnder setPagingParams(int pageNo, int pageSize)
    {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    public BLSQueryMyApplicationListBuilnder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryMyApplicationListBuilnder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryMyApplicationListBuilnder setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        obj.addProperty("memberId", this.memberId);
        obj.addProperty("memberToken", this.memberToken);
        // requestStatus is sent as 0 if setRequestStatus was never called.
        obj.addProperty("requestStatus", requestStatus);
        obj.addProperty("pageNo", this.pageNo);
        obj.addProperty("pageSize", this.pageSize);
        // The JSON is attached before super.build(), which produces the returned request.
        setReqData(obj);
        return super.build();
    }

    /**
     * This changes the builder's own paging fields, so a later plain build() reuses the last page,
     * e.g. createRequest(2, 20) then build() sends page 2 again.
     */
    public BLSRequest createRequest(int pageNo,int pageSize){
        return setPagingParams(pageNo,pageSize).build();
    }

}
