/*
 * Holds the state of an order-details screen and runs the actions a user can take on one order.
 * Data binding reads the order, payment tip, freight text, goods count and seven button flags
 * through @Bindable getters, and each private setter calls notifyPropertyChanged so the view
 * refreshes. One-shot events go out through ObservableFields: a missing user, the pick code,
 * payment, the dialog type and a success message. queryOrderDetails loads the order, filters its
 * pay details, starts the freight query and sets the button flags from the order status. The
 * action methods check the user and orderId, call OrderContext, then refresh or raise a dialog
 * event on success, and pass failures to setException.
 */
package com.bl.function.trade.order.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.context.OrderContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.order.BLSOrderService;
import com.dorvenex.service.cloudstore.order.BLSQueryOrderDetailBuilder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.dorvenex.service.cloudstore.other.BLSMiscellaneousService;
import com.dorvenex.service.cloudstore.other.model.BLSPaymentTip;
import com.dorvenex.service.cloudstore.other.model.BLSRechargeOrder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class OrderDetailsVMRefactor extends BLSBaseObservable {
    /**
     * Last order loaded by queryOrderDetails, with its zero-amount pay lines already removed; null
     * until a load succeeds, and cancelOrder reads its status.
     */
    private BLSCloudOrder order;
    private BLSPaymentTip paymentTip;
    //订单ID
    private String orderId;
    //运费描述
    private String freightDescription;
    //商品总数
    private int goodsCount;
    //不同按钮状态标识
    private boolean cancelButtonFlag, imButtonFlag, payButtonFlag, confirmButtonFlag, shippingButtonFlag, pickButtonFlag, deleteButtonFlag;
    /**
     * Flipped by invalidUser whenever an action runs without a logged-in member; observers react
     * to the change, not to the stored value.
     */
    private ObservableField<Boolean> invalidUserField;
    /**
     * Set to "01" only when a loaded order has that status; nothing here clears it, so it keeps
     * "01" after a later load with another status.
     */
    private ObservableField<String> statusField;
    /**
     * Flipped after each successful pick-code query so the view sees a change every time.
     */
    private ObservableField<Boolean> pickCodeField;
    /**
     * Receives the BLSRechargeOrder returned by the expiry check in isOrderExpire.
     */
    private ObservableField<BLSRechargeOrder> payField;
    /**
     * Carries "confirm", "delete" or "cancel" after the matching action succeeds.
     */
    private ObservableField<String> normalOrderField;
    /**
     * Filled from the successMessage child of a cancel or after-sales response, when that child
     * has data.
     */
    private ObservableField<String> successMessageField;

    /**
     * Only stores the id and creates the event fields; no request is sent until queryOrderDetails
     * or an action method is called.
     */
    public OrderDetailsVMRefactor(String orderId) {
        this.orderId = orderId;
        invalidUserField = new ObservableField<>();
        statusField = new ObservableField<>();
        pickCodeField = new ObservableField<>();
        payField = new ObservableField<>();
        normalOrderField = new ObservableField<>();
        successMessageField = new ObservableField<>();
    }

    @Bindable
    public BLSCloudOrder getOrder() {
        return order;
    }

    private void setOrder(BLSCloudOrder order) {
        this.order = order;
        notifyPropertyChanged(BR.order);
    }

    @Bindable
    public BLSPaymentTip getPaymentTip() {
        return paymentTip;
    }

    private void setPaymentTip(BLSPaymentTip paymentTip) {
        this.paymentTip = paymentTip;
        notifyPropertyChanged(BR.paymentTip);
    }

    @Bindable
    public String getFreightDescription() {
        return freightDescription;
    }

    private void setFreightDescription(String freightDescription) {
        this.freightDescription = freightDescription;
        notifyPropertyChanged(BR.freightDescription);
    }

    @Bindable
    public int getGoodsCount() {
        return goodsCount;
    }

    /**
     * Public, unlike the other setters; queryOrderDetails sets it to the summed quantity of all
     * goods lines.
     */
    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
        notifyPropertyChanged(BR.goodsCount);
    }

    /**
     * 按钮标识
     */
    @Bindable
    public boolean isCancelButtonFlag() {
        return cancelButtonFlag;
    }

    private void setCancelButtonFlag(boolean flag) {
        this.cancelButtonFlag = flag;
        notifyPropertyChanged(BR.cancelButtonFlag);
    }

    @Bindable
    public boolean isImButtonFlag() {
        return imButtonFlag;
    }

    private void setImButtonFlag(boolean imButtonFlag) {
        this.imButtonFlag = imButtonFlag;
        notifyPropertyChanged(BR.imButtonFlag);
    }

    @Bindable
    public boolean isPayButtonFlag() {
        return payButtonFlag;
    }

    private void setPayButtonFlag(boolean payButtonFlag) {
        this.payButtonFlag = payButtonFlag;
        notifyPropertyChanged(BR.payButtonFlag);
    }

    @Bindable
    public boolean isConfirmButtonFlag() {
        return confirmButtonFlag;
    }

    private void setConfirmButtonFlag(boolean confirmButtonFlag) {
        this.confirmButtonFlag = confirmButtonFlag;
        notifyPropertyChanged(BR.confirmButtonFlag);
    }

    @Bindable
    public boolean isShippingButtonFlag() {
        return shippingButtonFlag;
    }

    private void setShippingButtonFlag(boolean shippingButtonFlag) {
        this.shippingButtonFlag = shippingButtonFlag;
        notifyPropertyChanged(BR.shippingButtonFlag);
    }

    @Bindable
    public boolean isPickButtonFlag() {
        return pickButtonFlag;
    }

    private void setPickButtonFlag(boolean pickButtonFlag) {
        this.pickButtonFlag = pickButtonFlag;
        notifyPropertyChanged(BR.pickButtonFlag);
    }

    @Bindable
    public boolean isDeleteButtonFlag() {
        return deleteButtonFlag;
    }

    private void setDeleteButtonFlag(boolean deleteButtonFlag) {
        this.deleteButtonFlag = deleteButtonFlag;
        notifyPropertyChanged(BR.deleteButtonFlag);
    }

    public ObservableField<Boolean> getInvalidUserField() {
        return invalidUserField;
    }

    public ObservableField<String> getStatusField() {
        return statusField;
    }

    public ObservableField<Boolean> getPickCodeField() {
        return pickCodeField;
    }

    public ObservableField<BLSRechargeOrder> getPayField() {
        return payField;
    }

    public ObservableField<String> getNormalOrderField() {
        return normalOrderField;
    }

    public ObservableField<String> getSuccessMessageField() {
        return successMessageField;
    }

    /**
     * Toggles instead of setting true because ObservableField.set notifies only when the new value
     * differs from the stored one. Starting from null, the first call stores false, the next true,
     * then false again, so every call fires observers.
     */
    private void invalidUser() {
        boolean invalid = false;
        if (invalidUserField.get() != null) {
            invalid = !invalidUserField.get();
        }
        invalidUserField.set(invalid);
    }

    /**
     * Same toggle as invalidUser: null becomes false, then the value alternates, so every
     * successful pick-code query notifies.
     */
    private void updatePickField() {
        boolean change = false;
        if (pickCodeField.get() != null) {
            change = !pickCodeField.get();
        }
        pickCodeField.set(change);
    }

    /**
     * ObservableField.set compares references, so passing the same BLSRechargeOrder instance again
     * would not notify.
     */
    private void updatePayField(BLSRechargeOrder order) {
        payField.set(order);
    }

    /**
     * notifyChange after set forces an event even when type equals the previous value; the same
     * literal, such as "confirm" twice, is the same String object and set alone would stay silent.
     */
    private void updateNormalDialogField(String type) {
        normalOrderField.set(type);
        normalOrderField.notifyChange();
    }

    /**
     * 查询订单详情
     */
    public void queryOrderDetails() {
        BLSOrderService orderService = BLSOrderService.getInstance();
        String reqId = "1606";
        BLSQueryOrderDetailBuilder builder =
                (BLSQueryOrderDetailBuilder) orderService.getRequestBuilder(reqId);
        BLSMember member = UserInfoContext.getInstance().getUser();
        // Without a logged-in member or a non-empty order id, no request is sent and no state
        // changes.
        if (member == null || TextUtils.isEmpty(orderId)) return;
        builder.setMemberToken(member.getMemberToken()).setOrderId(orderId);
        orderService.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                // Any other result type is ignored, leaving the previous order and flags in place.
                if (!(data instanceof BLSCloudOrder)) return null;
                BLSCloudOrder item = (BLSCloudOrder) data;
                JsonArray payDetailsList = item.getPayDetailsList();
                JsonArray array = new JsonArray();
                boolean isInsurance = false;
                // Keeps only pay lines whose amount is not "0.00" and notes whether a kept line is
                // titled 保价费; a line with amount "0.00" is dropped, while a 保价费 line of "5.00" is
                // kept and sets isInsurance.
                for (JsonElement element : payDetailsList) {

                    JsonObject object = element.getAsJsonObject();
                    // This is a text comparison, so an amount written as "0" or "0.0" counts as
                    // non-zero and is kept.
                    if (!"0.00".equals(object.get("amount").getAsString())) {
                        // A 保价费 line with amount "0.00" was already skipped above, so it never
                        // sets the flag.
                        if (object.get("title").equals(new JsonPrimitive("保价费"))) {
                            isInsurance = true;
                        }
                        array.add(object);
                    }
                }
                // Sums the quantities across goods lines; counts of 2 and 3 give 5, which becomes
                // the bound goodsCount.
                int goodsCount = 0;
                for (BLSCloudOrderGoods goods : item.getGoodsList()) {
                    goodsCount += goods.getCount();
                }
                // Freight text is fetched separately, with 1 when an insurance line was kept and 0
                // otherwise, and it arrives later through its own callback.
                queryFreightDescription(isInsurance ? 1 : 0);
                // The filtered array replaces the list before setOrder, so bindings never see the
                // zero-amount lines.
                item.setPayDetailsList(array);
                setOrder(item);
                // Button flags are recomputed from the status on every load, so a refresh after an
                // action updates which buttons show.
                initButtonStatus(item);
                setGoodsCount(goodsCount);
                if ("01".equals(item.getOrderStatus())) {
                    statusField.set("01");
                }
                // Signals completion only after the order, flags and count are set.
                loadSuccessfully();
                return null;

            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object ex) {
                // Failures go to setException from the base class; the cast expects the rejection
                // value to be an Exception.
                setException((Exception) ex);
                return null;
            }
        });
    }

    /**
     * 查询支付提示信息
     */
    public void queryPaymentTips() {
        BLSMiscellaneousService service = BLSMiscellaneousService.getInstance();
        BLSRestfulReqBuilder restfulReqBuilder = (BLSRestfulReqBuilder) service.getRequestBuilder("1307");
        service.exec(restfulReqBuilder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                // The tip needs no member or order id; a result of any other type is ignored.
                if (data instanceof BLSPaymentTip) {
                    setPaymentTip((BLSPaymentTip) data);
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object ex) {
                setException((Exception) ex);
                return null;
            }
        });
    }

    /**
     * 查询运费描述
     */
    private void queryFreightDescription(int realCount) {
        // realCount is passed straight to OrderContext; queryOrderDetails sends 1 or 0 depending
        // on whether an insurance fee line was kept.
        OrderContext.getInstance().queryFreightDesc(realCount).then(new BLSServiceOutputPipeBaseImp() {
            @Override
            protected void onPresent(Object data) {
                // Only a BLSBaseModel whose data is a String updates the description; other
                // results change nothing.
                if (data instanceof BLSBaseModel) {
                    Object pureData = ((BLSBaseModel) data).getData();
                    if (pureData instanceof String) {
                        setFreightDescription((String) pureData);
                    }
                }
            }
        });
    }

    /**
     * 确认收货
     */
    public void confirmOrder() {
        // Each action method starts the same way: with no member it flips invalidUserField and
        // stops, and with an empty orderId it stops silently.
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null) {
            invalidUser();
            return;
        }
        if (TextUtils.isEmpty(orderId))
            return;
        OrderContext.getInstance()
                .confirmReceiveGoods(user, orderId)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object data) {
                        // Reloads the order so the buttons reflect the new status, then raises the
                        // confirm event; the reload finishes after this event is set.
                        queryOrderDetails();
                        updateNormalDialogField("confirm");
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object ex) {
                setException((Exception) ex);
                return null;
            }
        });
    }

    /**
     * 删除订单
     */
    public void deleteOrder() {
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null) {
            invalidUser();
            return;
        }
        if (TextUtils.isEmpty(orderId))
            return;
        OrderContext.getInstance()
                .deleteOrder(user, orderId)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object data) {
                        // There is no reload after deleting; the view receives the delete event
                        // and loadSuccessfully.
                        updateNormalDialogField("delete");
                        loadSuccessfully();
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object ex) {
                setException((Exception) ex);
                return null;
            }
        });
    }

    /**
     * 退单或取消订单
     */
    public void cancelOrder() {
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null) {
            invalidUser();
            return;
        }
        if (TextUtils.isEmpty(orderId))
            return;
        // Chooses the request from the cached order's status: "03" or "05" applies for
        // after-sales, "01" or "02" quits the order, and any other status sends nothing.
        BLPromise promise = null;
        // Reads the order loaded by queryOrderDetails, so that load must have completed first.
        String status = order.getOrderStatus();
        if (status.equals("03") || status.equals("05")) {
            promise = OrderContext.getInstance()
                    .applyAfterSalesForOrder(user, orderId);
        } else if (status.equals("01") || status.equals("02")) {
            promise = OrderContext.getInstance()
                    .quitOrder(user, orderId);
        }
        if (promise == null) return;
        promise.then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                // Reloads first so the buttons update, then looks for a success message in the
                // response.
                queryOrderDetails();
                final BLSBaseModel model = (BLSBaseModel) data;
                // The message is copied only when the response data is a non-empty string and the
                // model has a successMessage child with data; otherwise successMessageField keeps
                // its earlier value.
                if (model != null && !TextUtils.isEmpty((String) model.getData()) && model.hasChilds()) {
                    if (model.getChild("successMessage") != null && model.getChild("successMessage").getData() != null)
                        successMessageField.set((String) model.getChild("successMessage").getData());
                }
                // The cancel event fires whether or not a message was found.
                updateNormalDialogField("cancel");
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object ex) {
                setException((Exception) ex);
                return null;
            }
        });

    }

    /**
     * 提货码
     */
    public void showPickCode(final Context context) {
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null) {
            invalidUser();
            return;
        }
        if (TextUtils.isEmpty(orderId))
            return;
        OrderContext.getInstance()
                .queryPickCode(context, user, orderId)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object data) {
                        // The response itself is not stored here; only the pickCodeField toggle
                        // tells the view the query succeeded.
                        updatePickField();
                        loadSuccessfully();
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object ex) {
                setException((Exception) ex);
                return null;
            }
        });
    }

    /**
     * 判断订单是否已过期
     */
    public void isOrderExpire() {
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null) {
            invalidUser();
            return;
        }
        if (TextUtils.isEmpty(orderId))
            return;
        OrderContext.getInstance()
                .isOrderExpire(user, orderId)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object data) {
                        // loadSuccessfully runs before payField is set, and payField changes only
                        // for a BLSRechargeOrder result.
                        loadSuccessfully();
                        if (data instanceof BLSRechargeOrder)
                            updatePayField((BLSRechargeOrder) data);
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object ex) {
                setException((Exception) ex);
                return null;
            }
        });
    }

    /**
     * 初始化按钮状态
     */
    private void initButtonStatus(BLSCloudOrder item) {
        // Each listed status sets all seven flags, and a status outside "01" to "07" leaves the
        // flags from the previous load untouched. Contact is on in every listed status; pay shows
        // only in "01", confirm only in "04", pick only in "05" and delete only in "07".
        switch (item.getOrderStatus()) {
            /**
             * 待付款
             */
            case "01":
                // Cancel is hidden when getCancelable() returns 1 and shown for any other value;
                // "02" uses the same rule.
                if (item.getCancelable() == 1) {
                    setCancelButtonFlag(false);
                } else {
                    setCancelButtonFlag(true);
                }
                //联系客服
                setImButtonFlag(true);
                //立即付款
                setPayButtonFlag(true);
                //确认收货
                setConfirmButtonFlag(false);
                //查看物流
                setShippingButtonFlag(false);
                //提货码
                setPickButtonFlag(false);
                //删除订单
                setDeleteButtonFlag(false);
                break;
            /**
             * 待发货
             */
            case "02":
                if (item.getCancelable() == 1) {
                    setCancelButtonFlag(false);
                } else {
                    setCancelButtonFlag(true);
                }
                //联系客服
                setImButtonFlag(true);
                //立即付款
                setPayButtonFlag(false);
                //确认收货
                setConfirmButtonFlag(false);
                //查看物流
                setShippingButtonFlag(false);
                //提货码
                setPickButtonFlag(false);
                //删除订单
                setDeleteButtonFlag(false);
                break;
            /**
             * 待收货
             */
            case "03":
                // Cancel here is the return button: it shows only when getCancelable() is 0 and
                // the order supports after-sales, and cancelOrder then sends the after-sales
                // request for this status.
                if (item.getCancelable() == 0 && item.getIsAfterSalesSupport()) {
                    //退货
                    setCancelButtonFlag(true);
                } else {
                    setCancelButtonFlag(false);
                }
                //联系客服
                setImButtonFlag(true);
                //立即付款
                setPayButtonFlag(false);
                //确认收货
                setConfirmButtonFlag(false);
                //查看物流
                setShippingButtonFlag(false);
                //提货码
                setPickButtonFlag(false);
                //删除订单
                setDeleteButtonFlag(false);
                break;
            /**
             * 已发货
             */
            case "04":
                //退货
                setCancelButtonFlag(false);
                //联系客服
                setImButtonFlag(true);
                //立即付款
                setPayButtonFlag(false);
                //确认收货
                setConfirmButtonFlag(true);
                //查看物流
                setShippingButtonFlag(true);
                //提货码
                setPickButtonFlag(false);
                //删除订单
                setDeleteButtonFlag(false);
                break;
            /**
             * 待提货
             */
            case "05":
                // Uses the same after-sales rule as "03"; the pick button shows only in this
                // status.
                if (item.getCancelable() == 0 && item.getIsAfterSalesSupport()) {
                    //退货
                    setCancelButtonFlag(true);
                } else {
                    setCancelButtonFlag(false);
                }
                //联系客服
                setImButtonFlag(true);
                //立即付款
                setPayButtonFlag(false);
                //确认收货
                setConfirmButtonFlag(false);
                //查看物流
                setShippingButtonFlag(false);
                //提货码
                setPickButtonFlag(true);
                //删除订单
                setDeleteButtonFlag(false);
                break;
            /**
             * 已完成
             */
            case "06":
                //退单
                setCancelButtonFlag(false);
                //联系客服
                setImButtonFlag(true);
                //立即付款
                setPayButtonFlag(false);
                //确认收货
                setConfirmButtonFlag(false);
                //查看物流
                if (item.getSendType() == 0) {
                    // For a completed order, shipping shows only when getSendType() is 0; any
                    // other send type hides it.
                    setShippingButtonFlag(true);
                } else {
                    setShippingButtonFlag(false);
                }
                //提货码
                setPickButtonFlag(false);
                //删除订单
                setDeleteButtonFlag(false);
                break;
            /**
             * 已关闭
             */
            case "07":
                //退单
                setCancelButtonFlag(false);
                //联系客服
                setImButtonFlag(true);
                //立即付款
                setPayButtonFlag(false);
                //确认收货
                setConfirmButtonFlag(false);
                //查看物流
                setShippingButtonFlag(false);
                //提货码
                setPickButtonFlag(false);
                //删除订单
                setDeleteButtonFlag(true);
                break;

        }
    }


}
