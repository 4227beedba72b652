/*
 * Builds the same-region store-list query body from a store code and store type, then delegates to
 * the inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryStoreListForShopBuilder</p>
 * <p>Description: 查询同一大区店铺列表信息请求构建类</p>
 */
public class BLSQueryStoreListForShopBuilder extends BLSRestfulReqBuilder {

    private String storeCode;
    private String storeType;

    /**
     * 大区ID
     *
     * @param storeCode
     * @return
     */
    public BLSQueryStoreListForShopBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    /**
     * 店铺码类型
     *
     * @param storeType
     * @return
     */
    public BLSQueryStoreListForShopBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // Neither field is checked with TextUtils.isEmpty or for null, so unset values are written
        // as JSON nulls.
        obj.addProperty("storeCode", storeCode);
        obj.addProperty("storeType", storeType);
        // The body is rebuilt from the current fields on each build() call.
        setReqData(obj);

        return super.build();
    }
}
