/*
 * Builds a request for a store cart keyed by member token, store code and store type, written as
 * three JSON properties in build().
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSClearDeprecatedStoreCartBuilder extends BLSRestfulReqBuilder {


    private String memberToken;
    private String storeCode;
    private String storeType;

    public BLSClearDeprecatedStoreCartBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSClearDeprecatedStoreCartBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSClearDeprecatedStoreCartBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject dataObj = new JsonObject();
        // No field is validated; any left unset reaches the payload as JSON null rather than being
        // dropped.
        dataObj.addProperty("memberToken", memberToken);
        dataObj.addProperty("storeCode", storeCode);
        dataObj.addProperty("storeType", storeType);
        // setReqData runs before super.build(), so the returned request is built with this
        // payload.
        setReqData(dataObj);
        return super.build();
    }
}
