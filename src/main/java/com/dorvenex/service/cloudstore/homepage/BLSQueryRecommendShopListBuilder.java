/*
 * Builds a paged shop-recommendation query from a store type and code, a timestamp and an optional
 * member token. Chained setters fill the fields. build() writes the store fields, paging and
 * timestamp unconditionally and memberToken only when it is non-null. As an
 * IBLSPagingBuilderAdapter it also lets paging code call createRequest, which stores the requested
 * page in this builder before building.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryRecommendShopListBuilder</p>
 * <p>Description: 查询所有店铺推荐列表请求构建类</p>
 */
public class BLSQueryRecommendShopListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

    private String storeType;//店铺码类型
    private String storeCode;
    /**
     * The paging fields have no initializer, so they default to 0 and are sent as 0 until set.
     */
    private int pageNo;
    private int pageSize;
    private String timestamp;
    private String memberToken;

    /**
     * 设置店铺码类型
     *
     * @param storeType
     * @return
     */
    public BLSQueryRecommendShopListBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    /**
     * 设置门店码
     *
     * @param storeCode
     * @return
     */
    public BLSQueryRecommendShopListBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    /**
     * 设置分页参数
     *
     * @param pageNo   页号
     * @param pageSize 页面大小
     * @return
     */
    public BLSQueryRecommendShopListBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    /**
     * 设置时间戳参数
     *
     * @param timestamp
     * @return
     */
    public BLSQueryRecommendShopListBuilder setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * 设置会员token
     *
     * @param memberToken
     * @return
     */
    public BLSQueryRecommendShopListBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }


    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        obj.addProperty("storeType", storeType);
        obj.addProperty("storeCode", storeCode);
        obj.addProperty("pageNo", pageNo);
        obj.addProperty("pageSize", pageSize);
        // timestamp is always written, and a null one becomes a JSON null; unlike memberToken
        // below, it is not checked.
        obj.addProperty("timestamp", timestamp);

        // Only null is skipped here, so an empty token string is still sent.
        if (memberToken != null) {
            obj.addProperty("memberToken", memberToken);
        }

        setReqData(obj);

        return super.build();
    }

    @Override
    public BLSRequest createRequest(int pageNo, int pageSize) {
        // The paging values set here stay on the instance, so a following build() repeats the same
        // page.
        return this.setPagingParams(pageNo, pageSize).build();
    }
}
