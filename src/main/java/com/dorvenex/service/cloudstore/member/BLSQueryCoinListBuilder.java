/*
 * Builds a paged request whose JSON payload carries a member id, a member token and a page number
 * and size. The paging adapter entry point resets only the paging fields and then rebuilds, so
 * member fields set once are reused for every page.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryCoinListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {
    private String memberId;
    private String memberToken;
    /**
     * Both paging values default to 0 and are sent as 0 if neither setPagingParams nor
     * createRequest runs before build.
     */
    private int pageNo = 0;
    private int pageSize = 0;

    public BLSQueryCoinListBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryCoinListBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryCoinListBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberId", memberId);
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
