/*
 * Builds a paged coupon center request. Chained setters store the store, category and member
 * values, and build writes all six fields into a fresh JSON body. createRequest sets the page and
 * rebuilds, so a paging component can fetch page after page from one builder.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

/**
 * 优惠券中心的列表
 */
public class BLSQueryCouponCenterListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

    //云店id
    private String storeCode;
    //店铺类型
    private String storeType;
    //页码
    private int pageNo;
    //一页的数量
    private int pageSize;

    /**
     * categoryId starts as "0", so "0" is sent unless a caller sets another value; setting it to
     * null sends JSON null.
     */
    private String categoryId = "0";

    private String memberToken;

    public BLSQueryCouponCenterListBuilder() {
    }

    public BLSQueryCouponCenterListBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryCouponCenterListBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQueryCouponCenterListBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;

        return this;
    }

    public BLSQueryCouponCenterListBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public BLSQueryCouponCenterListBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject data = new JsonObject();
        data.addProperty("storeCode", storeCode);
        // memberToken is always written, even when null, whereas the CRM coupon builder drops a
        // null token.
        data.addProperty("memberToken",memberToken);
        data.addProperty("storeType", storeType);
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        data.addProperty("categoryId", categoryId);

        setReqData(data);
        return super.build();
    }

    @Override
    public BLSRequest createRequest(int pageNo, int pageSize) {
        return setPagingParams(pageNo, pageSize).build();
    }
}
