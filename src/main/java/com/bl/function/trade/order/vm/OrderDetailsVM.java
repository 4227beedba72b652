/*
 * Loads an order's details and the payment-method tip for the order detail page through the base
 * adapter's promise flow. queryOrderDetails needs a signed-in member and an order id, which it
 * writes into its builder with the member token. queryPaymentTip sends its builder as the service
 * returns it, with no user data. Both pass successful results to processSuccess together with the
 * rebuilt request. parseData then stores the model in cloudOrder or paymentTip only when both the
 * id and the model type match, and failures are published under the key "exception".
 */
package com.bl.function.trade.order.vm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.order.BLSOrderService;
import com.dorvenex.service.cloudstore.order.BLSQueryOrderDetailBuilder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.other.BLSMiscellaneousService;
import com.dorvenex.service.cloudstore.other.model.BLSPaymentTip;

import java.util.Observer;

/**
 * 订单详情页面ViewModel
 */

public class OrderDetailsVM extends BaseViewModelAdapter{
    /**
     * Written by parseData only for a successful id "1606" response whose model is a
     * BLSCloudOrder; null before that.
     */
    private BLSCloudOrder cloudOrder;
    /**
     * Written by parseData only for a successful id "1307" response whose model is a
     * BLSPaymentTip; null before that.
     */
    private BLSPaymentTip paymentTip;

    public BLSCloudOrder getCloudOrder() {
        return cloudOrder;
    }

    public BLSPaymentTip getPaymentTip() {
        return paymentTip;
    }

    public OrderDetailsVM() {
    }

    /**
     * 订单详情查询
     * @param observer 观察者
     * @param viewModelName ViewModel级别标识符,一般取当前类名
     * @param orderId 订单ID
     */
    public void queryOrderDetails(Observer observer, @Nullable String[] viewModelName, String orderId) {
        BLSOrderService service = BLSOrderService.getInstance();
        final BLSQueryOrderDetailBuilder queryOrderDetailBuilder = (BLSQueryOrderDetailBuilder) service.getRequestBuilder("1606");

        BLSMember user = UserInfoContext.getInstance().getUser();
        // Without a signed-in user or an order id nothing is requested and nothing is reported to
        // the observer.
        if (user == null || orderId == null) return;
        queryOrderDetailBuilder.setMemberId(user.getMemberId())
                .setMemberToken(user.getMemberToken())
                .setOrderId(orderId);

        getDataPromise(service, queryOrderDetailBuilder, observer, viewModelName)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // The rebuilt request carries id "1606", which parseData pairs with a
                        // BLSCloudOrder model.
                        return processSuccess(queryOrderDetailBuilder.build(), (BLSBaseModel) result);
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object error) {
                        setValueFor("exception", (Exception) error);
                        return null;
                    }
                });
    }

    /**
     * 展示支付方式tips
     *
     * @param observer      观察者
     * @param viewModelName ViewModel级别标识符,一般取当前类名
     */
    public void queryPaymentTip(Observer observer, @Nullable String[] viewModelName) {
        BLSMiscellaneousService service = BLSMiscellaneousService.getInstance();
        // Treated as the generic restful builder because nothing is set on it. With no login
        // check, this request goes out even when no user is signed in.
        final BLSRestfulReqBuilder reqBuilder = (BLSRestfulReqBuilder) service.getRequestBuilder("1307");

        getDataPromise(service, reqBuilder, observer, viewModelName)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        return processSuccess(reqBuilder.build(), (BLSBaseModel) result);
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object error) {
                        // The failure is cast to Exception and published under "exception", the
                        // same key queryOrderDetails uses.
                        setValueFor("exception", (Exception) error);
                        return null;
                    }
                });
    }

    @Override
    protected String[] parseData(@NonNull BLSRequest request, BLSBaseModel model) {
        // Both the id and the model type must match before a field is written. A result of another
        // type falls through to the empty array and leaves the previous value in place.
        if(request.getId().equals("1606")&&model instanceof BLSCloudOrder){
            this.cloudOrder =(BLSCloudOrder)model;
            return new String[]{"cloudOrder"};
        }else if(request.getId().equals("1307")&&model instanceof BLSPaymentTip){
            this.paymentTip = (BLSPaymentTip)model;
            return new String[]{"paymentTip"};
        }
        return new String[0];
    }
}
