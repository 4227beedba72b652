/*
 * Holds a signature, a response timestamp string and a list of authCode strings as plain get/set
 * properties on top of BLSBaseModel.
 */
package com.dorvenex.service.cloudstore.wallet.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.List;

public class BLSAuthCode extends BLSBaseModel {

    private String signature;
    private String resTimeStamp;
    private List<String> authCode;

    /**
     * Hands the JSON string unchanged to BLSBaseModel; this constructor itself assigns none of the
     * three fields.
     */
    public BLSAuthCode(String json) {
        super(json);
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getResTimeStamp() {
        return resTimeStamp;
    }

    public void setResTimeStamp(String resTimeStamp) {
        this.resTimeStamp = resTimeStamp;
    }

    public List<String> getAuthCode() {
        return authCode;
    }

    public void setAuthCode(List<String> authCode) {
        this.authCode = authCode;
    }
}
