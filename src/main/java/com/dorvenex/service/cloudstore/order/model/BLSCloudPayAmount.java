/*
 * Carries the amounts for paying an order: pay and order amounts, a discount, points figures and a
 * list of BLSCloudPayDetail entries, each with a plain getter and setter. No arithmetic is done
 * here, so nothing ties payAmount to orderAmount, discountAmount or pointsAmount.
 */
package com.dorvenex.service.cloudstore.order.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.List;

public class BLSCloudPayAmount extends BLSBaseModel {
    private double payAmount;
    private double orderAmount;
    /**
     * The list is stored and returned as the same reference, and it stays null until set.
     */
    private List<BLSCloudPayDetail> payDetailsList;
    /**
     * maxUsePoint is an int, while pointsAmount and maxUsePointsAmount are doubles; all of them
     * read 0 until set.
     */
    private int maxUsePoint;
    private double pointsAmount;
    private double maxUsePointsAmount;
    private double discountAmount;
    /**
     * pointsDisable is exposed as the raw int with no boolean getter, so callers decide what each
     * value means.
     */
    private int pointsDisable;

    public BLSCloudPayAmount(String s) {
        super(s);
    }

    public double getPayAmount() {
        return this.payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getOrderAmount() {
        return this.orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public List<BLSCloudPayDetail> getPayDetailsList() {
        return this.payDetailsList;
    }

    public void setPayDetailsList(List<BLSCloudPayDetail> payDetailsList) {
        this.payDetailsList = payDetailsList;
    }

    public int getMaxUsePoint() {
        return this.maxUsePoint;
    }

    public void setMaxUsePoint(int maxUsePoint) {
        this.maxUsePoint = maxUsePoint;
    }

    public double getPointsAmount() {
        return this.pointsAmount;
    }

    public void setPointsAmount(double pointsAmount) {
        this.pointsAmount = pointsAmount;
    }

    public double getMaxUsePointsAmount() {
        return this.maxUsePointsAmount;
    }

    public void setMaxUsePointsAmount(double maxUsePointsAmount) {
        this.maxUsePointsAmount = maxUsePointsAmount;
    }

    public double getDiscountAmount() {
        return this.discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getPointsDisable() {
        return this.pointsDisable;
    }

    public void setPointsDisable(int pointsDisable) {
        this.pointsDisable = pointsDisable;
    }
}
