/*
 * Builds a request whose JSON body carries a list of member ids and a member token. Callers set
 * both through the chained setters. build then turns the list into a JSON array with Gson, adds
 * the token and passes the object to the base builder, whose build returns the request.
 */
package com.dorvenex.service.cloudstore.shop;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSQueryContactInfoListBuilder extends BLSRestfulReqBuilder {

    private List<String> memberIdList;
    private String memberToken;

    public BLSQueryContactInfoListBuilder setMemberIdList(List<String> memberIdList) {
        this.memberIdList = memberIdList;
        return this;
    }

    public BLSQueryContactInfoListBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqJson = new JsonObject();

        // toJsonTree yields JSON null for a null memberIdList, and getAsJsonArray then throws
        // IllegalStateException, so the list must be set before build. An empty list gives an
        // empty array.
        JsonArray jsonArray = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy())
                .create().toJsonTree(memberIdList).getAsJsonArray();
        reqJson.add("memberIdList", jsonArray);
        reqJson.addProperty("memberToken", memberToken);
        super.setReqData(reqJson);
        return super.build();
    }
}
