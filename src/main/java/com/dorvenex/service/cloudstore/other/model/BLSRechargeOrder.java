/*
 * Models a recharge order built from a JSON string, with identifier, expiry window, callback URL,
 * submit timestamp, remaining payable time and paid flag, each behind a getter and setter pair.
 * The constructor only forwards the JSON to BLSBaseModel, and nothing here derives leftTime from
 * expireIn or submitOrderTime; each value is stored exactly as set.
 */
package com.dorvenex.service.cloudstore.other.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 充值订单
 */
public class BLSRechargeOrder extends BLSBaseModel {

    // 充值订单id。
    private String orderNo;

    // 失效时间，表示该时间段内订单可支付
    private int expireIn;

    // 支付成功回调地址
    private String callbackUrl;

    // 请求创建订单的时间戳
    private long submitOrderTime;

    // 剩余可支付时间
    private int leftTime;

    // 该订单是否已被支付
    private int isOrderPayed;

    /**
     * Passes the JSON to BLSBaseModel without reading it here.
     */
    public BLSRechargeOrder(String json) {
        super(json);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getExpireIn() {
        return expireIn;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    /**
     * A long, unlike the int time fields, so it can hold timestamp values larger than 2147483647.
     */
    public long getSubmitOrderTime() {
        return submitOrderTime;
    }

    public void setSubmitOrderTime(long submitOrderTime) {
        this.submitOrderTime = submitOrderTime;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * The paid flag is an int, not a boolean, so callers compare numeric codes.
     */
    public int getIsOrderPayed() {
        return isOrderPayed;
    }

    public void setIsOrderPayed(int isOrderPayed) {
        this.isOrderPayed = isOrderPayed;
    }

}
