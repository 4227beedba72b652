/*
 * Builds a middle-layer request from a JSON string; the id and the JSON are only stored until
 * build, which pushes them into the inherited BLSRequestBuilder state.
 */
package com.bl.sdk.utils.net;

import android.text.TextUtils;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;

/**
 * 中间层请求的构造：参数为一段 JSON，build 时按 BLSRequestBuilder 的规则编码
 */
public class JsonRequestBuilder extends BLSRequestBuilder implements IBuild {

    private String json;

    public static JsonRequestBuilder newInstance() {
        return new JsonRequestBuilder();
    }

    @Override
    public JsonRequestBuilder buildReqId(String reqId) {
        this.myReqId = reqId;
        return this;
    }

    @Override
    public JsonRequestBuilder buildJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    public BLSRequest build() {
        // Null or empty JSON is sent as an empty string, and both values are set before
        // super.build so the built request carries them.
        setEncodedParams(TextUtils.isEmpty(json) ? "" : json);
        setReqId(myReqId);
        return super.build();
    }
}
