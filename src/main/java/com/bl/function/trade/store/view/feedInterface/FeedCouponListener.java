/*
 * Callback for a feed item to report a tapped coupon by id.
 */
package com.bl.function.trade.store.view.feedInterface;

public interface FeedCouponListener {
    void clickCoupon(String couponId);
}
