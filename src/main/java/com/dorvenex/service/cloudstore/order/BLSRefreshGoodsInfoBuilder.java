/*
 * Wraps a list of product id strings into a request: the setter keeps the list, and build()
 * converts it to a JSON array under productIdList before the parent builds the request.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSRefreshGoodsInfoBuilder extends BLSRestfulReqBuilder {
    private List<String> productIdList;

    public BLSRefreshGoodsInfoBuilder setProductIdList(List<String> productIdList) {
        this.productIdList = productIdList;
        return this;
    }

    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        // A null list turns into JSON null, and getAsJsonArray then throws IllegalStateException,
        // so a non-null list must be set first; an empty list gives [].
        jsonObject.add("productIdList", (new GsonBuilder()).setExclusionStrategies(new AnnotationExclusionStrategy()).create().toJsonTree(this.productIdList).getAsJsonArray());
        this.setReqData(jsonObject);
        return super.build();
    }
}
