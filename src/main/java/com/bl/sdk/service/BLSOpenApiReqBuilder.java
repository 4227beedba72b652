/*
 * Prepares OpenApi requests. setReqData stamps the JSON body with version 1 and stores it as the
 * "json" parameter, which buildReqData returns. buildQueryParams looks up the service name for the
 * request id: the "token" service gets plain token parameters, and every other service gets its
 * parameters Base64-encoded into one openapi_params value. Both carry a SHA-1 sign over OpenApi
 * config values, the timestamp, the device number and the channel.
 */
package com.bl.sdk.service;

import com.bl.sdk.net.BLRequestConfig;
import com.bl.sdk.net.BLRequestTrait;
import com.bl.sdk.service.openapi.model.BLSAccessToken;
import com.bl.sdk.utils.DateUtils;
import com.bl.sdk.utils.crypto.Base64;
import com.bl.sdk.utils.crypto.SHAUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * OpenApi请求生成器
 */
public class BLSOpenApiReqBuilder extends BLSRequestBuilder {

    private BLSAccessToken myAccessToken;
    private static final int myVersion = 1; // 用于版本之间加以区分
    /**
     * Read once when the class loads, so the OpenApi config must already hold channelId by then;
     * myDeviceId is read again for each new builder.
     */
    private static final String myChannel =
            BLRequestConfig.getInstance().getOpenApiConfig().get("channelId"); // 智能设备的渠道编号
    private String myDeviceId =
            BLRequestConfig.getInstance().getOpenApiConfig().get("sn"); // 设备唯一识别码

    public BLSOpenApiReqBuilder setAccessToken(BLSAccessToken accessToken) {
        myAccessToken = accessToken;
        return this;
    }

    public BLSOpenApiReqBuilder setReqData(JsonObject json) {
        if (myParams == null) myParams = new HashMap<String, String>();
        // Adds "v" to the caller's own JsonObject.
        json.addProperty("v", myVersion);
        String reqData = new Gson().toJson(json);
        myParams.put("json", reqData);
        setParams(myParams);

        return this;
    }

    @Override
    protected String buildReqData() {
        // Null until setReqData has run.
        String ret = null;
        if (myParams != null && myParams.containsKey("json")) {
            ret = myParams.get("json");
        }
        return ret;
    }

    @Override
    protected String buildQueryParams() {
        String ret = null;

        BLRequestTrait trait = BLRequestConfig.getInstance().getTraitByRequestId(myReqId);
        String serviceName = trait.getService_name();
        Map<String, String> ownConfig = BLRequestConfig.getInstance().getOpenApiConfig();
        String timestamp = String.valueOf(DateUtils.getCurrentTimeInLong());

        if (serviceName.equals("token")) { // 特殊处理"token"接口请求
            ret = paramsForGetToken(ownConfig, timestamp);
        } else {
            String salt = ownConfig.get("salt");
            // Without a token, both access_token and its key are sent as "0", and the sign also
            // uses "0" as the key.
            if (myAccessToken != null) {
                String accessToken = myAccessToken.getAccessToken();
                String access_token_key = myAccessToken.getTokenKey();
                ret = paramsForService(accessToken, access_token_key, serviceName, salt, timestamp);
            } else {
                ret = paramsForService("0", "0", serviceName, salt, timestamp);
            }
        }

        return ret;
    }

    private String paramsForGetToken(Map<String, String> ownConfig, String timestamp) {
        String ret = null;

        String grant_type = ownConfig.get("grant_type");
        String appid = ownConfig.get("appid");
        String secret = ownConfig.get("secret");
        // Values are inserted without URL encoding.
        String sign = signForGetToken(ownConfig, timestamp);
        String format = "grant_type=%s&appid=%s&secret=%s&timestamp=%s&sn=%s&channelId=%s&sign=%s";
        ret = String.format(format, grant_type, appid, secret, timestamp, myDeviceId, myChannel, sign);

        return ret;
    }

    private String paramsForService(String access_token, String tokenKey, String serviceName, String salt, String timestamp) {
        String ret = null;

        String sign = signForService(tokenKey, serviceName, salt, timestamp);
        String format = "access_token=%s&service_name=%s&timestamp=%s&channelId=%s&sn=%s&sign=%s";
        String plainText = String.format(format, access_token, serviceName, timestamp, myChannel, myDeviceId, sign);
        // The whole parameter string, sign included, becomes one Base64 value.
        ret = "openapi_params=" + Base64.encode(plainText.getBytes());

        return ret;
    }

    private String signForGetToken(Map<String, String> ownConfig, String timestamp) {
        String ret = null;

        String grant_type = ownConfig.get("grant_type");
        String appid = ownConfig.get("appid");
        String secret = ownConfig.get("secret");
        String salt = ownConfig.get("salt");
        // The sign covers grant_type, appid, secret, timestamp, salt, sn and channelId in that
        // order, which differs from the query order; reordering this concatenation changes the
        // sign.
        String plainText = grant_type + appid + secret + timestamp + salt + myDeviceId + myChannel;
        ret = SHAUtils.encryptSHA1(plainText);

        return ret;
    }

    private String signForService(String tokenKey, String serviceName, String salt, String timestamp) {
        String ret = null;

        // Order: token key, service name, timestamp, salt, sn, channelId.
        String plainText = tokenKey + serviceName + timestamp + salt + myDeviceId + myChannel;
        ret = SHAUtils.encryptSHA1(plainText);

        return ret;
    }
}
