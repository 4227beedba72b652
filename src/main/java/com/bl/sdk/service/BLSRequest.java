/*
 * Holds one HTTP request as BLSRequestBuilder.build assembles it: method, full URL, body, request
 * id, content type, headers, and the unencrypted parameter text kept beside the encrypted body.
 * The constructor is package-private, so only classes in this package create one, and callers read
 * it through getters alone.
 */
package com.bl.sdk.service;

import java.util.Map;

public class BLSRequest {
    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_HTML = "text/html";

    private String mMethod;
    private String mUrl;
    private String mData;
    private String mId;
    private String mContentType;
    private final String mRawData;
    private Map<String,String> mHeaders;

    /**
     * data is null for GET requests, and headers is stored as the same map object the builder
     * holds, not a copy.
     */
    BLSRequest(String method, String url, String data, String id, String type,
               String rawData,Map<String,String> headers) {
        mMethod = method;
        mUrl = url;
        mData = data;
        mId = id;
        mContentType = type;
        mRawData = rawData;
        mHeaders = headers;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getData() {
        return mData;
    }

    public String getId() {
        return mId;
    }

    /**
     * Leaves out mRawData and mHeaders, so neither the plain payload nor the encrypted header
     * values appear in this text.
     */
    @Override
    public String toString() {
        return "BLSRequest{" +
                "mId='" + mId + '\'' +
                ", mMethod='" + mMethod + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mData='" + mData + '\'' +
                ", mContentType='" + mContentType + '\'' +
                '}';
    }

    public String getContentType() {
        return mContentType;
    }

    public String getRawData() {
        return mRawData;
    }

    /**
     * Returns the stored map itself, so changes made through it also change the builder's map.
     */
    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
