/*
 * Assembles a BLSRequest through fluent setters. A request id can preload protocol, host, method
 * and path from its BLRequestConfig trait, and the other setters fill in or override single parts.
 * build() joins protocol, host, optional port and path into the URL, then places myParams in the
 * query string for GET or in the body for POST, where the body format depends on the content type.
 * Subclasses override buildReqData, or fill myParams through setEncodedParams, which stores a
 * DES-encrypted JSON string under one "data" key.
 */
package com.dorvenex.sdk.core.service;

import androidx.annotation.Nullable;

import com.dorvenex.sdk.core.net.BLRequestConfig;
import com.dorvenex.sdk.core.net.BLRequestTrait;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;
import com.dorvenex.sdk.util.crypto.DES;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class BLSRequestBuilder {

    /**
     * One Random shared by every builder in the process; build() draws the last BLSRequest
     * constructor argument from it.
     */
    protected static Random sRandom;

    static {
        sRandom = new Random();
    }

    protected String myProtocol;
    protected String myPath;
    protected String myHost;
    protected String myMethod;
    protected String myContentType;
    protected String myReqId;
    protected String myPort;

    protected Map<String, String> myParams;

    /**
     * Device, member and access token that callers set on any builder; a RESTful builder sends the
     * ones that are set in its JSON body (BLSRestfulReqBuilder.setReqData), an OpenAPI builder signs
     * its query with the device id and token.
     */
    protected String myDeviceId;
    protected String myMemberId;
    protected BLSAccessToken myAccessToken;

    /**
     * The defaults give a plain-HTTP form POST; host, path, port and params stay null until set.
     */
    public BLSRequestBuilder() {
        myProtocol = "http";
        myMethod = "POST";
        myContentType = "application/x-www-form-urlencoded";
    }

    /**
     * Overwrites protocol, host, method and path from the trait registered for this id, so call it
     * before any setter that should win over those four. Port and content type are left as they
     * are. An unknown or null id changes only myReqId.
     */
    public BLSRequestBuilder setReqId(String reqId) {
        myReqId = reqId;

        if (myReqId != null) {
            BLRequestTrait trait = BLRequestConfig.getInstance().getTraitByRequestId(myReqId);
            if (trait != null) {
                myProtocol = trait.getProtocol();
                myHost = trait.getDomain();
                myMethod = trait.getMethod();
                myPath = trait.getUrl();
            }
        }

        return this;
    }

    public String getReqId() {
        return myReqId;
    }

    public BLSRequestBuilder setDeviceId(String deviceId) {
        myDeviceId = deviceId;
        return this;
    }

    public BLSRequestBuilder setMemberId(String memberId) {
        myMemberId = memberId;
        return this;
    }

    public BLSRequestBuilder setAccessToken(BLSAccessToken accessToken) {
        myAccessToken = accessToken;
        return this;
    }

    public BLSRequestBuilder setHost(String host) {
        myHost = host;
        return this;
    }

    public BLSRequestBuilder setPort(String port) {
        myPort = port;
        return this;
    }

    public BLSRequestBuilder setProtocol(String protocol) {
        myProtocol = protocol;
        return this;
    }

    public BLSRequestBuilder setPath(String path) {
        myPath = path;
        return this;
    }

    public BLSRequestBuilder setMethod(String method) {
        myMethod = method;
        return this;
    }

    public BLSRequestBuilder setContentType(String contentType) {
        myContentType = contentType;
        return this;
    }

    public BLSRequestBuilder setParams(Map<String, String> params) {
        myParams = params;
        return this;
    }

    /**
     * Serializes the JSON, encrypts it, then URL-encodes the cipher text as UTF-8. It replaces
     * myParams with a new map that holds only "data", so anything passed to setParams earlier is
     * dropped. An unsupported-encoding error is only printed, and myParams is left untouched.
     */
    protected void setEncodedParams(JsonObject json) {
        try {
            Gson gson = new Gson();
            String reqDataStr = gson.toJson(json);
            String reqDataEncoded = encodeDES(reqDataStr);

            Map<String, String> map = new HashMap<String, String>();
            map.put("data", URLEncoder.encode(reqDataEncoded, "UTF-8"));
            this.setParams(map);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public BLSRequest build() {

        String url = buildUrl();
        // Only POST gets a body, and GET carries its params in the URL instead; any other method
        // sends none of myParams.
        String reqData = (myMethod.equals("POST") ? buildReqData() : null);

        BLSRequest request = new BLSRequest(
                myMethod, url, reqData, myReqId, myContentType, sRandom.nextInt());
        return request;
    }

    protected String buildUrl() {

        String methodUrl = String.format("%s://%s", myProtocol, myHost);

        if (myPort != null) {
            methodUrl += (":" + myPort);
        }

        if (myPath != null && myPath.length() > 0) {
            methodUrl += myPath;
        }

        String dataQuery = buildQueryParams();
        if (dataQuery != null) {
            methodUrl += ("?" + dataQuery);
        }
        return methodUrl;
    }

    @Nullable
    protected String buildReqData() {
        String reqData = null;

        if (myParams == null) {
            return reqData;
        }

        // Form content joins the params as key=value pairs, and JSON content sends the "json"
        // entry verbatim; any other content type leaves the body null.
        if (myContentType.equals("application/x-www-form-urlencoded")) {
            reqData = getParamsStr(myParams);
        } else if (myContentType.equals("application/json")) {
            if (myParams.containsKey("json")) {
                reqData = myParams.get("json");
            }
        }

        return reqData;
    }

    @Nullable
    protected String buildQueryParams() {
        String dataQuery = null;
        if (myParams == null) {
            return dataQuery;
        }

        // Only GET puts params into the URL, and an empty map adds no "?".
        if (!myMethod.equals("GET")) {
            return dataQuery;
        }

        if (myParams.keySet().size() > 0) {
            dataQuery = getParamsStr(myParams);
        }

        return dataQuery;
    }

    @Nullable
    protected String getParamsStr(Map<String, String> mapParams) {
        if (mapParams == null) {
            return null;
        }
        int index = 0;
        Set<String> keys = mapParams.keySet();
        int size = keys.size();

        StringBuilder data = new StringBuilder();
        for (String key : keys) {
            data.append(String.format("%s=%s", key, mapParams.get(key)));
            if (++index < size) {
                data.append("&");
            }
        }

        return data.toString();
    }

    /**
     * Returns null, after printing the stack trace, when DES.encryptDES throws; the key is a
     * constant fixed in this class.
     */
    protected String encodeDES(String dataStr) {
        try {
            return DES.encryptDES(dataStr, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
