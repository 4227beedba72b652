/*
 * Builds the popular-recommend query body from a store code and store type set through chained
 * setters, and leaves request creation to the inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryPopularRecommendListBuilder</p>
 * <p>Description: 查询人气推荐商家列表请求构建类</p>
 */
public class BLSQueryPopularRecommendListBuilder extends BLSRestfulReqBuilder {

    private String storeType;
    private String storeCode;

    /**
     * 设置店铺码类型
     *
     * @param storeType
     * @return
     */
    public BLSQueryPopularRecommendListBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    /**
     * 设置店铺码
     *
     * @param storeCode
     * @return
     */
    public BLSQueryPopularRecommendListBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // Both values are added even when null or empty, with no TextUtils.isEmpty check; Gson
        // records a null as a JSON null under the same key.
        obj.addProperty("storeCode", storeCode);
        obj.addProperty("storeType", storeType);

        setReqData(obj);

        return super.build();
    }
}
