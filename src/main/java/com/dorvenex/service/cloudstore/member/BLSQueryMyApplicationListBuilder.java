/*
 * Produces paged requests whose payload carries a member id, a member token, an int request status
 * and a page number and size. The member id is kept here by a setter that overrides the parent's
 * without calling it. createRequest, used by the paging adapter, overwrites only the page fields
 * and rebuilds; for example, createRequest(1, 10) sends pageNo 1 and pageSize 10 with the same
 * status.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryMyApplicationListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {
    private String memberId;
    private String memberToken;
    /**
     * Defaults to 0 and is always sent, so an unset status goes out as 0.
     */
    private int requestStatus;
    private int pageNo = 0;
    private int pageSize = 0;

    public BLSQueryMyApplicationListBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    public BLSQueryMyApplicationListBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryMyApplicationListBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryMyApplicationListBuilder setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberId", memberId);
        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("requestStatus", requestStatus);
        reqData.addProperty("pageNo", pageNo);
        reqData.addProperty("pageSize", pageSize);
        setReqData(reqData);
        return super.build();
    }

    @Override
    public BLSRequest createRequest(int pageIndex, int pageSize) {
        return setPagingParams(pageIndex, pageSize).build();
    }
}
