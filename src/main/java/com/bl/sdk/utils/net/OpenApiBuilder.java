/*
 * Adapts the open API request builder to IBuild. The build methods only store the request id and
 * the body, and both are copied into the parent just before super.build() creates the request.
 */
package com.bl.sdk.utils.net;

import android.text.TextUtils;

import com.bl.sdk.service.BLSOpenApiReqBuilder;
import com.bl.sdk.service.BLSRequest;

public class OpenApiBuilder extends BLSOpenApiReqBuilder implements IBuild {

    private static final String TAG = "JsonRequestBuilder";
    private String json;

    public static JsonRequestBuilder newInstance() {
        return new JsonRequestBuilder();
    }

    @Override
    public OpenApiBuilder buildReqId(String myReqId) {

        this.myReqId = myReqId;

        return this;
    }

    @Override
    public OpenApiBuilder buildJson(String json) {

        this.json = json;

        return this;
    }

    @Override
    public BLSRequest build() {
        // A null or empty body is sent as an empty string.
        String encodedParmas = TextUtils.isEmpty(json) ? "" : json;

        setEncodedParams(encodedParmas);

        setReqId(myReqId);

        return super.build();
    }
}
