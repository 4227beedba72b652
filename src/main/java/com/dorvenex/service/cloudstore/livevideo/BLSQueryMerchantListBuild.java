/*
 * Builds an open-API request carrying a member id, optionally narrowed by a store code.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSQueryMerchantListBuild extends BLSOpenApiReqBuilder {
    private String memberId;
    private String storeCode;
    public BLSQueryMerchantListBuild setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryMerchantListBuild setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject data = new JsonObject();
        // storeCode is added only when set; with no code, the payload holds memberId alone.
        if(storeCode != null) {
            data.addProperty("storeCode", storeCode);
        }
        // memberId is always written, as JSON null if unset.
        data.addProperty("memberId", memberId);
        this.setReqData(data);

        return super.build();
    }
}
