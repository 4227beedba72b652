/*
 * Builds the store-brand list query body from a store code and store type set through chained
 * setters, then hands it to the inherited build().
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * <p>ClassName: BLSQueryStoreBrandListBuilder</p>
 * <p>Description: 查询店铺品牌列表请求构建类</p>
 */
public class BLSQueryStoreBrandListBuilder extends BLSRestfulReqBuilder {

    private String storeCode;
    private String storeType;

    public BLSQueryStoreBrandListBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryStoreBrandListBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        // Both keys are always written, and a null value is kept as a JSON null.
        obj.addProperty("storeCode", storeCode);
        obj.addProperty("storeType", storeType);
        setReqData(obj);

        return super.build();
    }
}
