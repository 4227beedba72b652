/*
 * Describes one coin top-up package, read-only: its ID, the coins granted as an int and the price
 * in yuan as a double.
 */
package com.dorvenex.service.cloudstore.other.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 云币充值套餐
 */
public class BLSRecharge extends BLSBaseModel {

    /** 充值套餐ID */
    private String id;
    /** 可获得的云币数量 */
    private int rechargeCoinCount;
    /** 需支付的人民币金额 */
    private double usedRMBAmount;

    public BLSRecharge(String json) {
        super(json);
    }

    public String getId() {
        return id;
    }

    public int getRechargeCoinCount() {
        return rechargeCoinCount;
    }

    public double getUsedRMBAmount() {
        return usedRMBAmount;
    }
}
