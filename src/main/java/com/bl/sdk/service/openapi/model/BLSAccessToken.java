/*
 * The constructor only passes the model name to BLSBaseModel. The three fields have getters only:
 * the strings start null and expiresIn starts at 0.
 */
package com.bl.sdk.service.openapi.model;

import com.bl.sdk.service.BLSBaseModel;

/**
 * open API 的访问令牌：accessToken 随每个 open API 请求发送，tokenKey 参与请求签名，expiresIn 为有效秒数
 */
public class BLSAccessToken extends BLSBaseModel {
    private String accessToken;
    private String tokenKey;
    private long expiresIn;

    public BLSAccessToken(String modelName) {
        super(modelName);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
