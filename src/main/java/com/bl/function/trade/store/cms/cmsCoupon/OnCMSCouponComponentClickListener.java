/*
 * Callbacks from the coupon strip: claim a coupon, open the coupon package, or follow a jump URL.
 */
package com.bl.function.trade.store.cms.cmsCoupon;

/**
 * 优惠券组件点击回调接口
 *
 */

public interface OnCMSCouponComponentClickListener {
    void onClickCoupon(String couponTemplateId);

    void onClickCouponPackage();

    void onClickJumpUrl(String url);

}
