/*
 * Holds the data of one order receipt: identifiers, transaction text, shop and staff names, a
 * total amount, points figures and three raw JSON arrays. Every member is a plain getter or setter
 * with no conversion, and the constructor passes its string to BLSBaseModel.
 */
package com.dorvenex.service.cloudstore.order.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.google.gson.JsonArray;

public class BLSCloudOrderReceipt extends BLSBaseModel {
    private String orderId;
    private String receiptTitle;
    private String transCode;
    /**
     * transDate is plain text, and it is neither parsed nor checked.
     */
    private String transDate;
    private String counterNo;
    private String shopName;
    private String employee;
    @Exclude
    private JsonArray goodsList;
    @Exclude
    private JsonArray paymentList;
    /**
     * totalAmount is a double, so it reads 0.0 when never set and carries no currency or rounding
     * of its own.
     */
    private double totalAmount;
    private String account;
    /**
     * Both points fields are ints that read 0 until set, and nothing here relates pointsRemain to
     * pointsCount.
     */
    private int pointsCount;
    private int pointsRemain;
    @Exclude
    private JsonArray stampList;

    public BLSCloudOrderReceipt(String s) {
        super(s);
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReceiptTitle() {
        return this.receiptTitle;
    }

    public void setReceiptTitle(String receiptTitle) {
        this.receiptTitle = receiptTitle;
    }

    public String getTransCode() {
        return this.transCode;
    }

    public void setTransCode(String transCode) {
        this.transCode = transCode;
    }

    public String getTransDate() {
        return this.transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getCounterNo() {
        return this.counterNo;
    }

    public void setCounterNo(String counterNo) {
        this.counterNo = counterNo;
    }

    public String getEmployee() {
        return this.employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    /**
     * The getter returns the stored array itself, so changes a caller makes to it show up in this
     * model.
     */
    public JsonArray getGoodsList() {
        return this.goodsList;
    }

    public void setGoodsList(JsonArray goodsList) {
        this.goodsList = goodsList;
    }

    public JsonArray getPaymentList() {
        return this.paymentList;
    }

    public void setPaymentList(JsonArray paymentList) {
        this.paymentList = paymentList;
    }

    public double getTotalAmount() {
        return this.totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getPointsCount() {
        return this.pointsCount;
    }

    public void setPointsCount(int pointsCount) {
        this.pointsCount = pointsCount;
    }

    public int getPointsRemain() {
        return this.pointsRemain;
    }

    public void setPointsRemain(int pointsRemain) {
        this.pointsRemain = pointsRemain;
    }

    public JsonArray getStampList() {
        return this.stampList;
    }

    public void setStampList(JsonArray stampList) {
        this.stampList = stampList;
    }

    public String getShopName() {
        return this.shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
