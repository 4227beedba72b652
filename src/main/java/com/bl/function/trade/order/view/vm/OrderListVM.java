/*
 * Paged order list view model for one OrderListType. queryOrderList builds the list request once
 * and reloads from the first page. nextPage fetches the following pages into the base class's item
 * list. confirmOrder confirms receipt of an order and then notifies confirmOrderField so the view
 * can react. The paging service, request builder, page index, page size and total size live in the
 * base class and are shared by these methods.
 */
package com.bl.function.trade.order.view.vm;

import androidx.databinding.ObservableField;

import com.bl.context.OrderContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.order.view.OrderListType;
import com.bl.toolkit.databinding.DataBindingPagingObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingModelAdapter;
import com.dorvenex.service.cloudstore.order.BLSOrderService;
import com.dorvenex.service.cloudstore.order.BLSQueryOrderListBuilder;

import java.util.List;

public class OrderListVM extends DataBindingPagingObservable {
    private OrderListType orderListType;
    /**
     * Its value is never set here; notifyChange on it only signals that a confirm succeeded.
     */
    private ObservableField<String> confirmOrderField = new ObservableField<>();

    public OrderListVM(OrderListType orderListType) {
        this.pagingService = BLSOrderService.getInstance();
        this.orderListType = orderListType;
    }


    public ObservableField<String> getConfirmOrderField() {
        return confirmOrderField;
    }

    private void notifyCancelOrderChanged() {
        confirmOrderField.notifyChange();
    }
    /**
     * Does nothing without a current user. The builder is cached in pagingReqBuilder, so the list
     * type and member token are fixed on the first call and later calls only reload. ALL_ORDER,
     * and any type not matched below, sends no status filter.
     */
    public void queryOrderList() {
        if(UserInfoContext.getInstance().getUser() == null){
            return;
        }
        if (pagingReqBuilder == null) {
            BLSQueryOrderListBuilder blsQueryOrderListBuilder =
                    (BLSQueryOrderListBuilder)pagingService.getRequestBuilder("1605");
            blsQueryOrderListBuilder.setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken())
                    .setPagingParams(1, 10);
            if (orderListType != OrderListType.ALL_ORDER) {
                if(orderListType == OrderListType.WAIT_FOR_PAYMENT){
                    blsQueryOrderListBuilder.setOrderStatus("01");
                }else if(orderListType == OrderListType.WAIT_FOR_ORDER_TAKING){
                    blsQueryOrderListBuilder.setOrderStatus("02");
                }else if(orderListType == OrderListType.WAIT_FOR_CONFIRM){
                    blsQueryOrderListBuilder.setOrderStatus("04");
                }else if(orderListType == OrderListType.WAIT_FOR_PICK){
                    blsQueryOrderListBuilder.setOrderStatus("05");
                }
            }
            pagingReqBuilder = blsQueryOrderListBuilder;
        }
        reloadFromStart();
    }

    /**
     * Does nothing without a current user. A failure goes to setException and leaves
     * confirmOrderField unnotified.
     */
    public void confirmOrder(String orderId){
        BLSMember blsMember = UserInfoContext.getInstance().getUser();
        if(blsMember != null){
            OrderContext.getInstance().confirmReceiveGoods(blsMember, orderId)
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            notifyCancelOrderChanged();
                            return null;
                        }
                    })
                    .except(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            setException((Exception) result);
                            return null;
                        }
                    });
        }
    }

    /**
     * pageIndex is advanced before the request, and on success it takes the page number the server
     * reports. On failure it steps back by one, so a retry uses the same index.
     */
    @Override
    public void nextPage() {
        this.pageIndex++;
        this.startPagingService().then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // A result that is not a paging model is dropped without loadSuccessfully, and
                // pageIndex stays advanced.
                if (result instanceof IBLSPagingModelAdapter) {
                    IBLSPagingModelAdapter pagingModel = (IBLSPagingModelAdapter) result;
                    List<BLSBaseModel> list = pagingModel.getItems();
                    OrderListVM.this.totalSize.set(pagingModel.getTotalCount());
                    OrderListVM.this.addItems(list);
                    OrderListVM.this.pageIndex = pagingModel.getPageNo();
                    OrderListVM.this.loadSuccessfully();
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                OrderListVM.this.pageIndex--;
                if (result instanceof Exception) {
                    OrderListVM.this.setException((Exception) result);
                }
                return null;
            }
        });
    }

    /**
     * Returns false when no paging service is set. Otherwise it returns true while pageIndex is
     * below ceil(getTotalSize() / pageSize + 1), with the division done before ceil.
     */
    @Override
    public boolean hasNextPage() {
        if (this.pagingService == null) {
            return false;
        } else {
            return !(this.pageIndex >= Math.ceil(this.getTotalSize() / this.pageSize + 1));
        }
    }
}
