/*
 * Carries payment data: a cipher string, a payment method id and its display text, each set and
 * read through plain accessors on top of the BLSBaseModel name given to the constructor.
 */
package com.bl.sdk.service.model;

import com.bl.sdk.service.BLSBaseModel;

public class BLSPayInfo extends BLSBaseModel {
    private String cipher;
    private String payMetId;
    private String payMetString;

    public BLSPayInfo(String modelName) {
        super(modelName);
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public String getPayMetId() {
        return payMetId;
    }

    public void setPayMetId(String payMetId) {
        this.payMetId = payMetId;
    }

    public String getPayMetString() {
        return payMetString;
    }

    public void setPayMetString(String payMetString) {
        this.payMetString = payMetString;
    }
}
