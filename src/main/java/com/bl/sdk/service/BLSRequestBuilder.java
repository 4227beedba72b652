/*
 * Assembles a BLSRequest from a request id, host parts and parameters, encrypting the payload and
 * adding timestamped headers. setReqId looks up protocol, domain, method and path in
 * BLRequestConfig. Subclasses call setEncodedParams, which turns a JSON payload into a single
 * URL-encoded "data" parameter. build then places the params in the query string for GET or in the
 * body for POST. One timestamp per builder keys both the payload encryption and the encrypted
 * header values, so both come from the same setCurrentTime call.
 */
package com.bl.sdk.service;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.network.DynamicKeyManager;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkConfig;

import com.bl.sdk.net.BLRequestConfig;
import com.bl.sdk.net.BLRequestTrait;
import com.bl.sdk.utils.crypto.DES;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BLSRequestBuilder {
    private static final String TAG = "BLSRequestBuilder";

    /**
     * These defaults apply when no trait is found. A trait overwrites protocol, host, method and
     * path, but never port or content type.
     */
    protected String myProtocol = "http";
    protected String myHost;
    protected String myPort;

    protected String myPath;
    protected String myMethod = BLSRequest.HTTP_POST;
    protected String myContentType = BLSRequest.CONTENT_TYPE_FORM;

    protected String myReqId;
    protected Map<String,String> myParams;

    protected Map<String,String> headers;

    /**
     * A millisecond timestamp string that is set once and then reused. It is both the timeStamp
     * header and the input to the encryption key.
     */
    private String currentTime;
    /**
     * The unencrypted payload text, handed to BLSRequest as its raw data.
     */
    private String rawParams;

    public BLSRequestBuilder setReqId(String id){
        myReqId = id;
        // A trait replaces values set earlier by setHost, setPath, setMethod or setProtocol; only
        // calls made after this one override it.
        if (myReqId != null){
            BLRequestTrait trait = BLRequestConfig.getInstance().getTraitByRequestId(myReqId);
            if (trait != null) {
                myProtocol = trait.getProtocol();
                myHost = trait.getDomain();
                myMethod = trait.getMethod();
                myPath = trait.getUrl();
            }
        }
        // This also creates the headers, so a builder that never calls setEncodedParams still gets
        // timestamped headers.
        if(TextUtils.isEmpty(currentTime)){
            setCurrentTime();
        }
        return this;
    }

    public BLSRequestBuilder setHost(String host){
        myHost = host;
        return this;
    }

    public BLSRequestBuilder setPort(String port){
        myPort = port;
        return this;
    }

    public BLSRequestBuilder setProtocol(String protocol) {
        myProtocol = protocol;
        return this;
    }

    public BLSRequestBuilder setPath(String path){
        myPath = path;
        return this;
    }

    public BLSRequestBuilder setMethod(String method) {
        myMethod = method;
        return this;
    }

    public BLSRequestBuilder setContentType(String type) {
        myContentType = type;
        return this;
    }

    public BLSRequestBuilder setParams(Map<String,String> params){
        myParams = params;
        return this;
    }

    /**
     * Replaces any earlier params with a one-entry map holding the URL-encoded ciphertext under
     * "data". The timestamp must exist before encryption because the key is derived from it.
     */
    protected void setEncodedParams(JsonObject request){
        try {
            rawParams = request.toString();
            if(TextUtils.isEmpty(currentTime)){
                setCurrentTime();
            }
            String desStr = encodeDES(new Gson().toJson(request),currentTime);
            Map<String,String> params = new HashMap<>();
            // URL-encoding makes the ciphertext usable in a form body or query string, because
            // getParamsStr joins values without escaping them.
            params.put("data",URLEncoder.encode(desStr,"UTF-8"));

            setParams(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps for a ready-made payload string, but writes myParams directly instead
     * of going through setParams.
     */
    protected void setEncodedParams(String request){
        try {
            rawParams = request;
            if(TextUtils.isEmpty(currentTime)){
                setCurrentTime();
            }
            String desStr = encodeDES(request,currentTime);
            myParams = new HashMap<>();
            myParams.put("data",URLEncoder.encode(desStr,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only POST gets a body, while GET params go into the URL, so each entry appears in exactly
     * one place. The comparison is case-sensitive: "post" gets neither a body nor a query string.
     */
    public BLSRequest build(){
        String url = buildUrl();
        String data = null;
        if(myMethod.equals(BLSRequest.HTTP_POST)){
            data = buildReqData();
        }
        return new BLSRequest(myMethod,url,data,myReqId,myContentType,rawParams,headers);
    }

    //   Http://domain:port/path?k1=v1&k2=v2
    protected String buildUrl(){
        String url = String.format("%s://%s",myProtocol,myHost);
        if (myPort != null) {
            url += ":"+myPort;
        }
        // The path is appended as it stands, so it must begin with '/'.
        if (myPath != null && myPath.length() > 0){
            url += myPath;
        }
        String queryParams = buildQueryParams();
        if (queryParams != null) {
            url += "?" + queryParams;
        }
        return url;
    }

    @Nullable
    protected String buildReqData(){
        String reqData = null;
        if (myParams != null) {
            // Form content joins all params as k=v pairs. JSON content sends only the value under
            // key "json" and ignores the rest. Any other content type gives a null body.
            if (myContentType.equals(BLSRequest.CONTENT_TYPE_FORM)){
                reqData = getParamsStr(myParams);
            } else if(myContentType.equals(BLSRequest.CONTENT_TYPE_JSON)) {
                if (myParams.containsKey("json")) {
                    reqData = myParams.get("json");
                }
            }

        }
        return reqData;
    }

    @Nullable
    protected String buildQueryParams(){
        String queryParams = null;
        /* warning: just take care of params of method of GET instead of POST */
        if (myParams != null && myMethod.equals(BLSRequest.HTTP_GET)){
            Set<String> keys = myParams.keySet();
            int size = keys.size();

            // An empty map gives null, so buildUrl adds no bare trailing '?'.
            if(size > 0){
                queryParams = getParamsStr(myParams);
            }
        }

        return queryParams;
    }

    @Nullable
    protected String getParamsStr(Map<String,String> params){
        if (params == null){
            return null;
        }

        String paramsStr = null;
        Set<String> keys = params.keySet();
        int size = keys.size();
        int i = 0;
        StringBuilder strBuilder = new StringBuilder();
        for(String key:keys){
            String value = params.get(key);
            strBuilder.append(String.format("%s=%s",key,value));
            i++;
            if (i < size){
                strBuilder.append("&");
            }
        }
        paramsStr = strBuilder.toString();
        return paramsStr;
    }

    /**
     * Any exception from DES.dynamicEncryptDES or DynamicKeyManager.getEncryptKey is printed and
     * swallowed, and null is returned.
     */
    protected String encodeDES(String param,String currentTime){
        String encoded = null;
        try {
            encoded = DES.dynamicEncryptDES(param, DynamicKeyManager.getEncryptKey(currentTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Rebuilds the header map from scratch, discarding any earlier one. currentTime is assigned
     * before the two encodeDES calls because deviceKey and memberToken are encrypted with the key
     * derived from it.
     */
    private void setCurrentTime(){
        headers = new HashMap<>();
        currentTime = String.valueOf(System.currentTimeMillis());
        headers.put("timeStamp", currentTime);
        headers.put("deskeyVersion","2");
        headers.put("deviceKey",encodeDES(NetworkConfig.deviceNum,currentTime));
        headers.put("memberToken",encodeDES(NetworkConfig.memberToken,currentTime));
    }
}
