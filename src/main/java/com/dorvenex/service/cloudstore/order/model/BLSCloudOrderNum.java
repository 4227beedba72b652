/*
 * Pairs an order status title with an integer order count, both behind plain getters and setters;
 * the constructor hands its string to BLSBaseModel unchanged.
 */
package com.dorvenex.service.cloudstore.order.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSCloudOrderNum extends BLSBaseModel {

    private String orderStatusTitle;

    private int orderNum;

    public BLSCloudOrderNum(String s) {
        super(s);
    }

    public String getOrderStatusTitle() {
        return this.orderStatusTitle;
    }

    public void setOrderStatusTitle(String orderStatusTitle) {
        this.orderStatusTitle = orderStatusTitle;
    }

    public int getOrderNum() {
        return this.orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

}
