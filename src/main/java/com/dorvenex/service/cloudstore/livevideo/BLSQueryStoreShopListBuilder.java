/*
 * Builds an open-API request filtered by an optional store code and an optional store type.
 */
package com.dorvenex.service.cloudstore.livevideo;

import androidx.annotation.Nullable;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSQueryStoreShopListBuilder extends BLSOpenApiReqBuilder {
    private String storeCode;
    private String storeType;
    /**
     * Either argument may be null, and a null one is left out of the payload.
     */
    public BLSQueryStoreShopListBuilder setStoreCodeAndType(@Nullable String storeCode, @Nullable String storeType) {
        this.storeCode = storeCode;
        this.storeType = storeType;
        return this;
    }

    @Override
    public BLSRequest build() {
        // With both values null, the payload is an empty JSON object, which is still set on the
        // request.
        JsonObject data = new JsonObject();
        if(this.storeCode != null) {
            data.addProperty("storeCode", storeCode);
        }

        if(this.storeType != null) {
            data.addProperty("storeType", storeType);
        }

        this.setReqData(data);

        return super.build();
    }
}
