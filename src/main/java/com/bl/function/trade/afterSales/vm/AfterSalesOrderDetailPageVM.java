/*
 * Loads and changes one after-sales order for its detail page. Each of the four public methods
 * takes a request builder from the after-sales service singleton under a fixed request id. It
 * fills the builder with the signed-in member's id and token plus the order id, then starts the
 * request through the base adapter's getDataPromise with the caller's observer. On success the
 * result and the rebuilt request go to processSuccess, and parseData branches on that request's
 * id, storing the detail or progress model in a field. On failure the error is published under the
 * key "exception".
 */
package com.bl.function.trade.afterSales.vm;

import android.support.annotation.Nullable;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSAfterSalesOrderService;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSCancelAfterSalesOrderBuilder;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSQueryAfterSalesOrderDetailBuilder;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSQueryAfterSalesOrderProgressBuilder;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSUpdateAfterSalesBuilder;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSAfterSalesProgressInfo;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudAfterSalesOrder;

import java.util.List;
import java.util.Observer;

public class AfterSalesOrderDetailPageVM extends BaseViewModelAdapter {
    /**
     * Written only by parseData for a successful request with id "1700"; the getter returns null
     * until then.
     */
    private BLSCloudAfterSalesOrder asOrder;
    /**
     * Written only by parseData for a successful request with id "1701"; null before that response
     * arrives.
     */
    private BLSAfterSalesProgressInfo asProgress;
    private String asOrderId;
    private String cancelAsOrder;

    public BLSCloudAfterSalesOrder getAsOrder() {
        return asOrder;
    }

    public BLSAfterSalesProgressInfo getAsProgress() {
        return asProgress;
    }

    public String getAsOrderId() {
        return asOrderId;
    }

    public AfterSalesOrderDetailPageVM() {
    }

    /**
     * 获取售后订单详情
     * @param observer 观察者
     * @param viewModelName viewModel级别标识符,一般取当前类名
     * @param afterSalesOrderId 售后订单ID
     */
    public void queryAfterSalesOrderDetails(Observer observer, @Nullable String[] viewModelName, String afterSalesOrderId) {
        BLSAfterSalesOrderService service = BLSAfterSalesOrderService.getInstance();
        // The builder is fetched by the same id that parseData later matches. It is final so the
        // anonymous handlers below can capture it.
        final BLSQueryAfterSalesOrderDetailBuilder builder = (BLSQueryAfterSalesOrderDetailBuilder) BLSAfterSalesOrderService.getInstance().getRequestBuilder("1700");

        BLSMember user = UserInfoContext.getInstance().getUser();
        // With no signed-in member or no order id the method returns before any request is made,
        // so neither the observer nor the "exception" key hears anything. The builder fetched
        // above is simply dropped.
        if (user == null || afterSalesOrderId == null) return;
        // Member id and token are read from the current UserInfoContext user at call time, not
        // when the response arrives.
        builder.setMemberId(user.getMemberId())
                .setMemberToken(user.getMemberToken())
                .setAfterSalesOrderId(afterSalesOrderId);

        // getDataPromise starts the request for this observer and viewModelName; then and except
        // attach the success and failure paths.
        getDataPromise(service, builder, observer, viewModelName)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // Calls build() again on the captured builder so processSuccess gets a
                        // request carrying id "1700", which sends the model to the detail branch
                        // of parseData.
                        return processSuccess(builder.build(), (BLSBaseModel)result);
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object error) {
                        // The error object is cast to Exception and published under "exception";
                        // the handler itself yields null.
                        setValueFor("exception", (Exception) error);
                        return null;
                    }
                });
    }


    /**
     * 获取售后订单进度
     * @param observer 观察者
     * @param viewModelName viewModel级别标识符,一般取当前类名
     * @param afterSalesOrderId 售后订单ID
     */
    public void queryAfterSalesOrderProgress(Observer observer, @Nullable String[] viewModelName, String afterSalesOrderId) {
        BLSAfterSalesOrderService service = BLSAfterSalesOrderService.getInstance();
        final BLSQueryAfterSalesOrderProgressBuilder builder = (BLSQueryAfterSalesOrderProgressBuilder)
                BLSAfterSalesOrderService.getInstance().getRequestBuilder("1701");

        BLSMember user = UserInfoContext.getInstance().getUser();
        // Same guard as the detail query: a missing user or order id makes the call a silent
        // no-op.
        if (user == null || afterSalesOrderId == null) return;
        builder.setMemberId(user.getMemberId())
                .setMemberToken(user.getMemberToken())
                .setAfterSalesOrderId(afterSalesOrderId);

        getDataPromise(service, builder, observer, viewModelName)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // The rebuilt request carries id "1701", so parseData keeps the result as
                        // the progress model.
                        return processSuccess(builder.build(), (BLSBaseModel)result);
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
     * 修改售后订单快递信息
     *
     * @param observer           观察者
     * @param viewModelName      viewModel级别标识符,一般取当前类名
     * @param afterSalesOrderId  售后订单ID
     */
    public void updateAfterSalesOrders(Observer observer,
                                       @Nullable String[] viewModelName,
                                       String afterSalesOrderId,
                                       String deliveryNo,
                                       String deliveryCompanyId,
                                       List<String> imgList) {
        BLSAfterSalesOrderService service = BLSAfterSalesOrderService.getInstance();
        final BLSUpdateAfterSalesBuilder builder = (BLSUpdateAfterSalesBuilder)BLSAfterSalesOrderService.getInstance().getRequestBuilder("1708");

        BLSMember user = UserInfoContext.getInstance().getUser();
        // Only the user and the order id are guarded. deliveryNo, deliveryCompanyId and imgList
        // reach the builder exactly as given, null included.
        if (user == null || afterSalesOrderId == null) return;
        builder.setMemberId(user.getMemberId())
                .setMemberToken(user.getMemberToken())
                .setAfterSalesOrderId(afterSalesOrderId)
                .setDeliveryNo(deliveryNo)
                .setDeliveryCompanyId(deliveryCompanyId)
                .setImgList(imgList);

        getDataPromise(service, builder, observer, viewModelName)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // For id "1708" parseData stores nothing and only returns a key name, so
                        // the update's response model is not kept in this view model.
                        return processSuccess(builder.build(), (BLSBaseModel) result);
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
     * 取消售后订单
     *
     * @param observer           观察者
     * @param viewModelName      viewModel级别标识符,一般取当前类名
     * @param afterSalesOrderId  售后订单ID
     */
    public void cancelAfterSalesOrder(Observer observer,
                                       @Nullable String[] viewModelName,
                                       String afterSalesOrderId) {
        BLSAfterSalesOrderService service = BLSAfterSalesOrderService.getInstance();
        final BLSCancelAfterSalesOrderBuilder builder = (BLSCancelAfterSalesOrderBuilder)BLSAfterSalesOrderService.getInstance().getRequestBuilder("1709");

        BLSMember user = UserInfoContext.getInstance().getUser();
        // A missing user or order id again means no request and no report of any kind.
        if (user == null || afterSalesOrderId == null) return;
        builder.setMemberId(user.getMemberId())
                .setMemberToken(user.getMemberToken())
                .setAfterSalesOrderId(afterSalesOrderId);

        getDataPromise(service, builder, observer, viewModelName)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // For id "1709" parseData likewise keeps no model and only returns a key
                        // name.
                        return processSuccess(builder.build(), (BLSBaseModel) result);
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

    @Override
    protected String[] parseData(@android.support.annotation.Nullable BLSRequest request, BLSBaseModel model) {
        // Dispatches on the request id. "1700" stores the detail and "1701" stores the progress,
        // while "1708" and "1709" return a key name without writing any field. The model is cast
        // with no type check, so it must already be the type the branch expects.
        if(request.getId().equals("1700")){//售后订单详情
            this.asOrder =(BLSCloudAfterSalesOrder)model;
            return new String[]{"asOrder"};
        }else if(request.getId().equals("1701")){
            this.asProgress = (BLSAfterSalesProgressInfo) model;
            return new String[]{"asProgress"};
        }else if(request.getId().equals("1708")){
            return new String[]{"asOrderId"};
        }else if(request.getId().equals("1709")){
            return new String[]{"cancelAsOrder"};
        }
        // Any other id yields an empty array of names and changes no field.
        return new String[0];
    }
}
