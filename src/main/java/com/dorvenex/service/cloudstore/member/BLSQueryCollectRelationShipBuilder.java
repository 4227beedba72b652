/*
 * Collects a product id and a member token through chained setters and turns them into the JSON
 * payload of a request when build is called.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryCollectRelationShipBuilder extends BLSRestfulReqBuilder {

    private String productId;
    private String memberToken;

    public BLSQueryCollectRelationShipBuilder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public BLSQueryCollectRelationShipBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("productId", productId);
        reqData.addProperty("memberToken", memberToken);
        // The payload is stored before the parent build runs. An unset field is sent as JSON null,
        // because Gson turns a null string into JsonNull.
        setReqData(reqData);
        return super.build();
    }
}
