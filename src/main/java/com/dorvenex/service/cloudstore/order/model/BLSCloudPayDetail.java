/*
 * Holds one title-and-amount row of an order's cost breakdown; there are no setters, so nothing in
 * this class assigns either value.
 */
package com.dorvenex.service.cloudstore.order.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 订单金额明细中的一行，如"商品总额"、"运费"、"保价费"
 */
public class BLSCloudPayDetail extends BLSBaseModel {

    /** 明细名称 */
    private String title;
    /** 金额文案，如"12.00" */
    private String amount;

    public BLSCloudPayDetail(String name) {
        super(name);
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }
}
