/*
 * Builds a paged coupon list request. The setters store store, category and member values, build
 * writes them with the page numbers into the JSON body, and createRequest lets a paging component
 * ask for a given page. Because createRequest reuses this builder, each call overwrites pageNo and
 * pageSize while every other field carries over between pages.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

/**
 * 优惠券中心的CRM优惠券列表
 */
public class BLSQueryCRMCouponCenterBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {
    private String storeCode;
    private String storeType;
    /**
     * pageNo and pageSize stay 0 until setPagingParams or createRequest sets them.
     */
    private int pageNo;
    private int pageSize;
    private String categoryId;
    private String memberToken;

    public BLSQueryCRMCouponCenterBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryCRMCouponCenterBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQueryCRMCouponCenterBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }


    public BLSQueryCRMCouponCenterBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;

        return this;
    }
    public BLSQueryCRMCouponCenterBuilder setMemberToken(String memberToken){
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject data = new JsonObject();
        data.addProperty("storeCode", storeCode);
        data.addProperty("storeType", storeType);
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        data.addProperty("categoryId", categoryId);
        // Unlike the other fields, memberToken is left out when null instead of being sent as JSON
        // null, so a request without a token has no memberToken key.
        if (memberToken != null){
            data.addProperty("memberToken",memberToken);
        }
        setReqData(data);

        return super.build();
    }

    @Override
    public BLSRequest createRequest(int pageNo, int pageSize) {
        return setPagingParams(pageNo, pageSize).build();
    }
}
