/*
 * Coupon message: BLSBaseMessage's shared fields plus a title, which stays null until set.
 */
package com.dorvenex.service.cloudstore.member.model;

/**
 * 优惠券消息（type=3）
 */
public class BLSCouponMessage extends BLSBaseMessage {

    /** 标题 */
    private String title;

    public BLSCouponMessage(String name) {
        super(name);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
