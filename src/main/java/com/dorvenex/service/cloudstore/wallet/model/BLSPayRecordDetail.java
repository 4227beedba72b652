/*
 * Holds one payment-code payment record, as shown in a payment result or in the payment history.
 * Values are assigned through setters and read through getters, with no logic between them. Many
 * fields, such as the merchant ID, device number and signature, have setters but no getters, so
 * code outside this class cannot read them back from it.
 */
package com.dorvenex.service.cloudstore.wallet.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 付款码支付记录详情（支付结果、支付历史中的一笔）
 */
public class BLSPayRecordDetail extends BLSBaseModel {

    /** 商户号 */
    private String merId;
    /** 商户订单号 */
    private String merOrderNo;
    /** 门店ID */
    private String storeId;
    /** 门店名称 */
    private String storeName;
    /** 设备号 */
    private String deviceNo;
    /** 商品信息 */
    private String goodsInfo;
    /** 订单金额（分） */
    private Double orderAmt;
    /** 支付金额（分） */
    private Double payAmt;
    /** 订单状态 */
    private String orderStatus;
    /** 支付订单号 */
    private String payOrderNo;
    /** 支付类型 */
    private String payType;
    /** 支付方式名称 */
    private String payName;
    /** 支付资金模式 */
    private String payCapMod;
    /** 支付日期 */
    private String payDate;
    /** 支付时间 */
    private String payTime;
    /** 退款标识：0-支付，1-已退款 */
    private String refundFlag;
    /** 银行流水号 */
    private String bankSeqId;
    /** 渠道支付订单号 */
    private String chlPayOrderNo;
    /** 渠道支付订单日期 */
    private String chlPayOrderDate;
    /** 交易日期 */
    private String tranDate;
    /** 交易时间 */
    private String tranTime;
    /** 应答时间戳 */
    private String resTimeStamp;
    /** 签名 */
    private String signature;


    /**
     * The json string goes to BLSBaseModel as it is; nothing in this class parses it.
     */
    public BLSPayRecordDetail(String json) {
        super(json);
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getMerOrderNo() {
        return merOrderNo;
    }

    public void setMerOrderNo(String merOrderNo) {
        this.merOrderNo = merOrderNo;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * Amounts are boxed Doubles in fen and may be null; 1250, for example, means 12.50 yuan.
     */
    public void setOrderAmt(Double orderAmt) {
        this.orderAmt = orderAmt;
    }

    /**
     * Returns null if the amount was never set, and unboxing that straight into a double throws
     * NullPointerException, so check for null first. To show yuan, divide by 100, so that 990
     * gives 9.90.
     */
    public Double getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(Double payAmt) {
        this.payAmt = payAmt;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayCapMod(String payCapMod) {
        this.payCapMod = payCapMod;
    }

    /**
     * Date and time are kept as two separate strings, so a full timestamp for display has to join
     * getPayDate and getPayTime.
     */
    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * The flag is a String, not a number, so test a refund with "1".equals(flag); == on strings
     * compares references.
     */
    public String getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public void setBankSeqId(String bankSeqId) {
        this.bankSeqId = bankSeqId;
    }

    public void setChlPayOrderNo(String chlPayOrderNo) {
        this.chlPayOrderNo = chlPayOrderNo;
    }

    public void setChlPayOrderDate(String chlPayOrderDate) {
        this.chlPayOrderDate = chlPayOrderDate;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public void setTranTime(String tranTime) {
        this.tranTime = tranTime;
    }

    public void setResTimeStamp(String resTimeStamp) {
        this.resTimeStamp = resTimeStamp;
    }

    /**
     * Stored as given; nothing in this class checks it against the other fields.
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

}
