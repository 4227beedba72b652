/*
 * Wraps the on-site order requests of BLSOnSiteOrderService behind one shared instance. Each
 * method fetches the service singleton, asks it for the request builder registered under a
 * REQUEST_RESTFUL_ constant and casts the builder to its concrete type. It then fills in the
 * member token and order fields and returns the promise from service.exec. No state is kept
 * between calls, so the methods can run in any order. isOrderAvailable is the only method that
 * builds on another: it adds a result check to queryOnSiteOrder.
 */
package com.bl.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.siteOrder.BLSOnSiteOrderService;
import com.dorvenex.service.cloudstore.siteOrder.BLSQueryOnSiteOrderBuilder;
import com.dorvenex.service.cloudstore.siteOrder.BLSQueryOnSiteOrderComCouponsBuilder;
import com.dorvenex.service.cloudstore.siteOrder.BLSQueryOnSiteOrderCouponsBuilder;
import com.dorvenex.service.cloudstore.siteOrder.BLSQueryOnSiteOrderPriceBuilder;
import com.dorvenex.service.cloudstore.siteOrder.BLSSubmitOnSiteOrderBuilder;
import com.dorvenex.service.cloudstore.siteOrder.model.BLSOnSiteOrder;

import java.util.List;

/**
 * 优购现场（面对面支付核销）订单：查询订单、可用优惠券、组合优惠、价格，提交订单。
 * 每个方法新建一个请求并返回未处理的 Promise。
 */
public class OnSiteOrderContext {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static OnSiteOrderContext sInstance = new OnSiteOrderContext();

    public static OnSiteOrderContext getInstance() {
        return sInstance;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain an instance.
     */
    private OnSiteOrderContext() {
    }

    /**
     * 查询现场订单（2201）
     */
    public BLPromise queryOnSiteOrder(@NonNull String memberToken, @NonNull String orderId) {
        BLSOnSiteOrderService service = BLSOnSiteOrderService.Companion.getInstance();
        // The cast relies on the service returning a BLSQueryOnSiteOrderBuilder for this constant;
        // any other builder type throws ClassCastException here.
        BLSQueryOnSiteOrderBuilder builder = (BLSQueryOnSiteOrderBuilder) service.getRequestBuilder(BLSOnSiteOrderService.REQUEST_RESTFUL_QUERY_ON_SITE_ORDER);
        // The builder setters return the builder, which lets the token and order id be chained.
        builder.setMemberToken(memberToken).setOrderId(orderId);
        return service.exec(builder.build());
    }

    /**
     * 订单是否仍可支付：查询现场订单，倒计时已结束时以异常结束
     */
    public BLPromise isOrderAvailable(@NonNull String memberToken, @NonNull String orderId) {
        return queryOnSiteOrder(memberToken, orderId).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // Both checks must pass; a result of another type, or a countdown of 0 or below
                // such as 0 or -5, falls through to the exception.
                if (result instanceof BLSOnSiteOrder && ((BLSOnSiteOrder) result).getAvailableCountdown() > 0) {
                    return result;
                }
                // The Exception is returned as the handler's result rather than thrown, and what
                // the promise does with it is up to BLPromise.
                return new Exception("订单已失效");
            }
        });
    }

    /**
     * 查询订单可用优惠券（2202），结果为优惠券列表，data 为默认选中的券码
     */
    public BLPromise queryOnSiteOrderCoupons(@NonNull String memberToken, @NonNull String orderId) {
        BLSOnSiteOrderService service = BLSOnSiteOrderService.Companion.getInstance();
        BLSQueryOnSiteOrderCouponsBuilder builder = (BLSQueryOnSiteOrderCouponsBuilder) service.getRequestBuilder(BLSOnSiteOrderService.REQUEST_RESTFUL_QUERY_ON_SITE_ORDER_COUPONS);
        builder.setMemberToken(memberToken).setOrderId(orderId);
        return service.exec(builder.build());
    }

    /**
     * 按已选券码查询组合优惠（2203）：可再选的券码和两项优惠金额
     */
    public BLPromise queryOnSiteOrderCompositeCoupons(@NonNull String memberToken, @NonNull String orderId,
                                                      @NonNull List<String> couponCodeList,
                                                      @NonNull List<String> selectedCouponCodeList) {
        BLSOnSiteOrderService service = BLSOnSiteOrderService.Companion.getInstance();
        BLSQueryOnSiteOrderComCouponsBuilder builder = (BLSQueryOnSiteOrderComCouponsBuilder) service.getRequestBuilder(BLSOnSiteOrderService.REQUEST_RESTFUL_QUERY_ON_SITE_ORDER_COMPOSITE_COUPONS);
        // Both lists are passed as given and go into separate request fields.
        builder.setMemberToken(memberToken).setOrderId(orderId)
                .setCouponCodeList(couponCodeList)
                .setSelectedCouponCodeList(selectedCouponCodeList);
        return service.exec(builder.build());
    }

    /**
     * 按所选优惠券和积分查询应付金额（2204）
     */
    public BLPromise queryOnSiteOrderPrice(@NonNull String memberToken, @NonNull String orderId,
                                           @Nullable List<String> couponList, int points) {
        BLSOnSiteOrderService service = BLSOnSiteOrderService.Companion.getInstance();
        BLSQueryOnSiteOrderPriceBuilder builder = (BLSQueryOnSiteOrderPriceBuilder) service.getRequestBuilder(BLSOnSiteOrderService.REQUEST_RESTFUL_QUERY_ON_SITE_ORDER_PRICE);
        // couponList may be null and is passed through unchanged; points is sent as given, with no
        // range check here.
        builder.setMemberToken(memberToken).setOrderId(orderId).setCouponList(couponList).setPoints(points);
        return service.exec(builder.build());
    }

    /**
     * 提交现场订单（2205），结果 data 为订单号
     */
    public BLPromise submitOnSiteOrder(@NonNull String memberToken, double longitude, double latitude,
                                       @Nullable String mmc, @Nullable String mmcP, @Nullable String cmMmc,
                                       @NonNull BLSCloudOrder order, @NonNull String categoryId) {
        BLSOnSiteOrderService service = BLSOnSiteOrderService.Companion.getInstance();
        BLSSubmitOnSiteOrderBuilder builder = (BLSSubmitOnSiteOrderBuilder) service.getRequestBuilder(BLSOnSiteOrderService.REQUEST_RESTFUL_SUBMIT_SIRE_ORDER);
        // The coordinates, the three mmc values and the order are passed as given, and mmc, mmcP
        // and cmMmc may be null.
        builder.setMemberToken(memberToken)
                .setLongitude(longitude)
                .setLatitude(latitude)
                .setMmc(mmc)
                .setMmc_p(mmcP)
                .setCm_mmc(cmMmc)
                .setOrder(order)
                .setCategoryId(categoryId);
        return service.exec(builder.build());
    }
}
