/*
 * One coin statement line: an int amount, a direction in indicator, a type code and a Date. The
 * direction is kept separate from the amount.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.Date;

/**
 * 云币明细中的一条流水
 * 
 */
public class BLSCoinStatement extends BLSBaseModel {

    /** 云币数量 */
    private int amount;
    /** 收支方向：1为收入，-1为支出 */
    private int indicator;
    /** 流水类型：0-发送礼物，1-收礼物，2-发送弹幕，3-充值，4-做任务 */
    private int type;
    /** 发生时间 */
    private Date date;

    public BLSCoinStatement(String rsp) {
        super(rsp);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getIndicator() {
        return indicator;
    }

    public void setIndicator(int indicator) {
        this.indicator = indicator;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored Date object, not a copy, so changing it changes this record; setDate
     * likewise keeps the caller's reference.
     */
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
