/*
 * Holds one payment option offered for the payment code; only payName and payType can be read
 * back, while indexNo and status can be set but have no getters.
 */
package com.dorvenex.service.cloudstore.wallet.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 付款码可选的支付方式
 */
public class BLSPaymentMethod extends BLSBaseModel {

    /** 序号 */
    private String indexNo;
    /** 支付方式名称 */
    private String payName;
    /** 状态 */
    private int status;
    /** 支付类型 */
    private String payType;

    public BLSPaymentMethod(String json) {
        super(json);
    }

    public void setIndexNo(String indexNo) {
        this.indexNo = indexNo;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A String here, as in BLSPayRecordDetail, so compare it with equals.
     */
    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
