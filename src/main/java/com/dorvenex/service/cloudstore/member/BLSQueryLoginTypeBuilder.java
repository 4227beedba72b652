/*
 * Wraps one category id in a JSON payload and lets the parent builder produce the request from it.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryLoginTypeBuilder extends BLSRestfulReqBuilder {

    private String categoryId;

    public BLSQueryLoginTypeBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        // Sent even when never set, in that case as a JSON null value.
        reqData.addProperty("categoryId", categoryId);
        setReqData(reqData);
        return super.build();
    }
}
