/*
 * Carries a delivery company's identifier and title as two strings with getters and setters;
 * BLSGoodsReturnDeliveryInfo holds one of these.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 物流公司
 */
public class BLSCloudDeliveryCompany extends BLSBaseModel {

    /**
     * Kept as a String, so no numeric form is assumed; null until set.
     */
    private String deliveryCompanyId;
    private String deliveryCompanyTitle;

    /**
     * Only passes the JSON text to BLSBaseModel; both fields stay null here.
     */
    public BLSCloudDeliveryCompany(String json) {
        super(json);
    }

    public String getDeliveryCompanyId() {
        return deliveryCompanyId;
    }

    public void setDeliveryCompanyId(String deliveryCompanyId) {
        this.deliveryCompanyId = deliveryCompanyId;
    }

    public String getDeliveryCompanyTitle() {
        return deliveryCompanyTitle;
    }

    public void setDeliveryCompanyTitle(String deliveryCompanyTitle) {
        this.deliveryCompanyTitle = deliveryCompanyTitle;
    }
}
