package com.dorvenex.service.cloudstore.afterSalesOrder.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 售后原因
 */
public class BLSAfterSalesReason extends BLSBaseModel {

    private String reasonId;
    private String reasonDesc;

    public BLSAfterSalesReason(String json) {
        super(json);
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }
}
