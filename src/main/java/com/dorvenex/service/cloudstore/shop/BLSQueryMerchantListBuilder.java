/*
 * Builds a request whose JSON body holds a list of member ids. The list is serialized by a Gson
 * instance configured with AnnotationExclusionStrategy and then passed to the base builder.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSQueryMerchantListBuilder extends BLSRestfulReqBuilder {

    private List<String> memberIdList;

    public BLSQueryMerchantListBuilder setMemberIdList(List<String> memberIdList) {
        this.memberIdList = memberIdList;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();

        // A list such as ["m1","m2"] becomes the array ["m1","m2"]. If the list was never set,
        // toJsonTree returns JSON null and getAsJsonArray throws, so setMemberIdList must be
        // called first.
        JsonArray jsonArray = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy())
                .create().toJsonTree(memberIdList).getAsJsonArray();
        reqJson.add("memberIdList", jsonArray);
        super.setReqData(reqJson);
        return super.build();
    }
}
