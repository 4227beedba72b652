/*
 * Shows one kind of cloud store order list in a pull-to-refresh list, loading pages through
 * OrderListVM and reacting to its observable fields for items, success, errors and confirmed
 * receipt. The callbacks can come off the main thread, so each one switches to the activity's UI
 * thread. Loading starts only once the view exists (isLoad) and the page is visible to the user
 * (isVisible); init checks both and is called from onCreateView and from setUserVisibleHint.
 * Adapter clicks open detail, shop, tracking or pick-code pages, or start a payment. The cashier's
 * answer under request code 201 becomes a pay-result page built from the kept order.
 */
package com.bl.function.trade.order.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityOrderFragmentBinding;
import com.bl.context.OrderContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.order.view.OrderListType;
import com.bl.function.trade.order.view.adapter.MyOrderListAdapter;
import com.bl.function.trade.order.view.vm.OrderListVM;
import com.bl.function.trade.order.view.vm.PayResultVM;
import com.bl.listview.PullToRefreshBase;
import com.bl.toolkit.ContactGoodsGuideHelper;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.loginCheck.ReqLogin;
import com.bl.util.ConfigReader;
import com.bl.util.ExceptionUtil;
import com.bl.widget.LoadingDialog;
import com.bl.widget.TipDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.other.model.BLSRechargeOrder;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as both the item and the button listener of its adapter, so every row click and
 * button callback is handled below.
 */
public class OrderFragment extends Fragment
        implements MyOrderListAdapter.OnOrderItemClickListener, MyOrderListAdapter.OnOrderButtonClickListener {
    /**
     * Set when the page becomes visible before it is attached to an activity. onCreateView then
     * sends the page-view track once and clears the flag.
     */
    private boolean shouldTrack;

    // Tracking is woven in through the @EventTrack aspect.
    @EventTrack(tag = "order")
    private void sensorsPVTrack() {
    }

    /**
     * Non-static, so it reaches the enclosing fragment's adapter and binding. When the delete
     * action arrives it drops the order whose id is in "deletedOrderId" and switches to the empty
     * view if no orders are left.
     */
    public class OrderDeleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()
                    .equals(ACTION_CLOUD_STORE_ORDER_DELETE)) {
                String orderId = intent.getStringExtra("deletedOrderId");
                myOrderListAdapter.deleteItem(orderId);
                // After the last order is removed, the empty view is shown and the list is hidden
                // with GONE. assembleData hides it with INVISIBLE instead.
                if (myOrderListAdapter.getCount() == 0) {
                    binding.emptyView
                            .getRoot()
                            .setVisibility(View.VISIBLE);
                    binding.orderLv.setVisibility(View.GONE);
                }
            }
        }
    }

    private CsActivityOrderFragmentBinding binding;
    private LoadingDialog loadingDialog;
    private TipDialog tipDialog;
    /**
     * The order last passed to goToPay. onActivityResult reads it to build the result page. It is
     * not saved in onSaveInstanceState, so after the fragment is recreated it is null and a failed
     * payment leads nowhere.
     */
    private BLSCloudOrder order;
    private OrderListVM orderListVM;
    public static final String ACTION_CLOUD_STORE_ORDER_DELETE = "action_cloud_store_order_delete";
    /**
     * The end-of-list footer, inflated in initWidget. It is added when no next page is left and
     * removed before each full refresh.
     */
    private View endView;
    /**
     * isVisible mirrors the last user-visible hint and isLoad is true only between onCreateView
     * and onDestroyView. init loads data only when both are true.
     */
    private boolean isVisible;
    private boolean isLoad;
    /**
     * Set through setType before the view is built, or restored from saved state. When it is null,
     * initVM falls back to ALL_ORDER.
     */
    private OrderListType orderListType;
    private MyOrderListAdapter myOrderListAdapter;
    private OrderDeleteReceiver orderDeleteReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The type must be restored before initVM runs, because initVM builds the view model from
        // it.
        if (savedInstanceState != null) {
            orderListType = (OrderListType) savedInstanceState.getSerializable("orderListType");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_activity_order_fragment, container, false);
        // The binding is inflated first because the view-model callbacks and initWidget both use
        // it. isLoad is set before init, so init can start loading during this call.
        initVM();
        isLoad = true;
        initWidget();
        // Pairs with the unregister in onDestroyView. Each new view gets a new receiver.
        registerOrderDeleteReceiver();
        // Sends a page-view track that was deferred because the page became visible before an
        // activity was attached.
        if (shouldTrack) {
            sensorsPVTrack();
            shouldTrack = false;
        }
        // Loads only if the page is also visible. Otherwise a later setUserVisibleHint(true)
        // starts the load.
        init();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the list type so a recreated fragment shows the same filter.
        outState.putSerializable("orderListType", orderListType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is unregistered and a showing confirm dialog is dismissed together with the
        // view. Clearing isLoad stops later visibility changes from loading data while no view
        // exists.
        unregisterOrderDeleteReceiver();
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        isLoad = false;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is attached. Then getActivity is null and
        // tracking waits for onCreateView.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                sensorsPVTrack();
            } else {
                shouldTrack = true;
            }
        }
        this.isVisible = isVisibleToUser;
        // Runs on every hint change. Each time the page becomes visible with a view present, the
        // whole list is reloaded with the loading dialog.
        init();
    }

    /**
     * Builds the view model and attaches four callbacks. Each callback returns early when the
     * fragment has no activity, and runs its UI work through runOnUiThread.
     */
    private void initVM() {
        if (orderListType != null) {
            orderListVM = new OrderListVM(orderListType);
        } else {
            orderListVM = new OrderListVM(OrderListType.ALL_ORDER);
        }
        orderListVM.getObservableItems()
                .addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                        if (sender instanceof ObservableField) {
                            ObservableField<?> observableField = (ObservableField<?>) sender;
                            Object data = observableField.get();
                            // Only list values are shown. Any other value in the items field is
                            // ignored.
                            if (data instanceof List) {
                                final List<BLSBaseModel> models = (List<BLSBaseModel>) observableField.get();
                                Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        assembleData(models);
                                        // After the rows are set, the end footer is added if no
                                        // further page exists and the list has no footer yet. The
                                        // count check keeps it from being added twice.
                                        if (!orderListVM.hasNextPage() && binding.orderLv.getFooterViewsCount() == 0) {
                                            binding.orderLv.addFooterView(endView);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });

        // Any change of the success field ends the pull spinner and closes the loading dialog,
        // whatever the new value is.
        orderListVM.getSucceedField()
                .addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.pull.onRefreshComplete();
                                dismissLoadingDialog();
                            }
                        });

                    }
                });

        orderListVM.getExceptionField()
                .addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                        if (sender instanceof ObservableField) {
                            ObservableField observableField = (ObservableField) sender;
                            Object data = observableField.get();
                            // On an error the loading dialog closes and the list stays visible
                            // instead of the empty view. The redirect helper then decides whether
                            // the error calls for the login page.
                            if (data instanceof Exception) {
                                final Exception exception = (Exception) data;
                                Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        binding.emptyView.getRoot().setVisibility(View.GONE);
                                        binding.orderLv.setVisibility(View.VISIBLE);
                                        redirectToLoginIfNeeded(exception);
                                    }
                                });
                            }
                        }
                    }
                });

        // Fires after orderListVM.confirmOrder succeeds. It closes the confirm dialog that was
        // left open, shows a short toast and reloads the whole list from the first page.
        orderListVM.getConfirmOrderField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tipDialog != null && tipDialog.isShowing()) {
                            tipDialog.dismiss();
                        }
                        Toast.makeText(getActivity(), "收货成功", Toast.LENGTH_SHORT).show();
                        initData();
                    }
                });
            }
        });
    }

    /**
     * Example: setUserVisibleHint(true) before the view exists sets isVisible but isLoad is false,
     * so nothing loads. When onCreateView later sets isLoad and calls init, both are true and
     * initData runs.
     */
    private void init() {
        if (isVisible && isLoad) {
            initData();
        }
    }

    /**
     * 设置加载的类型
     *
     * @param orderListType 加载的类型
     */
    public void setType(OrderListType orderListType) {
        this.orderListType = orderListType;
    }

    /**
     * The pull mode is BOTH. Pulling down reloads from the first page through initData, and
     * pulling up asks for the next page through updateList.
     */
    private void initWidget() {
        binding.pull.getRefreshableView().setFillViewport(true);
        binding.pull.setMode(PullToRefreshBase.Mode.BOTH);
        binding.pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {//下拉上拉监听

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                updateList();
            }
        });

        // Created with the activity attached during onCreateView. This fragment receives the
        // adapter's item and button clicks.
        myOrderListAdapter = new MyOrderListAdapter(getActivity());
        binding.orderLv.setAdapter(myOrderListAdapter);
        myOrderListAdapter.setOnOrderItemClickListener(this);
        myOrderListAdapter.setOnOrderButtonClickListener(this);

        binding.emptyView.emptyImageIv.setImageResource(R.drawable.cs_icon_empty_order);
        binding.emptyView.emptyTipsTv.setText(R.string.cs_empty_order_text);
        // Inflated without a parent, because it is only ever used as a list footer.
        endView = LayoutInflater.from(getActivity())
                .inflate(R.layout.cs_layout_shopping_cart_tail, null, false);
    }

    /**
     * Shows the loading dialog, then queries the first page. The dialog is closed by the success
     * or exception callback set up in initVM.
     */
    @ReqLogin
    private void initData() {
        showLoadingDialog();
        refreshList();
    }

    /**
     * With a next page, the view model fetches it and the callbacks update the list. Without one,
     * the pull indicator is closed after 500 ms and a toast says the bottom was reached.
     */
    private void updateList() {
        if (orderListVM.hasNextPage()) {
            orderListVM.nextPage();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.pull.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.pull.onRefreshComplete();
                        }
                    }, 500); //0.5秒后关闭
                    Toast.makeText(getActivity(), "已经到底部了", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @ReqLogin(params = "isBackHome")
    private void refreshList() {
        // Removes the end footer before a fresh query, so it is added again only if the new result
        // has no next page. The check counts any footer, and endView is the only footer this class
        // adds.
        if (binding.orderLv.getFooterViewsCount() != 0) {
            binding.orderLv.removeFooterView(endView);
        }
        orderListVM.queryOrderList();
    }

    /**
     * A null or empty list shows the empty view and hides the list. Otherwise the whole list is
     * handed to the adapter, which replaces the rows.
     */
    private void assembleData(List<BLSBaseModel> data) {
        if (data == null || data.size() == 0 || data.isEmpty()) {
            binding.emptyView
                    .getRoot()
                    .setVisibility(View.VISIBLE);
            binding.orderLv.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyView
                    .getRoot()
                    .setVisibility(View.GONE);
            binding.orderLv
                    .setVisibility(View.VISIBLE);
            myOrderListAdapter.setCloudOrders(data);
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is created once, on first use, and reused for every later load.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), true);
        }
        loadingDialog.show();
    }

    /**
     * Opens the "OrderDetails" page with the clicked order's id as the only parameter.
     */
    @Override
    public void onOrderItemClick(BLSCloudOrder order, int position) {
        //跳转到订单详情页面
        JsonObject params = new JsonObject();
        params.addProperty("orderId", order.getOrderId());
        PageManager.getInstance().navigate(getActivity(), "OrderDetails", params);
    }

    @Override
    public void onShopLogoClick(BLSCloudOrder order) {
        //跳转到店铺
        JsonObject params = new JsonObject();
        // With no shop code the click does nothing.
        if (order.getShop().getShopCode() != null) {
            params.addProperty("shopCode", order.getShop().getShopCode());
            PageManager.getInstance().navigate(getActivity(), "ShopHomepage", params);
        }
    }

    @Override
    public void checkLogistics(BLSCloudOrder order) {
        //查看物流
        JsonObject params = new JsonObject();
        params.addProperty("orderId", order.getOrderId());
        PageManager.getInstance().navigate(getActivity(), "OrderTrack", params);
    }

    @Override
    public void goToPay(BLSCloudOrder cloudOrder) {
        // With no logged-in user, shows a toast and sends the user to the login page instead of
        // checking the order.
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null) {
            Toast.makeText(getContext(),
                    "请重新登录！",
                    Toast.LENGTH_LONG)
                    .show();
            if (getActivity() != null) {
                RedirectHelper.getInstance().navigateToLoginPage(getActivity());
            }
            return;
        }

        // Kept for onActivityResult, which needs the order after the cashier returns.
        this.order = cloudOrder;
        OrderContext.getInstance()
                .isOrderExpire(user, cloudOrder.getOrderId())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object input) {
                        final BLSRechargeOrder rechargeOrder = (BLSRechargeOrder) input;
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The branches are checked in order. An expire time of zero or
                                    // less shows a closed-order toast. isOrderPayed 1 opens the
                                    // success result page and 0 opens the cashier. Any other value
                                    // does nothing.
                                    if (rechargeOrder.getExpireIn() <= 0) {
                                        Toast.makeText(getContext(), "订单已关闭", Toast.LENGTH_LONG)
                                                .show();
                                    } else if (rechargeOrder.getIsOrderPayed() == 1) {
                                        JsonObject params = new JsonObject();
                                        if (cloudOrder.getShop() != null) {
                                            BLSCloudShop cloudShop = cloudOrder.getShop();
                                            JsonObject json1 = new JsonObject();
                                            // Missing shop fields become empty strings, so the
                                            // shop object always carries all three keys.
                                            json1.addProperty("shopCode", cloudShop.getShopCode() == null ? "" : cloudShop.getShopCode());
                                            json1.addProperty("shopLogo", cloudShop.getLogoImgUrl() == null ? "" : cloudShop.getLogoImgUrl());
                                            json1.addProperty("shopName", cloudShop.getName() == null ? "" : cloudShop.getName());
                                            params.add("shop", json1);
                                        }
                                        params.addProperty("pay_result", PayResultVM.PAY_RESULT_TYPE_SUCCEED);
                                        params.addProperty("orderId", cloudOrder.getOrderId());
                                        PageManager.getInstance().navigate(getActivity(),
                                                "PayResultPage",
                                                params);
                                    } else if (rechargeOrder.getIsOrderPayed() == 0) {
                                        // The submit time in milliseconds is split into an
                                        // eight-digit date (yyyyMMdd) and a six-digit time
                                        // (HHmmss) in the device's default time zone.
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
                                        SimpleDateFormat sdf2 = new SimpleDateFormat("HHmmss");
                                        Date date = new Date(rechargeOrder.getSubmitOrderTime());
                                        Map<String, String> data = new HashMap<>();
                                        data.put("merId", ConfigReader.getValue("CashierCSMerId"));
                                        data.put("kBLCashierWeChatAPP_ID", ConfigReader.getValue("WXAppId"));
                                        data.put("kBLCashierWeChatMCH_ID", ConfigReader.getValue("CashierMCHId"));
                                        data.put("kBLCashierWeChatPARTNER_ID", ConfigReader.getValue("CashierPartnerId"));
                                        data.put("GoodsTag", "yun_app");
                                        data.put("memberId", UserInfoContext.getInstance().getUser().getMemberId());
                                        data.put("merOrderNo", rechargeOrder.getOrderNo());
                                        data.put("tranDate", sdf1.format(date));
                                        data.put("tranTime", sdf2.format(date));
                                        data.put("orderExpiryEndTime", String.valueOf(rechargeOrder.getExpireIn()));
                                        // The amount sent is payAmount plus pointsAmount, turned
                                        // into text with String.valueOf. Its text form therefore
                                        // follows the getters' numeric type.
                                        data.put("orderAmt", String.valueOf(cloudOrder.getPayAmount() + cloudOrder.getPointsAmount()));
                                        data.put("discountAmt", String.valueOf(cloudOrder.getPayAmount() + cloudOrder.getPointsAmount()));
                                        data.put("payType", "1");
                                        data.put("marAfterUrl", rechargeOrder.getCallbackUrl());
                                        data.put("orderId", cloudOrder.getOrderId());
                                        data.put("CommodityMsg", "即市商品");
                                        // The cashier is started with request code 201, which
                                        // onActivityResult checks.
                                        RedirectHelper.getInstance().navigateToCashierPage(getActivity(), data, 201);
                                    }
                                }
                            });
                        }
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object input) {
                        final Exception exception = (Exception) input;
                        Activity activity = getActivity();
                        if (activity == null) {
                            return null;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                redirectToLoginIfNeeded(exception);
                            }
                        });
                        return null;
                    }
                });

    }

    @Override
    @ReqLogin
    public void connectGuide(BLSCloudOrder cloudOrder) {
        // Passes the order's shop, the current user's member id and token, and the order id to the
        // contact helper. The fixed arguments 0, true and 0 are passed as they stand.
        String orderId = cloudOrder.getOrderId();
        new ContactGoodsGuideHelper().orderContact(getActivity(), cloudOrder.getShop(),
                UserInfoContext.getInstance().getUser().getMemberId(),
                UserInfoContext.getInstance().getUser().getMemberToken(),
                0,
                orderId, true, 0);
    }

    @Override
    @ReqLogin
    public void checkPickCode(BLSCloudOrder cloudOrder) {
        // The query result itself is not read. On success the pick-code dialog opens with only the
        // order id. On failure the exception's message is shown as a long toast.
        OrderContext.getInstance()
                .queryPickCode(getActivity(), UserInfoContext.getInstance().getUser(), cloudOrder.getOrderId())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object input) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return null;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AccessCodeDialogFragment.newInstance(cloudOrder.getOrderId())
                                        .show(getActivity().getSupportFragmentManager(), "access code");
                            }
                        });
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object input) {
                        final Exception pickCodeExcept = (Exception) input;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), ExceptionUtil.getMsgOfException(pickCodeExcept), Toast.LENGTH_LONG).show();
                            }
                        });
                        return null;
                    }
                });
    }

    @Override
    public void confirmGetGoods(BLSCloudOrder cloudOrder) {
        showConfirmGetGoodsDialog(cloudOrder);
    }

    /**
     * One dialog is reused for every order. Its button listeners are set again on each call, so
     * "sure" confirms the order that was clicked last. The sure button does not close the dialog;
     * the confirm callback in initVM closes it.
     */
    private void showConfirmGetGoodsDialog(final BLSCloudOrder cloudOrder) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(getActivity());
        }
        tipDialog.setSureText("确定", new TipDialog.OnTipDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                orderListVM.confirmOrder(cloudOrder.getOrderId());
            }
        });
        tipDialog.setCancelText("取消", new TipDialog.OnTipDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
        });
        tipDialog.setTipsText("确认收货？");
        tipDialog.show();
    }

    private void redirectToLoginIfNeeded(Exception e) {
        RedirectHelper.getInstance().redirectToLoginIfNeeded(e, getActivity());
    }

    /**
     * If no activity is attached, the receiver object is still created but is not registered.
     */
    private void registerOrderDeleteReceiver() {
        orderDeleteReceiver = new OrderDeleteReceiver();
        Activity activity = getActivity();
        if (activity != null) {
            activity.registerReceiver(orderDeleteReceiver, new IntentFilter(ACTION_CLOUD_STORE_ORDER_DELETE));
        }
    }

    private void unregisterOrderDeleteReceiver() {
        if (orderDeleteReceiver != null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.unregisterReceiver(orderDeleteReceiver);
            }
        }
    }

    /**
     * Handles the cashier's return for request code 201. "1" in PayStatue means paid. Any other
     * value, including a missing one, goes to the failure result page while the kept order is
     * known (it is not kept across a recreation of the page).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cashier's request code is handled. Other request codes fall through to the
        // superclass call above.
        if (requestCode == 201) {
            String result = data.getExtras().getString("PayStatue");
            if ("1".equals(result)) {//成功
                JsonObject params = new JsonObject();
                // The success page opens only when both the kept order and its shop are known.
                // Otherwise a successful payment leads nowhere.
                if (order != null && order.getShop() != null) {
                    BLSCloudShop cloudShop = order.getShop();
                    JsonObject json1 = new JsonObject();
                    json1.addProperty("shopCode", cloudShop.getShopCode() == null ? "" : cloudShop.getShopCode());
                    json1.addProperty("shopLogo", cloudShop.getLogoImgUrl() == null ? "" : cloudShop.getLogoImgUrl());
                    json1.addProperty("shopName", cloudShop.getName() == null ? "" : cloudShop.getName());
                    params.add("shop", json1);
                    params.addProperty("pay_result", PayResultVM.PAY_RESULT_TYPE_SUCCEED);
                    params.addProperty("orderId", order.getOrderId());
                    PageManager.getInstance().navigate(getActivity(),
                            "PayResultPage",
                            params);
                }
            } else if (order != null) {
                //跳转成功并且支付失败
                JsonObject params = new JsonObject();
                // The failure page carries only the result type and the order id, with no shop
                // data.
                params.addProperty("pay_result", PayResultVM.PAY_RESULT_TYPE_FAILED);
                params.addProperty("orderId", order.getOrderId());
                PageManager.getInstance().navigate(getActivity(),
                        "PayResultPage",
                        params);
            }
        }
    }
}
