/*
 * Builds a paged RESTful history query from a member token, an action type, a time range and page
 * values. Paging can be set through setPagingParams, the two plain setters or createRequest. Each
 * of these stores the numbers unchanged, and build writes them as JSON numbers next to the string
 * fields.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryHistoryBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {
    private String actionItype;
    private String endTime;
    private String memberToken;
    /**
     * Both paging values start at 0 and are sent as 0 if never set.
     */
    private int pageNo = 0;
    private int pageSize = 0;
    private String startTime;

    public BLSQueryHistoryBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Overridden only to narrow the return type, so chained calls keep this builder's setters. The
     * id goes to the parent's setMemberId, and build does not add it to the JSON.
     */
    @Override
    public BLSQueryHistoryBuilder setMemberId(String memberId) {
        super.setMemberId(memberId);
        return this;
    }

    public BLSQueryHistoryBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryHistoryBuilder setActionItype(String actionItype) {
        this.actionItype = actionItype;
        return this;
    }

    public BLSQueryHistoryBuilder setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public BLSQueryHistoryBuilder setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public BLSRequest build() {
        JsonObject reqJsonObj = new JsonObject();
        reqJsonObj.addProperty("memberToken", this.memberToken);
        reqJsonObj.addProperty("actionItype", this.actionItype);
        reqJsonObj.addProperty("endTime", this.endTime);
        reqJsonObj.addProperty("startTime", this.startTime);
        reqJsonObj.addProperty("pageNo", Integer.valueOf(this.pageNo));
        reqJsonObj.addProperty("pageSize", Integer.valueOf(this.pageSize));
        setReqData(reqJsonObj);
        return super.build();
    }

    /**
     * Sets paging and builds in one call. The values stay on the builder, so a later build without
     * new paging repeats the same page.
     */
    public BLSRequest createRequest(int pageNo, int pageSize) {
        setPagingParams(pageNo, pageSize);
        return build();
    }
}
