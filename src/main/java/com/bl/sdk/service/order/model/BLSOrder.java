/*
 * Holds one order as plain fields, with a getter and setter for each, on top of BLSBaseModel with
 * the id passed to the constructor. OrderListParser in BLSOrderService fills only the order and
 * parent numbers, the submit date, the status and its description, the goods lines and three
 * amounts. Every other field keeps its default of 0.0 or null unless a caller sets it.
 */
package com.bl.sdk.service.order.model;

import com.bl.sdk.service.BLSBaseModel;
import com.bl.sdk.service.model.BLSAddress;
import com.bl.sdk.service.model.BLSCoupon;
import com.bl.sdk.service.model.BLSInvoiceInfo;
import com.bl.sdk.service.model.BLSOrderPayment;
import com.bl.sdk.service.model.BLSOrderStatus;
import com.bl.sdk.service.model.BLSPackage;
import com.bl.sdk.service.model.BLSPayInfo;
import com.bl.sdk.service.model.BLSSendInfo;
import com.bl.sdk.service.model.BLSStore;

import java.util.Date;
import java.util.List;

public class BLSOrder extends BLSBaseModel {
    private String parentOrderNo;
    private String orderNo;
    /**
     * Amounts are doubles. orderAmount comes from saleMoneySum, deliveryChargeAmount from sendCost
     * and orderPayAmount from needMoney in the list response.
     */
    private double orderAmount;
    private double deliveryChargeAmount;
    /**
     * Discount, service fee and total weight are not set by the list parser and read 0.0 unless a
     * caller sets them.
     */
    private double orderDiscountAmount;
    private double orderPayAmount;
    private double serviceFeeAmount;
    private double totalWeight;

    private String groupId;
    /**
     * Parsed from orderTime with pattern yyyy-MM-dd HH:mm:ss; stays null if that text fails to
     * parse.
     */
    private Date submitOrderDate;
    private String sendTimeFlag;
    /**
     * Status code and description are kept as the raw strings from orderStatus and
     * orderStatusDesc; nothing here checks that they agree.
     */
    private String orderStatus;
    private String orderStatusDesc;
    private String orderSourceCode;
    private String orderTypeCode;
    private String payNo;
    /**
     * Stays null for orders from the list parser, which reads no store data.
     */
    private BLSStore store;

    /**
     * Goods lines of the order. For parsed orders the list parser sets a LinkedList that may be
     * empty but is never null.
     */
    private List<BLSOrderGoods> goodsList;
    /**
     * Address, invoice, status history, promotions, payments, packages, delivery info and pay info
     * all stay null for orders built by the list parser.
     */
    private BLSAddress addressInfo;
    private BLSInvoiceInfo invoiceInfo;
    private List<BLSOrderStatus> statusHistoriesList;
    private List<BLSCoupon> promotionList;
    private List<BLSOrderPayment> paymentList;
    private List<BLSPackage> packageList;
    private BLSSendInfo sendInfo;
    private BLSPayInfo payInfo;
    /**
     * This id is held apart from orderNo, and setOrderNo only changes the field. The list parser
     * passes the same order number to both.
     */
    public BLSOrder(String ID) {
        super(ID);
    }

    public String getParentOrderNo() {
        return parentOrderNo;
    }

    public void setParentOrderNo(String parentOrderNo) {
        this.parentOrderNo = parentOrderNo;
    }
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }
    public double getDeliveryChargeAmount() {
        return deliveryChargeAmount;
    }

    public void setDeliveryChargeAmount(double deliveryChargeAmount) {
        this.deliveryChargeAmount = deliveryChargeAmount;
    }
    public double getOrderDiscountAmount() {
        return orderDiscountAmount;
    }

    public void setOrderDiscountAmount(double orderDiscountAmount) {
        this.orderDiscountAmount = orderDiscountAmount;
    }
    public double getOrderPayAmount() {
        return orderPayAmount;
    }

    public void setOrderPayAmount(double orderPayAmount) {
        this.orderPayAmount = orderPayAmount;
    }
    public double getServiceFeeAmount() {
        return serviceFeeAmount;
    }

    public void setServiceFeeAmount(double serviceFeeAmount) {
        this.serviceFeeAmount = serviceFeeAmount;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Date getSubmitOrderDate() {
        return submitOrderDate;
    }

    public void setSubmitOrderDate(Date submitOrderDate) {
        this.submitOrderDate = submitOrderDate;
    }

    public String getSendTimeFlag() {
        return sendTimeFlag;
    }

    public void setSendTimeFlag(String sendTimeFlag) {
        this.sendTimeFlag = sendTimeFlag;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getOrderSourceCode() {
        return orderSourceCode;
    }

    public void setOrderSourceCode(String orderSourceCode) {
        this.orderSourceCode = orderSourceCode;
    }

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    /**
     * Returns the stored list itself, so edits made through it change this order.
     */
    public List<BLSOrderGoods> getGoodsList() {
        return goodsList;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * here.
     */
    public void setGoodsList(List<BLSOrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public BLSAddress getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(BLSAddress addressInfo) {
        this.addressInfo = addressInfo;
    }

    public List<BLSOrderStatus> getStatusHistoriesList() {
        return statusHistoriesList;
    }

    /**
     * Like setGoodsList, this keeps the caller's list reference rather than a copy. So do the
     * promotion, payment and package setters below.
     */
    public void setStatusHistoriesList(List<BLSOrderStatus> statusHistoriesList) {
        this.statusHistoriesList = statusHistoriesList;
    }

    public List<BLSCoupon> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<BLSCoupon> promotionList) {
        this.promotionList = promotionList;
    }

    public List<BLSOrderPayment> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<BLSOrderPayment> paymentList) {
        this.paymentList = paymentList;
    }

    public List<BLSPackage> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<BLSPackage> packageList) {
        this.packageList = packageList;
    }

    public BLSPayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(BLSPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public BLSSendInfo getSendInfo() {
        return sendInfo;
    }

    public void setSendInfo(BLSSendInfo sendInfo) {
        this.sendInfo = sendInfo;
    }

    public BLSInvoiceInfo getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(BLSInvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public BLSStore getStore() {
        return store;
    }

    public void setStore(BLSStore store) {
        this.store = store;
    }
}
