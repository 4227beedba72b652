/*
 * Stores session strings set one by one and returned unchanged; nothing here parses, validates or
 * defaults them, and no value is derived from another.
 */
package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * Session data model holding a set of String values, mostly named after URLs, orders, payment
 * searches and queue requests, plus two merchant ids. It does not override toString, so it has no
 * JSON output of its own here.
 */
public class BLSSession extends BLSBaseModel {

    private String avatarUrl;
    /**
     * payNotifyCommonUrl and payNotifyUrl are separate values, so setting one leaves the other
     * null until it is set too.
     */
    private String payNotifyCommonUrl;
    private String payNotifyUrl;
    private String rechargeGoodsDetailUrl;
    private String rechargeOrder;
    private String commonPaymentTypeDetail;
    private String commonPaymentDetail;
    private String commonPaymentOrder;
    private String searchCommonPayment;
    private String searchCommonPaymentByTime;
    private String searchRechargeOrder;
    private String queueDetailStand;
    /**
     * queuereqDetailStand and queueDetailStand are distinct fields with their own accessors;
     * writing one never changes the other.
     */
    private String queuereqDetailStand;
    private String queuereqGetOrderDetailStand;
    private String queuereqCancelOrderDetailStand;
    /**
     * The two merchant ids are independent; nothing ties virtualMerId to realMerId or checks that
     * either is set.
     */
    private String virtualMerId;
    private String realMerId;
    /**
     * servicePath goes unchanged to BLSBaseModel. Every field starts as null until its setter is
     * called.
     */
    public BLSSession(String servicePath) {
        super(servicePath);
    }

    /**
     * Each getter returns the stored String as is, with no default and no check, so callers must
     * handle null.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Setters accept null and overwrite without checks, so passing null clears the stored value.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPayNotifyCommonUrl() {
        return payNotifyCommonUrl;
    }

    public void setPayNotifyCommonUrl(String payNotifyCommonUrl) {
        this.payNotifyCommonUrl = payNotifyCommonUrl;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getRechargeGoodsDetailUrl() {
        return rechargeGoodsDetailUrl;
    }

    public void setRechargeGoodsDetailUrl(String rechargeGoodsDetailUrl) {
        this.rechargeGoodsDetailUrl = rechargeGoodsDetailUrl;
    }

    public String getRechargeOrder() {
        return rechargeOrder;
    }

    public void setRechargeOrder(String rechargeOrder) {
        this.rechargeOrder = rechargeOrder;
    }

    public String getCommonPaymentTypeDetail() {
        return commonPaymentTypeDetail;
    }

    public void setCommonPaymentTypeDetail(String commonPaymentTypeDetail) {
        this.commonPaymentTypeDetail = commonPaymentTypeDetail;
    }

    public String getCommonPaymentDetail() {
        return commonPaymentDetail;
    }

    public void setCommonPaymentDetail(String commonPaymentDetail) {
        this.commonPaymentDetail = commonPaymentDetail;
    }

    public String getCommonPaymentOrder() {
        return commonPaymentOrder;
    }

    public void setCommonPaymentOrder(String commonPaymentOrder) {
        this.commonPaymentOrder = commonPaymentOrder;
    }

    public String getSearchCommonPayment() {
        return searchCommonPayment;
    }

    public void setSearchCommonPayment(String searchCommonPayment) {
        this.searchCommonPayment = searchCommonPayment;
    }

    public String getSearchCommonPaymentByTime() {
        return searchCommonPaymentByTime;
    }

    public void setSearchCommonPaymentByTime(String searchCommonPaymentByTime) {
        this.searchCommonPaymentByTime = searchCommonPaymentByTime;
    }

    public String getSearchRechargeOrder() {
        return searchRechargeOrder;
    }

    public void setSearchRechargeOrder(String searchRechargeOrder) {
        this.searchRechargeOrder = searchRechargeOrder;
    }

    public String getQueueDetailStand() {
        return queueDetailStand;
    }

    public void setQueueDetailStand(String queueDetailStand) {
        this.queueDetailStand = queueDetailStand;
    }

    public String getQueuereqDetailStand() {
        return queuereqDetailStand;
    }

    public void setQueuereqDetailStand(String queuereqDetailStand) {
        this.queuereqDetailStand = queuereqDetailStand;
    }

    public String getQueuereqGetOrderDetailStand() {
        return queuereqGetOrderDetailStand;
    }

    public void setQueuereqGetOrderDetailStand(String queuereqGetOrderDetailStand) {
        this.queuereqGetOrderDetailStand = queuereqGetOrderDetailStand;
    }

    public String getQueuereqCancelOrderDetailStand() {
        return queuereqCancelOrderDetailStand;
    }

    public void setQueuereqCancelOrderDetailStand(String queuereqCancelOrderDetailStand) {
        this.queuereqCancelOrderDetailStand = queuereqCancelOrderDetailStand;
    }

    public String getVirtualMerId() {
        return virtualMerId;
    }

    public void setVirtualMerId(String virtualMerId) {
        this.virtualMerId = virtualMerId;
    }

    public String getRealMerId() {
        return realMerId;
    }

    public void setRealMerId(String realMerId) {
        this.realMerId = realMerId;
    }
}
