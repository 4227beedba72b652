/*
 * Pairs an integer tip status with its sales tip text, both plain get/set fields on top of
 * BLSBaseModel.
 */
package com.dorvenex.service.cloudstore.shop.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSSalesTip extends BLSBaseModel {
    /**
     * Reads 0 when no setter has run.
     */
    private int tipStatus;
    private String salesTip;

    public BLSSalesTip(String rawJson) {
        super(rawJson);
    }

    public int getTipStatus(){
        return this.tipStatus;
    }
    public void setTipStatus(int tipStatus){
        this.tipStatus=tipStatus;
    }
    public String getSalesTip(){
        return this.salesTip;
    }
    public void setSalesTip(String salesTip){
        this.salesTip=salesTip;
    }

}
