/*
 * Builder for JSON-body requests. setReqData stamps the version, device, member and token onto the
 * caller's JSON and stores its text under "json". buildReqData then returns that text whatever the
 * content type.
 */
package com.dorvenex.sdk.core.service;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class BLSRestfulReqBuilder extends BLSRequestBuilder {

    private final static int myVersion = 1;

    /**
     * Reads device, member and token at call time, so set them first. It adds properties to the
     * passed reqJson object itself, and a later call replaces the earlier "json" entry.
     */
    public BLSRestfulReqBuilder setReqData(JsonObject reqJson) {

        if (myParams == null) {
            myParams = new HashMap<String, String>();
        }

        reqJson.addProperty("v", myVersion);
        if (myDeviceId != null) {
            reqJson.addProperty("deviceId", myDeviceId);
        }
        if (myMemberId != null) {
            reqJson.addProperty("memberId", myMemberId);
        }
        if (myAccessToken != null) {
            reqJson.addProperty("accessToken", myAccessToken.getAccessToken());
        }
        Gson gson = new Gson();
        String reqDataStr = gson.toJson(reqJson);
        myParams.put("json", reqDataStr);

        setParams(myParams);

        return this;
    }

    @Override
    protected String buildReqData() {

        String reqData = null;

        if (myParams == null) {
            return reqData;
        }

        if (myParams.containsKey("json")) {
            reqData = myParams.get("json");
        }

        return reqData;
    }
}
