/*
 * A model holding a jump URL and an int coupon-center type, each with a getter and setter; the
 * constructor only forwards its name to BLSBaseModel.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSCMSCouponContent extends BLSBaseModel  {
    private String jumpUrl;
    /**
     * This is a primitive int, so it reads 0 until setCouponCenterType is called.
     */
    private int couponCenterType;


    public BLSCMSCouponContent (String name ){
        super(name);
    }
    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getCouponCenterType() {
        return couponCenterType;
    }

    public void setCouponCenterType(int couponCenterType) {
        this.couponCenterType = couponCenterType;
    }
}
