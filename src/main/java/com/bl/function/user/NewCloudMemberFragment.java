/*
 * Shows the signed-in member's account page (nickname, avatar, coin and point counts, follow
 * counts, order badges and sign-in state) and sends taps on its tiles to other pages. onCreateView
 * inflates a data-bound layout, finds the views and gives each clickable one a string tag; onClick
 * switches on that tag to pick a page name for PageManager. onStart reloads the user and, when one
 * exists, starts async queries. View-model and TaskContext results come back through update(),
 * because the fragment is an Observer. Order counts, pay-password and real-name checks come back
 * through promise handlers that set fields or post to the UI thread. Pull-to-refresh reruns the
 * member and follow-count queries, and update() stops the spinner.
 */
package com.bl.function.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsFragmentCloudMemberBinding;
import com.bl.context.CloudMemberContext;
import com.bl.context.OrderContext;
import com.bl.context.RealNameValidationContext;
import com.bl.context.TaskContext;
import com.bl.context.UserInfoContext;
import com.bl.context.WalletPasswordContext;
import com.bl.function.user.base.vm.ModifyUserInfoVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.loginCheck.ReqLogin;
import com.bl.util.NumberUtils;
import com.bl.widget.StandardDialog;
import com.bl.widget.refreshlayout.BGACircleNormalRefreshViewHolder;
import com.bl.widget.refreshlayout.BGARefreshLayout;
import com.bl.widget.refreshlayout.BGARefreshNormalType;
import com.bl.zxing.utils.QRCodeUtils;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryQRCodeBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMember;
import com.dorvenex.service.cloudstore.member.model.BLSHosterRequestStatus;
import com.dorvenex.service.cloudstore.membertask.BLSGameTaskService;
import com.dorvenex.service.cloudstore.membertask.BLSSubmitTaskBuilder;
import com.dorvenex.service.cloudstore.membertask.model.BLSTask;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderNum;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;

/**
 * One instance plays three roles: click listener for every tagged view, Observer for view-model
 * and TaskContext notifications, and delegate of the pull-to-refresh layout.
 */
public class NewCloudMemberFragment extends Fragment implements View.OnClickListener, Observer
    , BGARefreshLayout.BGARefreshLayoutDelegate {

    private LinearLayout  myWalletLayout;

    private RelativeLayout myCouponLayout;

    private BGARefreshLayout mRefreshLayout;
    private SimpleDraweeView avatarImageView;
    private ImageView qrcodeImageView;
    /**
     * Built lazily by showDialog and reused for every later tap on the pay-code tile;
     * onDestroyView dismisses it if it is still showing.
     */
    private StandardDialog dialog;
    /**
     * Built on first use by promptQRCodeDialog and kept for later calls, so the window setup in
     * initQrCodeDialog runs only once per fragment.
     */
    private Dialog qrcodeDialog;

    private TextView nickNameTv;
    private TextView coinCountTv;
    private TextView pointsTv;
    private TextView ixrarexCardTv;
    private TextView signInTv;
    private RelativeLayout payCodeLayout,coinCountLayout,pointsLayout,ixrarexCardLayout;

    private TextView myCouponCountTv;
    private TextView myCouponDetailsTv;
    private TextView waitForPaymentCount, waitForOrderTakingCount, waitForConfirmCount, waitForPickCount,afterSalesNumber;
    private TextView followingShopAccountTv, followingCommodityAccountTv;

    private RelativeLayout myTaskLayout,applyForLiveLayout,myApplicationLayout,myAddressLayout,businessQualificationLayout,aboutAftersalesLayout,goToLiveLayout;
    /**
     * Re-read from UserInfoContext on every onStart; null means no logged-in user, which makes
     * onClick open the login page and makes pull-to-refresh stop at once.
     */
    private BLSMember member;
    /**
     * initData resets this to an empty list, and initOrderNumRedIcon replaces it with the list
     * returned by the order-count query.
     */
    private List<BLSBaseModel> orderNums;
    private LinearLayout hostOnlyLayout;
    /**
     * Stays false until the real-name check in onStart returns data "1"; the confirm button of the
     * pay-password dialog reads it to choose the next page.
     */
    private boolean authSuccess = false;
    /**
     * Set when the pay-password check resolves; onClick reads it to choose between the pay-code
     * page and the set-password dialog.
     */
    private boolean hasPassword = false;
    /**
     * Replaced with a new instance on each onStart; update() reads its coin count and point when
     * the matching keys arrive.
     */
    private CloudMemberVM cloudMemberVM;
    /**
     * Its follow counts are read in update() under the "cloudMember" key, which also ends a
     * running pull-to-refresh.
     */
    private ModifyUserInfoVM modifyUserInfoVM;
    /**
     * Written by showError with the "msg" field of a JSON error message; the shown code does not
     * read it anywhere.
     */
    private String errorMsg = "";
    /**
     * Bound into the layout by initVM; onStart asks it for points and coupons, and onDestroyView
     * clears it.
     */
    private CloudMemberVmRefactor cloudMemberVmRefactor;
    private CsFragmentCloudMemberBinding binding;

    public NewCloudMemberFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_fragment_cloud_member, container, false);
        View view = binding.getRoot();

        // The delegate set here is this fragment, so a pull-down calls
        // onBGARefreshLayoutBeginRefreshing and a pull-up calls
        // onBGARefreshLayoutBeginLoadingMore.
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.my_fragment_refresh_layout);
        BGACircleNormalRefreshViewHolder bgaRefreshViewHolder = new BGACircleNormalRefreshViewHolder(getActivity(), false, BGARefreshNormalType.TYPE_BLACK);
        mRefreshLayout.setRefreshViewHolder(bgaRefreshViewHolder);
        mRefreshLayout.setDelegate(this);

        nickNameTv = (TextView) view.findViewById(R.id.nick_name_tv);

        // Every clickable view gets a tag that matches a case label in onClick. A count view and
        // its caption share the same tag, so tapping either one opens the same page.
        followingShopAccountTv = (TextView) view.findViewById(R.id.following_shop_account);
        followingShopAccountTv.setOnClickListener(this);
        followingShopAccountTv.setTag("following_shop_btn");

        // The view is looked up twice, once for the listener and once for the tag; both calls hit
        // the same view because the id is unique in this layout.
        view.findViewById(R.id.following_shop_tips).setOnClickListener(this);
        view.findViewById(R.id.following_shop_tips).setTag("following_shop_btn");

        followingCommodityAccountTv = (TextView) view.findViewById(R.id.following_commodity_account);
        followingCommodityAccountTv.setOnClickListener(this);
        followingCommodityAccountTv.setTag("following_commodity_btn");

        view.findViewById(R.id.following_commodity_tips).setOnClickListener(this);
        view.findViewById(R.id.following_commodity_tips).setTag("following_commodity_btn");

        view.findViewById(R.id.my_qr_code_layout).setOnClickListener(this);
        view.findViewById(R.id.my_qr_code_layout).setTag("my_qr_code_btn");

        view.findViewById(R.id.my_qr_code_tips).setOnClickListener(this);
        view.findViewById(R.id.my_qr_code_tips).setTag("my_qr_code_btn");

        afterSalesNumber=(TextView) view.findViewById(R.id.afterSalesNumber);
        avatarImageView = (SimpleDraweeView) view.findViewById(R.id.avatar_image_view);
        avatarImageView.setOnClickListener(this);
        avatarImageView.setTag("avatar_image_view");


        view.findViewById(R.id.my_coupon_tips).setOnClickListener(this);
        view.findViewById(R.id.my_coupon_tips).setTag("my_coupon_btn");

        myCouponCountTv = (TextView) view.findViewById(R.id.my_coupon_account);
        myCouponCountTv.setOnClickListener(this);
        myCouponCountTv.setTag("my_coupon_btn");


        coinCountLayout=(RelativeLayout) view.findViewById(R.id.coin_count_layout);
        coinCountLayout.setOnClickListener(this);
        coinCountLayout.setTag("coin_count_layout");

        coinCountTv = (TextView) view.findViewById(R.id.coin_count_tv);

        pointsLayout=(RelativeLayout) view.findViewById(R.id.points_layout);
        pointsLayout.setOnClickListener(this);
        pointsLayout.setTag("points_layout");

        pointsTv = (TextView) view.findViewById(R.id.point_count_tv);

        ixrarexCardLayout=(RelativeLayout) view.findViewById(R.id.ixrarex_card_layout);
        ixrarexCardLayout.setOnClickListener(this);
        ixrarexCardLayout.setTag("ixrarex_card_layout");

        ixrarexCardTv = (TextView) view.findViewById(R.id.card_count_tv);

        payCodeLayout = (RelativeLayout) view.findViewById(R.id.pay_code_layout);
        payCodeLayout.setOnClickListener(this);
        payCodeLayout.setTag("pay_code_layout");

        myWalletLayout=(LinearLayout)view.findViewById(R.id.my_wallet_layout);
        myWalletLayout.setOnClickListener(this);
        myWalletLayout.setTag("my_wallet_layout");

        myTaskLayout=(RelativeLayout)view.findViewById(R.id.my_task_layout);
        myTaskLayout.setOnClickListener(this);
        myTaskLayout.setTag("my_task_layout");

        // Each row uses the same child id cloud_member_item_title, so the lookup is scoped to the
        // row; calling it on the root view would always return the first row's title.
        TextView myTaskTitle = (TextView)myTaskLayout.findViewById(R.id.cloud_member_item_title);
        myTaskTitle.setText("我的任务");

        applyForLiveLayout=(RelativeLayout)view.findViewById(R.id.apply_for_live_layout);
        applyForLiveLayout.setOnClickListener(this);
        applyForLiveLayout.setTag("apply_for_live_layout");

        TextView applyForLiveTitle = (TextView)applyForLiveLayout.findViewById(R.id.cloud_member_item_title);
        applyForLiveTitle.setText("申请直播");

        myApplicationLayout=(RelativeLayout)view.findViewById(R.id.my_application_layout);
        myApplicationLayout.setOnClickListener(this);
        myApplicationLayout.setTag("my_application_layout");

        TextView myApplicationTitle = (TextView)myApplicationLayout.findViewById(R.id.cloud_member_item_title);
        myApplicationTitle.setText("我的申请");

        hostOnlyLayout=(LinearLayout) view.findViewById(R.id.host_only_layout);

        myAddressLayout=(RelativeLayout)view.findViewById(R.id.my_address_layout);
        myAddressLayout.setOnClickListener(this);
        myAddressLayout.setTag("my_address_layout");

        TextView myAddressTitle = (TextView)myAddressLayout.findViewById(R.id.cloud_member_item_title);
        myAddressTitle.setText("地址管理");

        aboutAftersalesLayout=(RelativeLayout)view.findViewById(R.id.about_aftersales_layout);
        aboutAftersalesLayout.setOnClickListener(this);
        aboutAftersalesLayout.setTag("about_aftersales_layout");

        TextView aboutAftersalesTitle = (TextView)aboutAftersalesLayout.findViewById(R.id.cloud_member_item_title);
        aboutAftersalesTitle.setText("售后政策");

        businessQualificationLayout=(RelativeLayout)view.findViewById(R.id.business_qualification_layout);
        businessQualificationLayout.setOnClickListener(this);
        businessQualificationLayout.setTag("business_qualification_layout");

        TextView businessQualificationTitle = (TextView)businessQualificationLayout.findViewById(R.id.cloud_member_item_title);
        businessQualificationTitle.setText("经营资质");

        goToLiveLayout=(RelativeLayout)view.findViewById(R.id.go_to_live_layout);
        goToLiveLayout.setOnClickListener(this);
        goToLiveLayout.setTag("go_to_live_layout");

        TextView goToLiveTitle = (TextView)goToLiveLayout.findViewById(R.id.cloud_member_item_title);
        goToLiveTitle.setText("去直播");

        signInTv=(TextView) view.findViewById(R.id.sign_in_tv);
        signInTv.setOnClickListener(this);
        signInTv.setTag("sign_in_tv");

        view.findViewById(R.id.setting_iv).setOnClickListener(this);
        view.findViewById(R.id.setting_iv).setTag("setting_iv");

        view.findViewById(R.id.all_order_btn).setOnClickListener(this);
        view.findViewById(R.id.all_order_btn).setTag("all_order_btn");

        view.findViewById(R.id.rlAfterSales).setOnClickListener(this);
        view.findViewById(R.id.rlAfterSales).setTag("rlAfterSales");

        view.findViewById(R.id.wait_for_payment_btn).setOnClickListener(this);
        view.findViewById(R.id.wait_for_payment_btn).setTag("wait_for_payment_btn");

        view.findViewById(R.id.wait_for_order_taking_btn).setOnClickListener(this);
        view.findViewById(R.id.wait_for_order_taking_btn).setTag("wait_for_order_taking_btn");

        view.findViewById(R.id.wait_for_confirm_btn).setOnClickListener(this);
        view.findViewById(R.id.wait_for_confirm_btn).setTag("wait_for_confirm_btn");

        view.findViewById(R.id.wait_for_pick_btn).setOnClickListener(this);
        view.findViewById(R.id.wait_for_pick_btn).setTag("wait_for_pick_btn");

        // The badge views start with the visibility the layout gives them; only
        // initOrderNumRedIcon shows or hides them later.
        waitForPaymentCount = (TextView) view.findViewById(R.id.wait_for_payment_count);
        waitForOrderTakingCount = (TextView) view.findViewById(R.id.wait_for_order_taking_count);
        waitForConfirmCount = (TextView) view.findViewById(R.id.wait_for_confirm_count);
        waitForPickCount = (TextView) view.findViewById(R.id.wait_for_pick_count);

        // Fills the version label from this app's own package info; if the lookup throws, the
        // stack trace is printed and the label keeps its layout text.
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            TextView version = (TextView) view.findViewById(R.id.app_version_tv);
            version.setText("即市 v" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        initWidget();
        initVM();

        return view;
    }

    /**
     * Creates a new view model for each created view and hands it to the binding, so the layout's
     * bound views follow its state.
     */
    private void initVM() {
        cloudMemberVmRefactor = new CloudMemberVmRefactor();
        binding.setCloudMemberVM(cloudMemberVmRefactor);
    }

    /**
     * The point count and its caption inside the after-login include share one listener that opens
     * the points list through navigateToPointList.
     */
    private void initWidget() {
        View.OnClickListener toPointPage = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToPointList();
            }
        };
        binding.afterLoginView.myPointAccount.setOnClickListener(toPointPage);
        binding.afterLoginView.myPointsTips.setOnClickListener(toPointPage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on every start, so returning from the login page or another screen reloads the user and
     * starts all queries again.
     */
    @Override
    public void onStart() {
        super.onStart();
        member = UserInfoContext.getInstance().getUser();
        // With no user it returns before registering as an observer and before any query; the page
        // keeps whatever the views showed before.
        if (member == null) {
            return;
        }
        String nickName = member.getNickName();
        // A null or empty nickname falls back to the mobile number, e.g. nickname "" and mobile
        // "13800000000" shows the mobile.
        nickName = (nickName == null || nickName.isEmpty()) ? member.getMobile() : nickName;
        nickNameTv.setText(nickName);
        if (member.getAvatarUrl() != null) {
            avatarImageView.setImageURI(member.getAvatarUrl());
        }

        // Resets coin, point and card counts to "0", so stale numbers do not stay on screen while
        // the queries below are running.
        initData();
        // Removed again in onStop; a finished sign-in reaches update() through TaskContext.
        TaskContext.getInstance().addObserver(this);
        // A fresh view model on each start; update() reads from whichever instance this field
        // holds when a notification arrives.
        cloudMemberVM = new CloudMemberVM();
        cloudMemberVM.updateCloudMember(this, null);
        modifyUserInfoVM = new ModifyUserInfoVM();
        // The key array names what to fetch; update() handles the matching "cloudMember" key.
        modifyUserInfoVM.queryCloudMemberInfo(this, new String[]{"cloudMember"});

        // The promise handlers may run off the main thread, so both the success and failure paths
        // post back through runOnUiThread before touching views. They skip the result when the
        // fragment is no longer attached.
        OrderContext.getInstance().queryOrderNum(UserInfoContext.getInstance().getUser()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object value) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return null;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initOrderNumRedIcon(value);
                    }
                });
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object value) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return null;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) value, activity);
                    }
                });
                return null;
            }
        });
        // These two queries run only from onStart; pull-to-refresh does not repeat them.
        cloudMemberVmRefactor.queryMemberPoint();
        cloudMemberVmRefactor.queryMemberCoupons();
        // The pay-code tile reads these two: a set pay password (3406 without a password) and a
        // passed real-name validation (3305), each "1" when true.
        WalletPasswordContext.getInstance().checkPayPassword(member.getMemberId(), null).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                // The instanceof check and "1".equals make a null result, another model type or
                // null data all give false, e.g. data "0" leaves the pay-code tile on the dialog.
                hasPassword = value instanceof BLSBaseModel && "1".equals(((BLSBaseModel) value).getData());
                return null;
            }
        });
        RealNameValidationContext.getInstance().checkRealNameValidation(getActivity(), member).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                // Same rule as the password check: only a BLSBaseModel whose data is exactly "1"
                // sets the flag to true.
                authSuccess = value instanceof BLSBaseModel && "1".equals(((BLSBaseModel) value).getData());
                return null;
            }
        });
    }

    /**
     * Turns the order-count list into the five badges; the value is cast to BLSBaseList, so the
     * success handler must pass that type.
     */
    private void initOrderNumRedIcon(Object value) {
        BLSBaseList blsBaseList = (BLSBaseList) value;
        // A null list or a null inner list leaves every badge as it was, and orderNums keeps its
        // previous content.
        if(blsBaseList!=null&&blsBaseList.getList()!=null) {
            orderNums = blsBaseList.getList();
            BLSCloudOrderNum blsCloudOrderNum;
            for (BLSBaseModel object : orderNums) {
                blsCloudOrderNum = (BLSCloudOrderNum) object;
                // The status title picks the badge: "01" payment, "02" order taking, "04" confirm,
                // "05" pick, "99" after-sales. Any other title is skipped, and if one title
                // appears twice, the later entry wins.
                switch (blsCloudOrderNum.getOrderStatusTitle()) {
                    case "01":
                        if (blsCloudOrderNum.getOrderNum() > 0) {
                            waitForPaymentCount.setVisibility(View.VISIBLE);
                            // A count of 0 or below hides the badge, 1 to 99 shows the number, and
                            // anything above 99 shows "···", e.g. 7 gives "7" and 150 gives "···".
                            waitForPaymentCount.setText(blsCloudOrderNum.getOrderNum() > 99 ? "···" : String.valueOf(blsCloudOrderNum.getOrderNum()));
                        } else {
                            waitForPaymentCount.setVisibility(View.GONE);
                        }
                        break;
                    case "02":
                        if (blsCloudOrderNum.getOrderNum() > 0) {
                            waitForOrderTakingCount.setVisibility(View.VISIBLE);
                            waitForOrderTakingCount.setText(blsCloudOrderNum.getOrderNum() > 99 ? "···" : String.valueOf(blsCloudOrderNum.getOrderNum()));
                        } else {
                            waitForOrderTakingCount.setVisibility(View.GONE);
                        }
                        break;
                    case "04":
                        if (blsCloudOrderNum.getOrderNum() > 0) {
                            waitForConfirmCount.setVisibility(View.VISIBLE);
                            waitForConfirmCount.setText(blsCloudOrderNum.getOrderNum() > 99 ? "···" : String.valueOf(blsCloudOrderNum.getOrderNum()));
                        } else {
                            waitForConfirmCount.setVisibility(View.GONE);
                        }
                        break;
                    case "05":
                        if (blsCloudOrderNum.getOrderNum() > 0) {
                            waitForPickCount.setVisibility(View.VISIBLE);
                            waitForPickCount.setText(blsCloudOrderNum.getOrderNum() > 99 ? "···" : String.valueOf(blsCloudOrderNum.getOrderNum()));
                        } else {
                            waitForPickCount.setVisibility(View.GONE);
                        }
                        break;
                    case "99":
                        if (blsCloudOrderNum.getOrderNum() > 0) {
                            afterSalesNumber.setVisibility(View.VISIBLE);
                            afterSalesNumber.setText(blsCloudOrderNum.getOrderNum() > 99 ? "···" : String.valueOf(blsCloudOrderNum.getOrderNum()));
                        } else {
                            afterSalesNumber.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Pairs with the addObserver call in onStart, so TaskContext notifications stop reaching
     * update() while the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        TaskContext.getInstance().deleteObserver(this);
    }

    /**
     * The dialog belongs to the activity window, so it is dismissed here rather than left on
     * screen after the view is gone; the bound view model is cleared with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (cloudMemberVmRefactor != null) {
            cloudMemberVmRefactor.clear();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Only the three counters shown as text are reset; the coupon and follow counts keep their
     * last values until their queries return.
     */
    private void initData() {
        coinCountTv.setText("0");
        pointsTv.setText("0");
        ixrarexCardTv.setText("0");
        orderNums = new ArrayList<>();
    }

    /**
     * Opens the points page; the annotation carries the parameter "isBackHome".
     */
    @ReqLogin(params = "isBackHome")
    public void navigateToPointList() {
        PageManager.getInstance().navigate(getActivity(), "MyPoints");
    }

    /**
     * Routes every tagged view by its String tag. A shared JsonObject is built for each tap, and
     * only the cases that pass extra arguments put properties in it.
     */
    @Override
    public void onClick(View v) {
        // Without a member no tag is read; any tap goes to the login page instead.
        if (member == null) {
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
            return;
        }
        JsonObject object = new JsonObject();
        String tag = (String) v.getTag();
        switch (tag) {
            case "coin_count_layout":
                PageManager.getInstance().navigate(getActivity(), "MyCoin");
                break;
            case "ixrarex_card_layout":
                Toast.makeText(getActivity(),"尽请期待",Toast.LENGTH_SHORT).show();
                break;
            case "pay_code_layout":
                // Until onStart's query finds a pay password, the tile shows the set-password dialog.
                if (!hasPassword) {
                    showDialog();
                } else {
                    PageManager.getInstance().navigate(getActivity(), "MyPayCode");
                }
                break;
            case "my_wallet_layout":
                // Passes the counts as currently shown, so before the queries return the wallet
                // page receives "0" from initData.
                object.addProperty("coinCount", coinCountTv.getText().toString());
                object.addProperty("pointCount", pointsTv.getText().toString());
                PageManager.getInstance().navigate(getActivity(), "MyWallet", object);
                break;
            case "my_coupon_btn":
                PageManager.getInstance().navigate(getActivity(), "MyCouponList");
                break;
            case "my_application_layout":
                PageManager.getInstance().navigate(getActivity(), "MyLiveRequestList");
                break;
            case "my_address_layout":
                PageManager.getInstance().navigate(getActivity(), "AddressManage");
                break;
            case "apply_for_live_layout":
                PageManager.getInstance().navigate(getActivity(), "LiveRequestMenu");
                break;
            case "my_task_layout":
                PageManager.getInstance().navigate(getActivity(), "MyTask");
                break;
            case "go_to_live_layout":
                queryHosterRequestStatus();
                break;
            case "following_shop_btn":
                // MyFollower opens on tab 0 for shops, 1 for commodities and 2 for the following
                // tab.
                object.addProperty("currentItem", 0);
                PageManager.getInstance().navigate(getActivity(), "MyFollower", object);
                break;
            case "following_commodity_btn":
                object.addProperty("currentItem", 1);
                PageManager.getInstance().navigate(getActivity(), "MyFollower", object);
                break;
            case "following_btn":
                object.addProperty("currentItem", 2);
                PageManager.getInstance().navigate(getActivity(), "MyFollower", object);
                break;
            case "followee_btn":
                PageManager.getInstance().navigate(getActivity(), "MyFollowee");
                break;
            case "sign_in_tv":
                signIn();
                break;
            case "setting_iv":
                PageManager.getInstance().navigate(getActivity(), "MySetting");
                break;
            case "my_qr_code_btn":
                PageManager.getInstance().navigate(getActivity(), "PersonalQrCodePage");
                break;
            case "all_order_btn":
                // MyOrderList tab 0 shows all orders; tabs 1 to 4 match the payment, order-taking,
                // confirm and pick buttons below.
                object.addProperty("currentItem", 0);
                PageManager.getInstance().navigate(getActivity(), "MyOrderList", object);
                break;
               case "rlAfterSales":
                // After-sales is opened with an empty string argument instead of a JsonObject.
                PageManager.getInstance().navigate(getActivity(), "AfterSalesList","");
                break;
            case "wait_for_payment_btn":
                object.addProperty("currentItem", 1);
                PageManager.getInstance().navigate(getActivity(), "MyOrderList", object);
                break;
            case "wait_for_order_taking_btn":
                object.addProperty("currentItem", 2);
                PageManager.getInstance().navigate(getActivity(), "MyOrderList", object);
                break;
            case "wait_for_confirm_btn":
                object.addProperty("currentItem", 3);
                PageManager.getInstance().navigate(getActivity(), "MyOrderList", object);
                break;
            case "wait_for_pick_btn":
                object.addProperty("currentItem", 4);
                PageManager.getInstance().navigate(getActivity(), "MyOrderList", object);
                break;
            case "about_aftersales_layout":
                PageManager.getInstance().navigate(getActivity(), "AfterSalesPolicy");
                break;
            case "business_qualification_layout":
                PageManager.getInstance().navigate(getActivity(), "BusinessQualification");
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the member's host request status and picks the page: no request opens
     * LiveRequestMenu, a request by a host opens LivePush, and a request by a non-host opens
     * MyLiveRequestList on the UI thread.
     */
    private void queryHosterRequestStatus(){
        CloudMemberContext.getInstance().queryHosterRequestStatus(UserInfoContext.getInstance().getUser(),-1).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object object) {
                // A result of any other type does nothing, and the tap then has no visible effect.
                if (object instanceof BLSHosterRequestStatus){
                    BLSHosterRequestStatus blsHosterRequestStatus = (BLSHosterRequestStatus)object;
                    if (blsHosterRequestStatus.isHasHosterRequest()){
                        if (blsHosterRequestStatus.isHoster()){
                            PageManager.getInstance().navigate(getActivity(), "LivePush");
                        }else {
                            // Only this branch posts to the UI thread; the other two navigate
                            // directly from the handler.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PageManager.getInstance().navigate(getActivity(), "MyLiveRequestList");
                                }
                            });
                        }
                    }else {
                        PageManager.getInstance().navigate(getActivity(), "LiveRequestMenu");
                    }
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object object) {
                showError((Exception)object);
                return null;
            }
        });
    }

    /**
     * Submits the sign-in task; onClick calls this only when member is set, so the token, id and
     * task id are always filled in on that path.
     */
    private void signIn() {
        BLSGameTaskService gameTaskService = BLSGameTaskService.getInstance();
        // The service hands back a generic builder for the request key, so it is cast to the
        // task-submit builder.
        BLSSubmitTaskBuilder submitTaskBuilder = (BLSSubmitTaskBuilder) gameTaskService.getRequestBuilder("1026");

        if (member != null) {
            submitTaskBuilder.setMemberToken(member.getMemberToken())
                    .setMemberId(member.getMemberId())
                    .setTaskId("10001");
        }

        // Both handlers ignore the outcome; the sign-in button changes only when update() receives
        // the finished BLSTask.
        gameTaskService.exec(submitTaskBuilder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object object) {
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object object) {
                return null;
            }
        });
    }

    /**
     * Two sources call this: view-model observables, whose key names the changed value, and other
     * observables such as TaskContext, which send a BLSTask. Each key check is a separate if, and
     * a key equals only one literal, so each notification runs at most one branch.
     */
    @Override
    public void update(Observable o, final Object data) {

        // Notifications can arrive off the main thread, so each branch that changes views posts a
        // Runnable to the activity's UI thread.
        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable observable = (BLSViewModelObservable) o;
            if (observable.getKey().equals("coinCount")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Appending "" turns the count into a String for setText.
                        coinCountTv.setText(cloudMemberVM.getCoinCount() + "" );
                    }
                });
            }

            // The data is the routine task list; only the entry with id "10001" matters, and its
            // link title decides the button state.
            if (observable.getKey().equals("routineTasks")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<BLSTask> tasks = (ArrayList<BLSTask>) data;
                        for (BLSTask item : tasks) {
                            if (item.getId().equals("10001")) {  //签到的id为10001
                                // Only a link title equal to the literal "已完成" disables the
                                // button; any other title re-enables it.
                                if (item.getLinkTitle().equals("已完成")) {
                                    updateSignInTv(true);
                                } else {
                                    updateSignInTv(false);
                                }
                            }
                        }
                    }
                });
            }

            if (observable.getKey().equals("point")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(cloudMemberVM.getPoint() != null) {
                            pointsTv.setText(cloudMemberVM.getPoint().getPoints() + "" );
                        }
                    }
                });
            }

            // Follow counts are shown after NumberUtils.changeUnit formats them. The refresh
            // spinner stops even when the cloud member is null, so a pull that returns nothing
            // does not spin forever.
            if (observable.getKey().equals("cloudMember")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BLSCloudMember cloudMember = modifyUserInfoVM.getCloudMember();
                        if (cloudMember != null) {
                            followingShopAccountTv.setText(NumberUtils.changeUnit(cloudMember.getFollowShopCount()));
                            followingCommodityAccountTv.setText(NumberUtils.changeUnit(cloudMember.getFollowCommodityCount()));
                        }
                        resetPullToRefresh();
                    }
                });
            }

            // Stops the spinner first, then lets RedirectHelper decide whether the error should
            // send the user to log in.
            if (observable.getKey().equals("exception")) {
                resetPullToRefresh();
                RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) data, getActivity());
            }
        } else {
            // A BLSTask from TaskContext means a task was submitted; for the sign-in id the button
            // is marked done at once.
            if (data instanceof BLSTask) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BLSTask task = (BLSTask) data;
                        if (task.getId().equals("10001")) {  //签到要请求1026任务的id是10001
                            updateSignInTv(true);
                            // Reruns the same member query that onStart starts, so values that
                            // depend on the sign-in are fetched again.
                            cloudMemberVM.updateCloudMember(NewCloudMemberFragment.this, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Switches the sign-in button between its two looks: true shows the signed-in text in black on
     * grey, false shows the sign-in text in brown on yellow.
     */
    private void updateSignInTv(boolean isSigIn) {
        if (isSigIn) {
            signInTv.setText("已签到");
            signInTv.setTextColor(getActivity().getResources().getColor(R.color.cs_common_black));
            signInTv.setBackground(getActivity().getResources().getDrawable(R.drawable.cs_shape_rect_left_top_bottom_grey));
            // Disabling the button after sign-in keeps it from sending the same task again until a
            // later state says it is not done.
            signInTv.setEnabled(false);
        } else {
            signInTv.setText("签到");
            signInTv.setTextColor(getActivity().getResources().getColor(R.color.cs_text_brown_1F180E));
            signInTv.setBackground(getActivity().getResources().getDrawable(R.drawable.cs_shape_rect_left_top_bottom_yellow));
            signInTv.setEnabled(true);
        }
    }

    /**
     * Reads an error message written as JSON; an empty message returns at once and leaves errorMsg
     * as it was.
     */
    private void showError(Exception e) {
        String errorMessage = e.getMessage();
        if(TextUtils.isEmpty(errorMessage)) {
            return;
        }
        try {
            org.json.JSONObject eresult;
            // A message that is not JSON throws JSONException here; the catch prints it and
            // errorMsg stays unchanged.
            eresult = new org.json.JSONObject(errorMessage);
            // The result is discarded, but a missing "resCode" throws and skips the "msg" read,
            // e.g. {"msg":"m"} leaves errorMsg alone, while {"resCode":"1","msg":"m"} sets it to
            // "m".
            eresult.getString("resCode");
            if (eresult.has("msg")) {
                errorMsg = eresult.getString("msg");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Posts endRefreshing to the UI thread, so callers on any thread, including update(), can use
     * it.
     */
    private void resetPullToRefresh() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.endRefreshing();
            }
        });
    }

    /**
     * The dialog is built once, but the confirm listener is set again on every call, replacing the
     * previous one so it reads the current authSuccess.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new StandardDialog(getActivity(), R.style.cs_dialog);
            dialog.setWindowParams();
            dialog.setCancelText("算了");
            dialog.setTitleText("还没有设置支付密码哦");
            dialog.setSureText("去设置");
            dialog.getSureTv().setTextColor(Color.parseColor("#007AFF"));
        }
        dialog.getSureTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a passed real-name check the user goes to Certification first; otherwise
                // straight to setting the pay password, with "Root" as the argument.
                if (!authSuccess) {
                    PageManager.getInstance().navigate(getActivity(), "Certification");
                } else {
                    PageManager.getInstance().navigate(getActivity(), "MyWalletSetPayPassword", "Root");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the member QR code dialog. With no member it returns before building the dialog or
     * sending a query.
     */
    private void promptQRCodeDialog() {
        if (member == null) {
            return;
        }
        if (qrcodeDialog == null) {
            initQrCodeDialog();
        }
        // The dialog opens right away, and the image fills in when the query returns; until then
        // it shows the previous bitmap, or nothing on the first call.
        queryQRCode();
        qrcodeDialog.show();
    }

    /**
     * Sets the dialog window to a fixed 500 by 700 size in pixels, centred on the screen.
     */
    private void initQrCodeDialog() {
        qrcodeDialog = new Dialog(getContext(), R.style.cs_prompt_login_dialog_style);
        qrcodeDialog.setContentView(R.layout.cs_layout_qrcode_dialog);
        qrcodeImageView = (ImageView) qrcodeDialog.findViewById(R.id.qr_code_image_view);

        Window dialogWindow = qrcodeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = 700;
        lp.width = 500;//宽度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Fetches the member's code string with request key "1017" and the member token, then draws it
     * into qrcodeImageView.
     */
    private void queryQRCode() {
        BLSMemberService service = BLSMemberService.getInstance();
        BLSQueryQRCodeBuilder builder = (BLSQueryQRCodeBuilder) service.getRequestBuilder("1017");
        builder.setMemberToken(member.getMemberToken());
        service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                if (value instanceof BLSBaseModel) {
                    // The model data must be a String here; it is encoded into a bitmap on the UI
                    // thread, not inside the handler.
                    final String qrCode = (String) ((BLSBaseModel) value).getData();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap qrcodeBitmap = null;
                            try {
                                // If encoding throws WriterException, the bitmap stays null and
                                // setImageBitmap clears the image.
                                qrcodeBitmap = QRCodeUtils.createQRCode(qrCode);
                            } catch (WriterException e) {
                                e.printStackTrace();
                            }
                            qrcodeImageView.setImageBitmap(qrcodeBitmap);
                        }
                    });
                }
                // Returning the value passes the result on down the promise chain; the failure
                // handler below drops the error.
                return value;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                return null;
            }
        });
    }

    /**
     * Pull-down handler: with a user, it reruns only the member and follow-count queries; order
     * badges, points and coupons are refreshed on the next onStart.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // No user means nothing to load, so the spinner is stopped at once rather than left
        // waiting for update().
        if (member == null) {
            resetPullToRefresh();
        } else {
            // The null checks cover a view that is refreshed before onStart has created the view
            // models.
            if (cloudMemberVM != null) {
                cloudMemberVM.updateCloudMember(this, null);
            }
            if (modifyUserInfoVM != null) {
                modifyUserInfoVM.queryCloudMemberInfo(this, new String[]{"cloudMember"});
            }
        }
    }

    /**
     * Returning false tells the layout that no load-more is handled here, so a pull-up loads
     * nothing.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    private void hideHeadFragment(FragmentTransaction transaction) {
        if (transaction == null) {
            return;
        }
    }
}
