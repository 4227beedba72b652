/*
 * Shows one group of the member's notifications in a pull-to-refresh list and opens the target of
 * a tapped message. onCreate reads the title and msgGroupId from the intent's "params" JSON, then
 * builds the views, adapter and paging model. onStart reads the current user and reloads the first
 * page, and pull-up asks for the next page. Each request passes this activity as the Observer, so
 * results come back through update() under the key "items" or "exception". update() hops to the UI
 * thread to switch between list and empty view, add the end footer, stop the refresh spinner and
 * close the loading dialog.
 */
package com.bl.function.message.notification.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.context.AfterSalesContext;
import com.bl.context.NotificationContext;
import com.bl.context.OrderContext;
import com.bl.context.UserInfoContext;
import com.bl.function.message.notification.view.adapter.MyNotificationListAdapter;
import com.bl.listview.PullToRefreshBase;
import com.bl.listview.PullToRefreshScrollView;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.DisplayUtils;
import com.bl.util.scheme.BLSSchemeManager;
import com.bl.util.scheme.SchemeModel;
import com.bl.widget.LoadingDialog;
import com.bl.widget.MyListView;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.uitoolkit.viewmodel.SimplePagingViewModel;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.model.BLSBaseMessage;
import com.dorvenex.service.cloudstore.member.model.BLSQueryMessageListBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 我的通知页面
 */
public class MyNotificationPage extends Activity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, Observer, MyNotificationListAdapter.OnNotificationClickListener {

    /**
     * Title bar text; set once in onCreate from the intent's title, or blank when none was given.
     */
    private TextView headerTitle;
    private MyListView myListView;
    private PullToRefreshScrollView pull;
    /**
     * End-of-list footer, inflated in onCreate and attached only while no further page is
     * available.
     */
    private View endView;
    private View emptyView;
    private String title;
    /**
     * Group id sent with every list query and used to mark this group's unread messages as read;
     * "0", "1" and "2" also pick a tracking event in onCreate.
     */
    private String msgGroupId;

    private MyNotificationListAdapter myNotificationListAdapter;
    /**
     * Paging state shared by the pull-down, pull-up and update() paths; its page size is set to 10
     * in onCreate.
     */
    private SimplePagingViewModel simplePagingViewModel;
    /**
     * User captured in onStart; while it is null no list request is sent.
     */
    private BLSMember member;
    /**
     * Created on first use by showLoading and reused afterwards, so only one dialog instance
     * exists per page.
     */
    private LoadingDialog loadingDialog;

    /**
     * Intent params are read before the title and empty-view text are set, because both use the
     * title parsed there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cs_activity_my_notification_page);

        // The dialog opened here stays up until the first update() callback closes it.
        showLoading();

        //初始化传参
        initParamsByIntent();

        //返回按钮
        findViewById(R.id.back_btn).setOnClickListener(this);
        // onClick dispatches on this tag, not on the view id.
        findViewById(R.id.back_btn).setTag("back_btn");

        //标题
        headerTitle = findViewById(R.id.title_tv);
        headerTitle.setText(title == null ? "" : title);

        //empty view
        emptyView = findViewById(R.id.empty_view);
        ((TextView) emptyView.findViewById(R.id.empty_tips_tv)).setText("暂未收到" + title);
        ((ImageView) emptyView.findViewById(R.id.empty_image_iv)).setImageResource(R.drawable.cs_homepage_empty_icon);

        //下拉刷新
        pull = findViewById(R.id.pull);
        // BOTH lets a pull-down reload page one and a pull-up fetch the next page.
        pull.setMode(PullToRefreshBase.Mode.BOTH); //支持上下拉
        pull.setOnRefreshListener(this);

        //消息list
        myListView = findViewById(R.id.my_notification_list_view);

        //消息适配器
        myNotificationListAdapter = new MyNotificationListAdapter(this.getApplicationContext());
        myNotificationListAdapter.setOnNotificationClickListener(this);

        //绑定适配器
        myListView.setAdapter(myNotificationListAdapter);

        //默认分页
        simplePagingViewModel = new SimplePagingViewModel();
        // With 10 per page, 25 messages arrive as pages of 10, 10 and 5.
        simplePagingViewModel.setPageSize(10);

        // A null group id is mapped to "" because a switch on a null String throws; ids other than
        // "0", "1" and "2" record no event.
        switch (msgGroupId == null ? "" : msgGroupId) {
            case "0":
                sensorsTrackSystemMessage();
                break;
            case "1":
                sensorsTrackDynamicMessage();
                break;
            case "2":
                sensorsTrackTradeMessage();
                break;
        }
        // Inflated with no parent, so the divider's layout params come from the layout file; they
        // are cast to LinearLayout params and its height is set to 10dp in pixels.
        endView = LayoutInflater.from(this).inflate(R.layout.cs_layout_shopping_cart_tail, null, false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) endView.findViewById(R.id.divider).getLayoutParams();
        layoutParams.height = DisplayUtils.dip2px(10);
        endView.findViewById(R.id.divider).setLayoutParams(layoutParams);
    }

    // 埋点由 EventTrackAspect 织入
    @EventTrack(tag = "system")
    private void sensorsTrackSystemMessage() {

    }

    @EventTrack(tag = "dynamic")
    private void sensorsTrackDynamicMessage() {

    }

    @EventTrack(tag = "trade")
    private void sensorsTrackTradeMessage() {

    }

    /**
     * 初始化传参信息
     */
    private void initParamsByIntent() {
        // Expects a JSON object string such as {"title":"...","msgGroupId":"1"}; Gson returns null
        // for a null or empty string, which takes the error branch.
        String params = this.getIntent().getStringExtra("params");

        JsonObject jsonObject = new Gson().fromJson(params, JsonObject.class);

        // A missing msgGroupId shows a toast and goes back, leaving title and msgGroupId unset.
        if (jsonObject == null || !jsonObject.has("msgGroupId")) {
            Toast.makeText(this, "参数不能为空", Toast.LENGTH_SHORT).show();
            PageManager.getInstance().back(this, null, null);
            return;
        } else {
            if (jsonObject.has("title")) {
                // An explicit JSON null title becomes an empty string; a missing title key leaves
                // the field null.
                title = jsonObject.get("title").isJsonNull() ? "" : jsonObject.get("title").getAsString();
            }
            msgGroupId = jsonObject.has("msgGroupId") ? jsonObject.get("msgGroupId").getAsString() : "";
        }
    }

    /**
     * Runs on every return to the page, so the user is read again and the list restarts from page
     * one each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        member = UserInfoContext.getInstance().getUser();
        updateNotificationList(true);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, tagged "back_btn" in onCreate.
        switch ((String) v.getTag()) {
            case "back_btn":
                PageManager.getInstance().back(this, null, null);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always restarts from the first page.
        updateNotificationList(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        updateNotificationList(false);
    }

    /**
     * Builds a fresh query with the current member token and group id on every call, then either
     * reloads from the start or asks for the next page.
     */
    private void updateNotificationList(boolean isLoadFirstPage) {
        // Without a logged-in user there is nothing to request, so only the refresh spinner is
        // stopped.
        if (member == null) {
            resetPullToRefreshListView();
            return;
        }
        // The footer is taken off before a reload so update() can add it again if the reloaded
        // list turns out to have no next page.
        if (isLoadFirstPage && myListView.getFooterViewsCount() != 0) {
            myListView.removeFooterView(endView);
        }
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSQueryMessageListBuilder builder = (BLSQueryMessageListBuilder) memberService.getRequestBuilder("1044");
        builder.setMemberToken(member.getMemberToken());
        builder.setMsgGroupId(this.msgGroupId);

        simplePagingViewModel.setPagingService(memberService, builder);

        // Both paging calls pass this activity, which receives the result in update().
        if (isLoadFirstPage) {
            simplePagingViewModel.reloadFromStart(this, null);
        } else {
            // When no page is left, a pull-up makes no request and only ends the spinner.
            if (simplePagingViewModel.hasNextPage()) {
                simplePagingViewModel.nextPage(this, null);
            } else {
                resetPullToRefreshListView();
            }
        }
    }

    /**
     * 重置list view
     */
    private void resetPullToRefreshListView() {
        // Posted to the UI thread because callers include update(), which may run on another
        // thread.
        MyNotificationPage.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onRefreshComplete is called only while a refresh is showing.
                if (pull.isRefreshing()) {
                    pull.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications from other Observable types are ignored.
        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable blsViewModelObservable = (BLSViewModelObservable) o;
            //初始化视图
            if (blsViewModelObservable.getKey().equals("items")) {
                // The item list is read here, before the UI-thread runnable uses it.
                List notificationList = simplePagingViewModel.getItems();
                // Every "items" notification marks this group's unread messages as read for the
                // current user, whether or not the list is empty.
                NotificationContext.getInstance().markUnreadMsgAsRead(UserInfoContext.getInstance().getUser(),null, msgGroupId);
                MyNotificationPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();

                        // An empty or null result shows the empty view; INVISIBLE keeps the list's
                        // space in the layout.
                        if (notificationList == null || notificationList.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            myListView.setVisibility(View.INVISIBLE);
                        } else {
                            myListView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.INVISIBLE);
                            myNotificationListAdapter.setNotificationList(notificationList);
                            //是否有下一页，有：显示数据 没：提示没有数据
                            if (!simplePagingViewModel.hasNextPage() && myListView.getFooterViewsCount() == 0) {
                                myListView.addFooterView(endView);
                            }
                        }
                        // The spinner is stopped after the list is updated, in both the empty and
                        // non-empty cases.
                        resetPullToRefreshListView();
                    }
                });

            }

            // On a failed request the Observable's argument is cast to Exception and passed to the
            // login redirect check.
            if (blsViewModelObservable.getKey().equals("exception")) {
                MyNotificationPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();

                        resetPullToRefreshListView();

                        //显示空视图
                        emptyView.setVisibility(View.VISIBLE);
                        myListView.setVisibility(View.INVISIBLE);

                        //重定向到登录页面
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) arg, MyNotificationPage.this);
                    }
                });
            }
        }
    }

    @Override
    public void onNotificationClicked(BLSBaseMessage baseMessage) {
        // Types 0 and 2 open the message link, 3 opens the coupon list, 4 and 5 open the live
        // request list, and 7 loads order or after-sales details first; any other type does
        // nothing.
        switch (baseMessage.getType()) {
            case 0:
            case 2:
                BLSSchemeManager.getInstance().parseSchema(this, baseMessage.getLink());
                break;
            case 3:
                PageManager.getInstance().navigate(this, "MyCouponList");
                break;
            case 4:
            case 5:
                PageManager.getInstance().navigate(this, "MyLiveRequestList");
                break;
            case 7:
                // For type 7, the loading dialog is shown only right before a details query
                // starts. It is dismissed in the promise callbacks below.
                final BLSBaseMessage message = baseMessage;
                // An empty link, or one that does not parse into a scheme model, does nothing on
                // tap.
                if (!TextUtils.isEmpty(baseMessage.getLink())) {
                    //跳转到订单详情或售后详情页
                    SchemeModel schemaModel = BLSSchemeManager.getInstance().getSchemaModel(baseMessage.getLink());
                    if (schemaModel != null) {
                        JsonObject params = schemaModel.getParams();
                        if ("OrderDetails".equals(schemaModel.getId())) {
                            if (params.has("orderId") && !params.get("orderId").isJsonNull()) {
                                //订单详情页
                                String orderId = params.get("orderId").getAsString();
                                BLSMember member = UserInfoContext.getInstance().getUser();
                                showLoading();
                                // The link is opened only after the details query succeeds; on
                                // failure the error goes to the login redirect check instead.
                                OrderContext.getInstance().queryOrderDetails(member, orderId)
                                        .then(new IBLPromiseResultHandler() {
                                            @Override
                                            public Object onResult(Object result) {
                                                MyNotificationPage.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        cancelLoading();

                                                        BLSSchemeManager.getInstance().parseSchema(MyNotificationPage.this, message.getLink());
                                                    }
                                                });
                                                return null;
                                            }
                                        }).except(new IBLPromiseResultHandler() {
                                    @Override
                                    public Object onResult(Object result) {
                                        MyNotificationPage.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                cancelLoading();

                                                RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) result, MyNotificationPage.this);
                                            }
                                        });
                                        return null;
                                    }
                                });
                            }
                        } else if ("AfterSalesDetails".equals(schemaModel.getId())) {
                            if (params.has("afterSalesOrderId") && !params.get("afterSalesOrderId").isJsonNull()) {
                                //售后详情页
                                String afterSaleOrderId = params.get("afterSalesOrderId").getAsString();
                                BLSMember member = UserInfoContext.getInstance().getUser();
                                // With no logged-in user the query is skipped and the login page
                                // opens, before any loading dialog is shown.
                                if (member == null) {
                                    RedirectHelper.getInstance().navigateToLoginPage(this);
                                    return;
                                }
                                showLoading();
                                AfterSalesContext.getInstance().queryAfterSalesOrderDetails(afterSaleOrderId, member.getMemberToken())
                                        .then(new IBLPromiseResultHandler() {
                                            @Override
                                            public Object onResult(Object result) {
                                                MyNotificationPage.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        cancelLoading();

                                                        BLSSchemeManager.getInstance().parseSchema(MyNotificationPage.this, message.getLink());
                                                    }
                                                });
                                                return null;
                                            }
                                        }).except(new IBLPromiseResultHandler() {
                                    @Override
                                    public Object onResult(Object result) {
                                        MyNotificationPage.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                cancelLoading();

                                                RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) result, MyNotificationPage.this);
                                            }
                                        });
                                        return null;
                                    }
                                });
                            }
                        } else {
                            // Scheme ids other than the two detail pages open the link directly,
                            // with no query first.
                            BLSSchemeManager.getInstance().parseSchema(this, baseMessage.getLink());
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing before the activity is destroyed, for example when
        // a query callback has not returned yet.
        cancelLoading();
        super.onDestroy();
    }

    private void showLoading() {
        // Created lazily and kept, so a later showLoading reuses the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.show();
    }

    private void cancelLoading() {
        // Safe to call when no dialog was created or it is already closed, which happens when
        // several callbacks each call cancelLoading.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
