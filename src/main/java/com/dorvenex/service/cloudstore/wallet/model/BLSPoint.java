/*
 * Holds a member's points balance and the points due to expire with their date, all as strings;
 * only the balance has a getter.
 */
package com.dorvenex.service.cloudstore.wallet.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 会员积分
 */
public class BLSPoint extends BLSBaseModel {

    /** 可用积分（只保留整数部分） */
    private String points;
    /** 即将过期的积分 */
    private String expirePoint;
    /** 积分过期日期 */
    private String expireDate;

    public BLSPoint(String json) {
        super(json);
    }

    /**
     * Returned as text, so parse it before doing arithmetic; Integer.parseInt turns "120" into
     * 120, for example.
     */
    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setExpirePoint(String expirePoint) {
        this.expirePoint = expirePoint;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
