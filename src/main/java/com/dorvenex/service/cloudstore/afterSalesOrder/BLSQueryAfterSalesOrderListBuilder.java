/*
 * Builds a paged list query whose JSON body holds a member token, a page number and a page size,
 * and implements the paging adapter so a pager can ask for any page through createRequest.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

/**
 * 售后单列表(分页)
 *
 */
public class BLSQueryAfterSalesOrderListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

    private String memberToken;

    /**
     * Both paging values stay 0 until setPagingParams or createRequest sets them.
     */
    private int pageNo = 0;

    private int pageSize = 0;

    public BLSQueryAfterSalesOrderListBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryAfterSalesOrderListBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberToken",memberToken);
        jsonObject.addProperty("pageNo",pageNo);
        jsonObject.addProperty("pageSize",pageSize);
        setReqData(jsonObject);
        return super.build();
    }

    @Override
    public BLSRequest createRequest(int pageNo, int pageSize) {
        return setPagingParams(pageNo, pageSize).build();
    }
}
