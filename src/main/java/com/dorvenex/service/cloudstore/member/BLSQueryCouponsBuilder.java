/*
 * Builds a paged query carrying a member token, an int type, a category id and a page number and
 * size. Paging goes through createRequest, which the paging adapter calls with each page index. It
 * chains the two page setters and builds, so the token, type and category set once stay in every
 * page's payload.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryCouponsBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

    private String memberToken;
    /**
     * Type and the two page fields default to 0 and are always sent, so an unset type goes out as
     * 0.
     */
    private int type;
    private int pageNo;
    private int pageSize;
    private String categoryId;

    public BLSQueryCouponsBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryCouponsBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public BLSQueryCouponsBuilder setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public BLSQueryCouponsBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public BLSQueryCouponsBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        reqData.addProperty("type", type);
        reqData.addProperty("pageNo", pageNo);
        reqData.addProperty("pageSize", pageSize);
        reqData.addProperty("categoryId", categoryId);
        setReqData(reqData);
        return super.build();
    }


    @Override
    public BLSRequest createRequest(int pageIndex, int pageSize) {
        return setPageNo(pageIndex).setPageSize(pageSize).build();
    }
}
