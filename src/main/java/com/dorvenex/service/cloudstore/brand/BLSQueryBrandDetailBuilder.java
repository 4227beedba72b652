/*
 * Builds a brand detail request whose body is a JSON object with the single property brandId.
 */
package com.dorvenex.service.cloudstore.brand;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryBrandDetailBuilder extends BLSRestfulReqBuilder {

    private String brandId;

    public BLSQueryBrandDetailBuilder setBrandId(String id) {
        brandId = id;
        return this;
    }


    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        // If setBrandId was never called, brandId is null and addProperty stores a JSON null.
        jsonObject.addProperty("brandId",brandId);

        // The body must be set before super.build() creates the request.
        setReqData(jsonObject);

        return super.build();
    }
}
