/*
 * Builds a paged promotion-goods query from a promotion ID and paging fields, with a getter and a
 * chained setter for each. Through IBLSPagingBuilderAdapter, createRequest lets paging code
 * request a page. It writes pageNo and pageSize into this builder and rebuilds, so the values
 * persist for later build() calls.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryPromotionGoodsListBuilder</p>
 * <p>Description: 查询推广商品列表 请求构建类</p>
 */
public class BLSQueryPromotionGoodsListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

    private String promotionId;
    /**
     * Paging defaults to 0, and both fields are always sent, 0 included.
     */
    private int pageNo = 0;
    private int pageSize = 0;


    public String getPromotionId() {
        return promotionId;
    }

    public BLSQueryPromotionGoodsListBuilder setPromotionId(String promotionId) {
        this.promotionId = promotionId;
        return this;
    }

    public int getPageNo() {
        return pageNo;
    }

    public BLSQueryPromotionGoodsListBuilder setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public BLSQueryPromotionGoodsListBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * 设置分页参数
     *
     * @param pageNo   页号
     * @param pageSize 页面大小
     * @return
     */
    public BLSQueryPromotionGoodsListBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;

        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // promotionId is sent as it is, and a null one becomes a JSON null.
        obj.addProperty("promotionId", promotionId);
        obj.addProperty("pageNo", pageNo);
        obj.addProperty("pageSize", pageSize);
        setReqData(obj);

        return super.build();
    }

    @Override
    public BLSRequest createRequest(int pageNo, int pageSize) {
        // Example: createRequest(3, 10) leaves getPageNo() returning 3 and getPageSize() returning
        // 10 afterwards.
        return this.setPagingParams(pageNo, pageSize).build();
    }

}
