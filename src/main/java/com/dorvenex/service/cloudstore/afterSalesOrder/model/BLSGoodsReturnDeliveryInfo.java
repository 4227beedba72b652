/*
 * Describes a return shipment: a delivery number, the BLSCloudDeliveryCompany carrying it and a
 * return address, each with a getter and setter.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 售后回寄信息
 */

public class BLSGoodsReturnDeliveryInfo extends BLSBaseModel {

    private String deliveryNo;

    /**
     * Nested model, so the company's id and title are reached through this object; null until set.
     */
    private BLSCloudDeliveryCompany deliveryCompany;

    private String returnAddress;

    /**
     * Passes the JSON text on to BLSBaseModel without assigning any of the three fields.
     */
    public BLSGoodsReturnDeliveryInfo(String json) {
        super(json);
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public BLSCloudDeliveryCompany getDeliveryCompany() {
        return deliveryCompany;
    }

    public void setDeliveryCompany(BLSCloudDeliveryCompany deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }
}
