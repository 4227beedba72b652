/*
 * Builds the body for a same-region promotion-list query from a store code and store type set
 * through chained setters, and delegates the rest to the inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryPromotionListByStoreBuilder</p>
 * <p>Description: 查询同一大区的推广列表请求构建类</p>
 */
public class BLSQueryPromotionListByStoreBuilder extends BLSRestfulReqBuilder {

    private String storeCode;
    private String storeType;

    /**
     * 大区ID
     *
     * @param storeCode
     * @return
     */
    public BLSQueryPromotionListByStoreBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    /**
     * 店铺码类型
     *
     * @param storeType
     * @return
     */
    public BLSQueryPromotionListByStoreBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // Both keys are written without checks, so unset values reach the body as JSON nulls
        // rather than being omitted.
        obj.addProperty("storeCode", storeCode);
        obj.addProperty("storeType", storeType);

        setReqData(obj);

        return super.build();
    }
}
