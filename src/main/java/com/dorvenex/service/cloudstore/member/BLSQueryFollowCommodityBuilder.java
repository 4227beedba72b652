/*
 * Produces paged requests whose payload holds a member token plus a page number and size. The
 * token is set once, and each createRequest call from the paging adapter overwrites just the page
 * fields and builds a fresh payload. For example, createRequest(3, 20) yields pageNo 3 and
 * pageSize 20 with the same token.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryFollowCommodityBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

    private String memberToken;
    /**
     * Left at 0 unless paging is set before build.
     */
    private int pageNo = 0;
    private int pageSize = 0;

    public BLSQueryFollowCommodityBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryFollowCommodityBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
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
