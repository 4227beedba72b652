/*
 * Holds the sale terms of an item: prices, purchase limits, stock, time windows, tax rate and
 * activity code. It is a BLSBaseModel with plain getters and setters and no logic of its own.
 */
package com.bl.sdk.service.model;

import com.bl.sdk.service.BLSBaseModel;

import java.util.Date;

public class BLSSale extends BLSBaseModel {
    private double marketPrice;
    private double goodsPrice;
    /**
     * saleType is reached through two accessor pairs, getSType/setSType and
     * getSaleType/setSaleType; both read and write this one field, so a value set through either
     * is seen through the other.
     */
    private int saleType;
    private String sellInfo;
    private String sellPoint;
    /**
     * limitBuyCount and limitBuyPersonCount are independent fields; no check here keeps one within
     * the other.
     */
    private int limitBuyCount;
    private int limitBuyPersonCount;
    /**
     * Numeric fields have no initializer, so stock, limits, prices and taxRate read as 0 or 0.0
     * until set; unlike BLSGoods, an unset stock here looks like zero stock.
     */
    private int stockCount;
    /**
     * The Date fields start as null and the setters store the caller's Date object itself, so
     * mutating that Date later changes what the getters return.
     */
    private Date preStartTime;
    private Date preEndTime;
    private Date saleDate;
    private int proSellBit;
    private double taxRate;
    private String activeCode;
    private Date endDate;


    public BLSSale(String modelName) {
        super(modelName);
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getSType() {
        return saleType;
    }

    public void setSType(int sType) {
        saleType = sType;
    }

    public String getSellInfo() {
        return sellInfo;
    }

    public void setSellInfo(String sellInfo) {
        this.sellInfo = sellInfo;
    }

    public String getSellPoint() {
        return sellPoint;
    }

    public void setSellPoint(String sellPoint) {
        this.sellPoint = sellPoint;
    }

    public int getLimitBuyCount() {
        return limitBuyCount;
    }

    public void setLimitBuyCount(int limitBuyCount) {
        this.limitBuyCount = limitBuyCount;
    }

    public int getLimitBuyPersonCount() {
        return limitBuyPersonCount;
    }

    public void setLimitBuyPersonCount(int limitBuyPersonCount) {
        this.limitBuyPersonCount = limitBuyPersonCount;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public Date getPreStartTime() {
        return preStartTime;
    }

    public void setPreStartTime(Date preStartTime) {
        this.preStartTime = preStartTime;
    }

    public Date getPreEndTime() {
        return preEndTime;
    }

    public void setPreEndTime(Date preEndTime) {
        this.preEndTime = preEndTime;
    }

    public Date getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(Date saleDate) {
        this.saleDate = saleDate;
    }

    public int getProSellBit() {
        return proSellBit;
    }

    public void setProSellBit(int proSellBit) {
        this.proSellBit = proSellBit;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
