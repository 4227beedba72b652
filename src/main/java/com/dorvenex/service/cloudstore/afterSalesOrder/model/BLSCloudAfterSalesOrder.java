package com.dorvenex.service.cloudstore.afterSalesOrder.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;

import java.util.List;

/**
 * 售后单
 */
public class BLSCloudAfterSalesOrder extends BLSBaseModel {

    // 售后单号
    private String afterSalesOrderId;
    // 原订单号
    private String orderId;
    // 售后状态
    private int status;
    private String submitTime;
    private String statusDesc;
    private String statusAdditionalDesc;
    private String lastUpdateTime;
    // 售后类型
    private int type;
    // 退货方式
    private int returnType;
    private String refundOrderId;
    private String remark;
    // 退款金额
    private double refundAmount;
    private String refundImgUrl;
    // 回寄信息
    private BLSGoodsReturnDeliveryInfo returnDeliveryInfo;
    // 售后原因，详情里没有reason对象时为null
    private BLSAfterSalesReason reason;
    private BLSCloudOrderGoods goodsInfo;
    private BLSCloudShop shop;
    // 用户上传的图片
    private List<String> imgList;
    // 商家上传的图片
    private List<String> imgListFromShop;

    public BLSCloudAfterSalesOrder(String json) {
        super(json);
    }

    public String getAfterSalesOrderId() {
        return afterSalesOrderId;
    }

    public void setAfterSalesOrderId(String afterSalesOrderId) {
        this.afterSalesOrderId = afterSalesOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getStatusAdditionalDesc() {
        return statusAdditionalDesc;
    }

    public void setStatusAdditionalDesc(String statusAdditionalDesc) {
        this.statusAdditionalDesc = statusAdditionalDesc;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public String getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(String refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundImgUrl() {
        return refundImgUrl;
    }

    public void setRefundImgUrl(String refundImgUrl) {
        this.refundImgUrl = refundImgUrl;
    }

    public BLSGoodsReturnDeliveryInfo getReturnDeliveryInfo() {
        return returnDeliveryInfo;
    }

    public void setReturnDeliveryInfo(BLSGoodsReturnDeliveryInfo returnDeliveryInfo) {
        this.returnDeliveryInfo = returnDeliveryInfo;
    }

    public BLSAfterSalesReason getReason() {
        return reason;
    }

    public void setReason(BLSAfterSalesReason reason) {
        this.reason = reason;
    }

    public BLSCloudOrderGoods getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(BLSCloudOrderGoods goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public BLSCloudShop getShop() {
        return shop;
    }

    public void setShop(BLSCloudShop shop) {
        this.shop = shop;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<String> getImgListFromShop() {
        return imgListFromShop;
    }

    public void setImgListFromShop(List<String> imgListFromShop) {
        this.imgListFromShop = imgListFromShop;
    }
}
