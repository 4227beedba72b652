/*
 * Carries a payment tip as an int status plus title and content strings, with plain getters and
 * setters; the JSON string given to the constructor is handed to BLSBaseModel.
 */
package com.dorvenex.service.cloudstore.other.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSPaymentTip extends BLSBaseModel {
    private int tipStatus;

    private String paymentTipTitle;

    private String paymentTipContent;

    public BLSPaymentTip(String json) {
        super(json);
    }

    /**
     * The status is a raw int; this class defines no named values for it.
     */
    public int getTipStatus() {
        return tipStatus;
    }

    public void setTipStatus(int tipStatus) {
        this.tipStatus = tipStatus;
    }

    public String getPaymentTipTitle() {
        return paymentTipTitle;
    }

    public void setPaymentTipTitle(String paymentTipTitle) {
        this.paymentTipTitle = paymentTipTitle;
    }

    public String getPaymentTipContent() {
        return paymentTipContent;
    }

    public void setPaymentTipContent(String paymentTipContent) {
        this.paymentTipContent = paymentTipContent;
    }
}
