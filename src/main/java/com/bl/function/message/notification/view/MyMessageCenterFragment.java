/*
 * Message center screen: it inflates a data-bound layout and wires its list, shop grid,
 * pull-to-refresh and header controls. It reloads message groups, friend count, recommended
 * contacts and IM conversations through a MyMessageCenterObservable whenever the fragment starts,
 * becomes visible again or is pulled down. That observable's succeed, exception and offline fields
 * drive the UI back: the first two close the loading dialog and the refresh spinner, and the
 * offline field opens a reconnection dialog. List data reaches the adapters through the static
 * binding adapters at the end. When a user is logged in but the IM session is not, the
 * reconnection dialog offers a fresh IM login, after which data reloads.
 */
package com.bl.function.message.notification.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutMyMessageCenterBinding;
import com.bl.context.IMContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.message.notification.view.adapter.MyMessageCenterListAdapter;
import com.bl.function.message.notification.view.adapter.MyRecommendShopListAdapter;
import com.bl.function.message.notification.vm.MyMessageCenterObservable;
import com.bl.home.HomePage;
import com.bl.listview.PullToRefreshBase;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.loginCheck.ReqLogin;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.util.SharedPreferencesManager;
import com.bl.widget.BackTopButton;
import com.bl.widget.LoadingDialog;
import com.bl.widget.MyListView;
import com.bl.widget.MyMessageLayout;
import com.bl.widget.StandardDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.im.BLSIMService;
import com.dorvenex.service.cloudstore.im.BLSLoginIMBuilder;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSMessageGroup;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息中心
 */
public class MyMessageCenterFragment extends Fragment implements MyMessageLayout.OnMessageClickListener
        , MyMessageCenterListAdapter.OnConversationClickListener, MyMessageLayout.OnContactClickListener {
    /**
     * System intent action that opens this app's details settings screen; openSetting pairs it
     * with a "package" URI.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";
    private LoadingDialog loadingDialog;
    private MyMessageCenterObservable observable;
    private CsLayoutMyMessageCenterBinding messageCenterBinding;
    private MyMessageCenterListAdapter myMessageCenterListAdapter;
    private MyRecommendShopListAdapter recommendShopListAdapter;
    private List<BLSBaseModel> shopList;
    private BackTopButton backTopButton;
    private StandardDialog reconnectionDialog;

    @ReqLogin
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached, so the root returned at the end becomes the
        // fragment view.
        messageCenterBinding = DataBindingUtil.inflate(inflater, R.layout.cs_layout_my_message_center, null, false);
        // Needs the binding from the line above, because it registers callbacks that touch the
        // pull view and binds the observable into the layout.
        initObservable();
        backTopButton = messageCenterBinding.backTopBtn;
        loadingDialog = new LoadingDialog(getActivity(), true);
        myMessageCenterListAdapter = new MyMessageCenterListAdapter(getActivity());
        // The loading dialog stays up until the succeed or exception callback from initObservable
        // dismisses it.
        loadingDialog.show();

        // Must run after backTopButton and myMessageCenterListAdapter are assigned above, because
        // it hands both to the layout.
        initWidget();
        messageCenterBinding.addFriendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = new JsonObject();
                // Opens the scan page with type 1.
                jsonObject.addProperty("type", 1);
                PageManager.getInstance().navigate(getActivity(), "ScanQrcodePage", jsonObject);
            }
        });
        return messageCenterBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads, so returning to this screen refreshes groups, counts and
        // conversations.
        loadDataByIsIMLogin();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a transition to visible reloads and records a page view. Hiding the fragment does
        // neither.
        if (!hidden) {
            loadDataByIsIMLogin();
            sensorsPVTrack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the page view once at creation. Later views are recorded in onHiddenChanged when
        // the fragment is shown again.
        sensorsPVTrack();
    }

    // Page view tracking is woven in by the EventTrack aspect
    @EventTrack(tag = "message")
    private void sensorsPVTrack() {
    }

    private void initObservable() {
        observable = new MyMessageCenterObservable();
        // Each callback is posted through runOnUiThread and is skipped entirely once the fragment
        // has no activity.
        observable.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // Ends a pull-to-refresh that was started by the pull listener in
                            // initWidget.
                            if (messageCenterBinding.pull.isRefreshing()) {
                                messageCenterBinding.pull.onRefreshComplete();
                            }
                        }
                    });
                }
            }
        });
        observable.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            if (messageCenterBinding.pull.isRefreshing()) {
                                messageCenterBinding.pull.onRefreshComplete();
                            }
                            // The callback parameter shadows the observable field here; the sender
                            // is cast to ObservableField<Exception>, and its value is passed on so
                            // a login redirect can be triggered when needed.
                            if (observable instanceof ObservableField) {
                                Exception exception = ((ObservableField<Exception>) observable).get();
                                RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, getActivity());
                            }
                        }
                    });
                }
            }
        });

        // Any change of the offline field brings up the reconnection dialog, subject to the tab
        // check in reconnectionDialog.
        observable.getOfflineField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            reconnectionDialog();
                        }
                    });
                }
            }
        });
        // Binds the observable into the layout, which is how the lists reach the static binding
        // adapters below.
        messageCenterBinding.setObservable(observable);
    }

    public void refreshRedIcon() {
        // Only a HomePage host gets asked to refresh its message red dot; any other host is left
        // alone.
        if (getActivity() != null && getActivity() instanceof HomePage) {
            ((HomePage) getActivity()).refreshMessageRedIcon();
        }
    }

    private void initWidget() {
        shopList = new ArrayList<>();
        backTopButton.setScrollLayout(messageCenterBinding.pull.getRefreshableView());
        // Only pulling from the top refreshes, and it goes through the same path as onStart.
        messageCenterBinding.pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        messageCenterBinding.pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadDataByIsIMLogin();
            }
        });
        messageCenterBinding.notificationLayout.setOnMessageClickListener(this);
        messageCenterBinding.notificationLayout.setOnContactClickListener(this);
        messageCenterBinding.myNotificationListView.setAdapter(myMessageCenterListAdapter);
        messageCenterBinding.myNotificationListView.setFocusable(false);
        myMessageCenterListAdapter.setClickListener(this);
        recommendShopListAdapter = new MyRecommendShopListAdapter(getActivity());
        messageCenterBinding.shopGridView.setAdapter(recommendShopListAdapter);
        messageCenterBinding.moreShopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no cloud store is set. Otherwise it passes that store's code
                // and type to the shop list page.
                if (StoreContext.getInstance().getCloudStore() != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("storeCode", StoreContext.getInstance().getCloudStore().getStoreCode());
                    jsonObject.addProperty("storeType", StoreContext.getInstance().getCloudStore().getStoreType());
                    PageManager.getInstance().navigate(getActivity(), "ShopListPage", jsonObject);
                }
            }
        });
        recommendShopListAdapter.setOnShopLogoClickListener(new MyRecommendShopListAdapter.OnShopLogoClickListener() {
            @Override
            public void onClick(BLSCloudShop shop) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("shopCode", shop.getShopCode());
                PageManager.getInstance().navigate(getActivity(), "ShopHomepage", jsonObject);
            }
        });
        messageCenterBinding.layoutMessageHeaderLayout.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the close time in milliseconds; onResume then keeps the banner hidden for
                // less than a day after it.
                long currentTime = new Date().getTime();
                Log.d("CurrentTime", currentTime + "");
                SharedPreferencesManager.getInstance().setRemindTime(currentTime);
                messageCenterBinding.layoutMessageHeaderLayout.csMessageHeaderLayout.setVisibility(View.GONE);
            }
        });
        messageCenterBinding.layoutMessageHeaderLayout.openTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSetting();
            }
        });
        messageCenterBinding.layoutMessageHeaderLayout.openImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSetting();
            }
        });
    }

    private void openSetting() {
        // Uses getActivity() for the package name, so it may only run while the fragment is
        // attached.
        startActivity(new Intent()
                .setAction(SETTINGS_ACTION)
                .setData(Uri.fromParts("package", getActivity().getPackageName(), null)));
    }

    private NotificationManagerCompat notification;

    @Override
    public void onResume() {
        super.onResume();
        // Created once and reused on later resumes.
        if (notification == null) {
            notification = NotificationManagerCompat.from(getActivity());
        }
        boolean isOpenNotification = notification.areNotificationsEnabled();
        long remindTime = SharedPreferencesManager.getInstance().getRemindTime();
        // A stored 0 is treated as never closed, so visibility then depends only on whether
        // notifications are enabled.
        if (remindTime != 0) {
            long currentTime = new Date().getTime();
            // Whole days elapsed, by integer division. Closed 20 hours ago gives 72000000 /
            // 86400000 = 0, so the banner stays hidden. Closed 30 hours ago gives 108000000 /
            // 86400000 = 1, so the banner shows again if notifications are off.
            long interval = (currentTime - remindTime) / (24 * 60 * 60 * 1000);
            if (interval < 1) {
                messageCenterBinding.layoutMessageHeaderLayout.csMessageHeaderLayout.setVisibility(View.GONE);
            } else {
                messageCenterBinding.layoutMessageHeaderLayout.csMessageHeaderLayout.setVisibility(isOpenNotification ? View.GONE : View.VISIBLE);
            }
        } else {
            messageCenterBinding.layoutMessageHeaderLayout.csMessageHeaderLayout.setVisibility(isOpenNotification ? View.GONE : View.VISIBLE);
        }
    }

    public void loadData() {
        // Without a logged-in user, none of the three queries runs and the red icon is not
        // refreshed.
        if (UserInfoContext.getInstance().getUser() == null) {
            return;
        }
        observable.queryMessageGroup(UserInfoContext.getInstance().getUser());
        observable.queryFriendCount(UserInfoContext.getInstance().getUser());
        observable.queryRecommendContactList(StoreContext.getInstance().getCloudStore());
        // The red dot is refreshed right after the queries are issued, not when their results
        // arrive.
        refreshRedIcon();
    }

    private void loadDataByIsIMLogin() {
        // A reload first closes any open reconnection dialog; verifyIMLogin below may open it
        // again if IM is still not logged in.
        if (reconnectionDialog != null && reconnectionDialog.isShowing()) {
            reconnectionDialog.dismiss();
        }
        if (UserInfoContext.getInstance().getUser() != null) {
            loadData();
        }
        // With no user at all, verifyIMLogin returns true, so the conversation list still loads.
        if (verifyIMLogin()) {
            observable.loadConversationList();
        }
    }

    /**
     * Returns false only for a logged-in user whose IM session is down, and shows the reconnection
     * dialog as a side effect.
     */
    private boolean verifyIMLogin() {
        if (UserInfoContext.getInstance().getUser() != null) {
            if (!IMContext.getInstance().isLogin()) {
                reconnectionDialog();
                return false;
            }
        }
        return true;
    }

    private void reconnectionDialog() {
        if ((getActivity() instanceof HomePage)) {
            // Inside a HomePage the dialog appears only when the host's current item is 2; any
            // other host skips this check.
            if (((HomePage) getActivity()).getCurrentItem() != 2) {
                return;
            }
        }
        // Built once and reused. Its confirm button starts an IM login and then closes the dialog.
        if (reconnectionDialog == null) {
            reconnectionDialog = new StandardDialog(getActivity(), R.style.cs_dialog);
            reconnectionDialog.setWindowParams();
            reconnectionDialog.setTitleText("哎呦，断线了~请尝试重新连接。");
            reconnectionDialog.getCancelTv().setText("取消");
            reconnectionDialog.getSureTv().setText("重新连接");
            reconnectionDialog.getSureTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginIM();
                    reconnectionDialog.dismiss();
                }
            });
        }
        // Empties the conversation list and shows the empty view, so stale conversations are not
        // displayed while disconnected.
        if (myMessageCenterListAdapter != null) {
            myMessageCenterListAdapter.clear();
            messageCenterBinding.emptyView.setVisibility(View.VISIBLE);
        }
        reconnectionDialog.show();
    }

    @ReqLogin(params = "isBackHome")
    private void loginIM() {
        if (UserInfoContext.getInstance().getUser() != null) {
            final BLSMember member = UserInfoContext.getInstance().getUser();
            String IMUserSign = SharedPreferencesManager.getInstance().getIMUserSign();
            // A cached user sign is reused directly. Otherwise one is fetched from the IM service
            // with the member token, cached, and then used to log in. On failure nothing is cached
            // and no login is attempted.
            if (TextUtils.isEmpty(IMUserSign)) {
                BLSIMService imService = BLSIMService.getInstance();
                BLSLoginIMBuilder builder = (BLSLoginIMBuilder) imService.getRequestBuilder("2003");
                builder.setMemberToken(member.getMemberToken());
                imService.exec(builder.build()).then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        BLSBaseModel response = (BLSBaseModel) o;
                        String userSign = response.getData().toString();
                        SharedPreferencesManager.getInstance().setIMUserSign(userSign);
                        // The IM login id is "BL" followed by the member id, so member id 42 gives
                        // "BL42".
                        IMContext.getInstance().login("BL" + member.getMemberId(), userSign);
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        return null;
                    }
                });
            } else {
                IMContext.getInstance().login("BL" + member.getMemberId(), IMUserSign);
            }
            // Registered on both branches, and only after the login call has started. It removes
            // itself after the first status change, so each loginIM call listens once.
            IMContext.getInstance().getLoginStatus().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observ, int propertyId) {
                    ObservableInt observableInt = (ObservableInt) observ;
                    // When the status is 65283 and IMContext reports a login, the reconnection
                    // dialog is closed and data reloads.
                    if (observableInt.get() == 65283) {
                        if (IMContext.getInstance().isLogin()) {
                            if (reconnectionDialog != null && reconnectionDialog.isShowing()) {
                                reconnectionDialog.dismiss();
                            }
                            loadData();
                        }
                    } else if (observableInt.get() == 65281) {
                        new Exception("im登录失败,请稍后重试");
                    }
                    IMContext.getInstance().getLoginStatus().removeOnPropertyChangedCallback(this);
                }
            });
        }
    }

    /**
     * Safe to call repeatedly: it only dismisses a dialog that exists and is showing.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // Unbinds the layout and clears the observable when the fragment is destroyed.
        messageCenterBinding.unbind();
        observable.clear();
    }

    @Override
    @ReqLogin(params = "isBackHome")
    public void onMessageClick(BLSMessageGroup bean) {
        JsonObject jsonObject = new JsonObject();
        // The detail page receives the group's id and title.
        jsonObject.addProperty("msgGroupId", bean.getMsgGroupId());
        jsonObject.addProperty("title", bean.getTitle());
        PageManager.getInstance().navigate(getActivity(), "MessageGroupDetails", jsonObject);
    }

    @Override
    @ReqLogin(params = "isBackHome")
    public void onClickConversation(String identify, BLSCloudShop shop) {
        // An explicit user check here sends a logged-out user to the login page before any
        // navigation happens.
        if (UserInfoContext.getInstance().getUser() == null) {
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
            return;
        }

        // Removes every "BL" from the identify, so "BL1234" becomes "1234"; the result is used
        // only for the click tracking below.
        String shopNo = identify.replace("BL", "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("identify", identify);
        StringBuilder piShop = new StringBuilder("");
        // Tracking runs only when a shop is attached. The chat room opens either way, with just
        // the identify.
        if (shop != null) {
            SensorsClickManager.SensorsOpenImC(getActivity(), UserInfoContext.getInstance().getUser().getMemberId(), "联系导购",
                    0, shopNo, PVPageNameUtils.getSensorsPVName("YGHomePage1"), shop);
            piShop.append(shop.getShopCode());
        }
        PageManager.getInstance().navigate(getActivity(), "ChatRoom", jsonObject);
    }

    @Override
    public void onDeleteConversation(String identify) {
        // Deletion goes straight to IMContext; the list here is not changed directly.
        IMContext.getInstance().deleteC2CConversation(identify);
    }

    @BindingAdapter(value = "loadConversationList")
    public static void loadConversationList(MyListView myListView, List list) {
        // Each list adapter acts only when the view holds the expected adapter type and the list
        // is non-null. A null list keeps the previous data.
        if (myListView.getAdapter() != null && myListView.getAdapter() instanceof MyMessageCenterListAdapter) {
            if (list != null) {
                MyMessageCenterListAdapter adapter = (MyMessageCenterListAdapter) myListView.getAdapter();
                adapter.setConversationList(list);
            }
        }
    }

    @BindingAdapter(value = "loadContactList")
    public static void loadContactList(MyListView myListView, List list) {
        if (myListView.getAdapter() != null && myListView.getAdapter() instanceof MyMessageCenterListAdapter) {
            if (list != null) {
                MyMessageCenterListAdapter adapter = (MyMessageCenterListAdapter) myListView.getAdapter();
                adapter.setUserInfoList(list);
            }
        }
    }

    @BindingAdapter(value = "loadShopList")
    public static void loadShopList(GridView gridView, List list) {
        if (gridView.getAdapter() != null && gridView.getAdapter() instanceof MyRecommendShopListAdapter) {
            if (list != null) {
                MyRecommendShopListAdapter adapter = (MyRecommendShopListAdapter) gridView.getAdapter();
                adapter.setShopList(list);
            }
        }
    }

    /**
     * A null or empty list resets the layout to no groups. A non-empty list whose first element is
     * not a BLSMessageGroup is ignored.
     */
    @BindingAdapter("loadMessageList")
    public static void loadMessageList(MyMessageLayout messageLayout, List list) {
        if (list == null || list.isEmpty()) {
            messageLayout.initNotificationView(new ArrayList<BLSMessageGroup>());
        } else if (list.get(0) instanceof BLSMessageGroup) {
            messageLayout.initNotificationView(list);
        }
    }

    @BindingAdapter("addText")
    public static void setText(MyMessageLayout myMessageLayout, Integer count) {
        // A null count is shown as 0.
        myMessageLayout.setMessageCount(count == null ? 0 : count);
    }

    @Override
    public void onContactClick() {
        // Opens the contact list page with no parameters.
        PageManager.getInstance().navigate(getActivity(), "ContactListPage");
    }
}
