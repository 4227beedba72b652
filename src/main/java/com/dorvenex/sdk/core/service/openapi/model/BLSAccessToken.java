/*
 * Holds the token fields filled by Gson by name or by the setters; expiresIn is a length in
 * seconds, not a point in time, so the caller adds it to when the token was received.
 */
package com.dorvenex.sdk.core.service.openapi.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * open API 的访问令牌（请求 1000 的结果，由 Gson 按字段名解析）：
 * accessToken 随每个 open API 请求发送，tokenKey 参与请求签名，expiresIn 为有效秒数。
 */
public class BLSAccessToken extends BLSBaseModel {

    private String accessToken;
    private String tokenKey;
    /**
     * Zero when the field is missing from the response.
     */
    private long expiresIn;

    public BLSAccessToken(String modelName) {
        super(modelName);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
