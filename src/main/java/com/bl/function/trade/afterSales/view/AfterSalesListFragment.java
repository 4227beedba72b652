/*
 * Shows the after-sales order list in one of two modes read from the fragment arguments. The
 * user's own orders are paged by AfterSalesListPageVM, with pull-down refresh and pull-up
 * load-more. A product's orders are fetched by a single AfterSalesContext query with refresh
 * disabled. Paged results come back through the Observer update callback and are posted to the UI
 * thread; both paths switch between the empty view and the list. The shared position field holds
 * the last tapped or cancelled row, so a cancel result from AfterSalesDetailsPageVM or an ACTION
 * broadcast rewrites that row's status. The receiver is registered in onCreateView and
 * unregistered in onDestroyView.
 */
package com.bl.function.trade.afterSales.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.context.AfterSalesContext;
import com.bl.function.trade.afterSales.vm.AfterSalesDetailsPageVM;
import com.bl.function.trade.afterSales.vm.AfterSalesListPageVM;
import com.bl.listview.PullToRefreshBase;
import com.bl.listview.PullToRefreshScrollView;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.DisplayUtils;
import com.bl.widget.LoadingDialog;
import com.bl.widget.MyListView;
import com.bl.widget.TipDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputErrorImp;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * Acts as its own pull listener, row click listener, Observer of the page VM and cancel listener
 * of the adapter, so every callback lands on this instance and shares its fields.
 */
public class AfterSalesListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, Observer,
        AfterSalesListAdapter.OnCancelAsOrderListener {
    private MyListView myListView;
    private PullToRefreshScrollView pull;
    private AfterSalesListAdapter adapter;
    private AfterSalesListPageVM pageVM;
    private ViewGroup endFooter;
    private boolean isViewCreated;// view是否创建完毕
    private boolean isVisiable;// 是否对用户可见
    private LoadingDialog loadingDialog; // 加载dialog
    private View emptyView;
    /**
     * Overwritten from the arguments in getData, so a fragment created without arguments stays in
     * own-list mode.
     */
    private int type = TYPE_MY_AFTERSALES_ORDER_LIST;
    private String orderId;
    private String productId;
    /**
     * Parsed from the JSON array string argument; a missing string leaves it null, and commodity
     * mode then replaces null with an empty list.
     */
    private List<BLSDynamicAttributes> dynamicAttributes;
    /**
     * Broadcast action the receiver listens for; its int extra "status" is written into the row at
     * position.
     */
    public static final String ACTION = "cs_as_order_status";
    public static final int TYPE_MY_AFTERSALES_ORDER_LIST = 0;                  //我的售后订单列表
    public static final int TYPE_COMMODITY_AFTERSALES_ORDER_LIST = 1;           //商品售后订单列表
    private MyReceiver receiver;
    /**
     * Index of the row last tapped or confirmed for cancel, starting at 0; the cancel callback and
     * the receiver both update adapter.getItem(position).
     */
    private int position;

    private AfterSalesDetailsPageVM afterSalesVM;
    private TipDialog tipDialog;

    /**
     * Stores each value under the key that getData reads back; dynamicAttributes must be a JSON
     * array string of BLSDynamicAttributes.
     */
    public static AfterSalesListFragment newInstance(int type, String orderId, String productId, String dynamicAttributes){
        AfterSalesListFragment fragment = new AfterSalesListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("orderId", orderId);
        bundle.putString("productId", productId);
        bundle.putString("dynamicAttributes", dynamicAttributes);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     *  神策页面统计，由AOP注解织入
     */
    @EventTrack(tag = "afterSales")
    private void sensorsPVTrack() {
    }

    /**
     * Set when the fragment becomes visible before it has an activity, so onCreateView can send
     * the page view once and clear it.
     */
    private boolean shouldTrack;     //是否需要神策统计

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cs_activity_after_sales_list, container, false);
        pageVM = new AfterSalesListPageVM();
        // The end footer is inflated once and reused; it is added only after the last page and
        // removed again before each reload.
        endFooter = (ViewGroup) inflater.inflate(R.layout.cs_layout_search_result_tail, container, false);
        endFooter.setPadding(0, DisplayUtils.dip2px(12), 0, DisplayUtils.dip2px(20));

        pull = view.findViewById(R.id.pull);
        myListView = view.findViewById(R.id.after_sales_list_view);
        // Starts with an empty list; rows arrive later through adapter.updateData.
        adapter = new AfterSalesListAdapter(new ArrayList<>(), getActivity());
        adapter.setOnCancelAsOrderListener(this);
        myListView.setAdapter(adapter);
        myListView.setOnItemClickListener(this);

        emptyView = view.findViewById(R.id.empty_view);
        ((ImageView) view.findViewById(R.id.empty_image_iv)).setImageResource(R.drawable.cs_icon_empty_order);
        ((TextView) view.findViewById(R.id.empty_tips_tv)).setText(R.string.cs_empty_after_sales_text);

        // 注册广播
        _register();

        // Set before getData, which reads the arguments and starts the first load behind the
        // loading dialog.
        isViewCreated = true;
        getData();

        if (shouldTrack) {
            sensorsPVTrack();
            shouldTrack = false;
        }

        // The cancel VM is only needed for later user actions, so it is created after the first
        // load has started.
        initVM();
        return view;
    }

    /**
     * Reacts to any change of the cancel field: it dismisses the loading dialog, shows a toast and
     * sets status 2 on the row recorded in position by onCancelAsOrder.
     */
    private void initVM() {

        afterSalesVM = new AfterSalesDetailsPageVM();

        afterSalesVM.getCancelField().addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable observable, int i) {
                Activity activity = getActivity();
                if (activity != null) {
                    // runOnUiThread keeps the dialog, toast and adapter changes on the main
                    // thread, whichever thread raised the change.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelLoading();
                            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                            adapter.getItem(position).setStatus(2);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the arguments, picks the pull mode for the chosen type, then always calls loadData.
     */
    private void getData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", TYPE_MY_AFTERSALES_ORDER_LIST);
            orderId = bundle.getString("orderId");
            productId = bundle.getString("productId");

            // Gson with AnnotationExclusionStrategy turns the JSON string into a
            // List<BLSDynamicAttributes> through the TypeToken.
            Gson gson = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
            dynamicAttributes = gson.fromJson(bundle.getString("dynamicAttributes"), new TypeToken<List<BLSDynamicAttributes>>() {
            }.getType());
        }

        // Commodity mode needs both ids non-empty; it is one fixed query, so pulling is disabled.
        if (type == TYPE_COMMODITY_AFTERSALES_ORDER_LIST && !TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(productId)) {
            //获取商品售后 - 商品售后订单
            if (dynamicAttributes == null) {
                // An empty list is passed to the query instead of null.
                dynamicAttributes = new ArrayList<>();
            }
            pull.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            // Every other case allows pulling in both directions, with this fragment receiving the
            // refresh callbacks.
            pull.setMode(PullToRefreshBase.Mode.BOTH);
            pull.setOnRefreshListener(this);
        }

        loadData();
    }

    /**
     * Shows the loading dialog first; each result path below dismisses it, either here or in
     * update.
     */
    private void loadData() {
        showLoading();
        if (type == TYPE_MY_AFTERSALES_ORDER_LIST) { //售后订单
            // Own-list results do not come back here; reloadFromStart notifies update through the
            // Observer interface.
            updateData();
        } else { //获取商品售后 - 商品售后订单
            AfterSalesContext.getInstance().queryGoodsAfterSalesList(orderId, productId, dynamicAttributes)
                    .then(new BLSServiceOutputPipeBaseImp() {
                        @Override
                        protected void onPresent(Object output) {
                            cancelLoading();
                            // Only a BLSBaseList is shown; any other output just closes the
                            // dialog. A null or empty list shows the empty view.
                            if (output instanceof BLSBaseList) {
                                List<BLSBaseModel> list = ((BLSBaseList) output).getList();
                                if (list == null || list.isEmpty()) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    myListView.setVisibility(View.INVISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                    myListView.setVisibility(View.VISIBLE);
                                    adapter.updateData(list);
                                }
                            }
                        }
                    })
                    .except(new BLSServiceOutputErrorImp() {
                        @Override
                        protected void onError(Exception error) {
                            cancelLoading();
                            // On failure the dialog closes and a login redirect happens only if
                            // the error calls for it; the current views stay as they are.
                            RedirectHelper.getInstance().redirectToLoginIfNeeded(error, getActivity());
                        }
                    });
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        updateData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMoreData();
    }

    /**
     * Restores BOTH and removes the end footer, both of which an earlier last page may have
     * changed, before restarting from the first page with this as observer.
     */
    private void updateData() {
        pull.setMode(PullToRefreshBase.Mode.BOTH);
        myListView.removeFooterView(endFooter);
        pageVM.reloadFromStart(this, null);
    }

    /**
     * Nothing is requested when there is no next page; after the last page the mode is already
     * PULL_FROM_START.
     */
    private void loadMoreData() {
        if (pageVM.hasNextPage()) {
            pageVM.nextPage(this, null);
        }
    }

    /**
     * The dialog is created lazily and reused for every load.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), true);
        }
        loadingDialog.show();
    }

    /**
     * Dismisses only while showing, so repeated calls from several result paths do no harm.
     */
    private void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Stores the row index so a later status broadcast updates this row, then opens
     * "AfterSalesDetails" with the row's afterSalesOrderId as JSON.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.position = position;
        JsonObject param = new JsonObject();
        param.addProperty("afterSalesOrderId", adapter.getItem(position).getAfterSalesOrderId());
        PageManager.getInstance().navigate(getActivity(), "AfterSalesDetails", param);
    }

    @Override
    public void update(final java.util.Observable o, final Object data) {   // 方法在工作线程运行

        // A detached fragment has no activity to post to, so the result is dropped.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Runs for every key: ends the loading dialog and the pull animation before the
        // key-specific handling.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelLoading();
                pull.onRefreshComplete();
            }
        });

        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable viewModelObservable = (BLSViewModelObservable) o;
            // Key "items" carries a new page state; the full item list from pageVM replaces the
            // adapter data.
            if (((BLSViewModelObservable) o).getKey().equals("items")) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final List<BLSBaseModel> items = pageVM.getItems();
                        if (items == null || items.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            myListView.setVisibility(View.INVISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            myListView.setVisibility(View.VISIBLE);
                            adapter.updateData(items);
                            // On the last page the footer marks the end and only pull-down stays
                            // enabled. For example, if a single page has no next page, the footer
                            // shows until a refresh removes it and restores BOTH.
                            if (!pageVM.hasNextPage()) {
                                myListView.addFooterView(endFooter, null, false);
                                pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        }
                    }
                });

            } else if (viewModelObservable.getKey().equals("exception")) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Key "exception" hides the list even when earlier pages were loaded; data
                        // is cast to Exception for the login check.
                        emptyView.setVisibility(View.VISIBLE);
                        myListView.setVisibility(View.INVISIBLE);
                        Exception e = (Exception) data;
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(e, activity);
                    }
                });
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() != null) {
                sensorsPVTrack();
            } else {
                shouldTrack = true;
            }
        }
        isVisiable = isVisibleToUser;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelLoading();
        _unRegister();
        isViewCreated = false;
        isVisiable = false;
    }

    /**
     * 取消售后单
     */
    @Override
    public void onCancelAsOrder(final int position, final String afterSalesOrderId) {

        if (tipDialog == null) {
            tipDialog = new TipDialog(getActivity());
        }
        tipDialog.setSureText("确定", new TipDialog.OnTipDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                dialog.dismiss();
                AfterSalesListFragment.this.position = position;
                //调用VM接口，取消售后申请
                boolean canCancelAsOrder = afterSalesVM.cancelAfterSalesOrder(afterSalesOrderId);
                if (canCancelAsOrder) {
                    showLoading();
                } else {
                    RedirectHelper.getInstance().navigateToLoginPage(getActivity());
                }
            }
        });
        tipDialog.setCancelText("取消", new TipDialog.OnTipDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                dialog.dismiss();
            }
        });
        tipDialog.setTipsText("确认取消售后订单吗？");
        tipDialog.show();
    }

    /**
     * 广播监听订单状态
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION.equals(intent.getAction())) {
                if (adapter != null) {
                    adapter.getItem(position).setStatus(intent.getIntExtra("status", 1));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Registered on the host activity, so the fragment must be attached; _unRegister in
     * onDestroyView removes it.
     */
    private void _register() {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        getActivity().registerReceiver(receiver, filter);
    }

    private void _unRegister() {
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

}
