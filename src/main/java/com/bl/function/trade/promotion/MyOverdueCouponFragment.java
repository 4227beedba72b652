/*
 * Shows the signed-in member's coupons, requested with type 2, in a pull-to-refresh list that
 * loads ten at a time through a SimplePagingViewModel. onStart and a pull-down reload from the
 * first page, and a pull-up asks for the next page. The view model reports back through update,
 * since this fragment is the Observer it is given; update dismisses the loading dialog, switches
 * between the list and the empty view, and ends the refresh animation. When no further page
 * exists, pulling up is turned off and an end footer is added until the next reload restores both.
 * Every view change is posted through runOnUiThread.
 */
package com.bl.function.trade.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.promotion.adapter.CommonCouponListAdapter;
import com.bl.listview.PullToRefreshBase;
import com.bl.listview.PullToRefreshScrollView;
import com.bl.widget.LoadingDialog;
import com.bl.widget.MyListView;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.uitoolkit.viewmodel.SimplePagingViewModel;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryCouponsBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves as its own refresh listener and as the Observer handed to every paging call, so results
 * come back to update.
 */
public class MyOverdueCouponFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ScrollView>, Observer {
    private PullToRefreshScrollView pull;
    /**
     * Created in onCreateView, so the load methods must not run before it; its paging service is
     * set again on every load.
     */
    private SimplePagingViewModel pagingViewModel;
    /**
     * Inflated lazily the first time the list runs out of pages, then reused for every later end
     * of list.
     */
    private View footerEndView;
    private View emptyView;
    private MyListView myListView;
    private CommonCouponListAdapter<BLSCloudCoupon> couponListViewAdapter;
    /**
     * Created on the first showLoading and reused after that; null until then.
     */
    private LoadingDialog loadingDialog;

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), true);
        }
        loadingDialog.show();
    }

    /**
     * Dismisses only a dialog that is showing, so update can call it on every notification.
     */
    private void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cs_fragment_coupon_list, container, false);
        pull = view.findViewById(R.id.pull);
        // BOTH lets a pull-down reload and a pull-up fetch the next page; it narrows to
        // PULL_FROM_START once pages run out.
        pull.setMode(PullToRefreshBase.Mode.BOTH);
        pull.setOnRefreshListener(this);

        emptyView = view.findViewById(R.id.empty_view);
        TextView tipsTv = view.findViewById(R.id.empty_tips_tv);
        tipsTv.setText(R.string.cs_empty_disable_coupon_text);
        ImageView imageView = view.findViewById(R.id.empty_image_iv);
        imageView.setImageResource(R.drawable.cs_icon_empty_coupon);

        myListView = view.findViewById(R.id.coupon_list_view);
        couponListViewAdapter = new CommonCouponListAdapter<>(getActivity(), CommonCouponListAdapter.COUPON_TYPE_MY_COUPON_UNABLE);
        myListView.setAdapter(couponListViewAdapter);

        pagingViewModel = new SimplePagingViewModel();
        // Each nextPage call asks for ten more coupons.
        pagingViewModel.setPageSize(10);
        return view;
    }

    /**
     * Read again on each onStart; while it is null, loads end any refresh and send no request.
     */
    private BLSMember member;

    @Override
    public void onStart() {
        super.onStart();
        // Reading the user on every start makes the list follow whoever is signed in when the
        // fragment comes back into view.
        member = UserInfoContext.getInstance().getUser();
        // The dialog stays up until the first update callback dismisses it.
        showLoading();
        updateCouponList(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        updateCouponList(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        updateCouponList(false);
    }

    private void updateCouponList(boolean isPullDown) {
        if (member == null) {
            resetPullToRefreshListView();
            return;
        }
        BLSMemberService memberService = BLSMemberService.getInstance();
        // The builder is fetched and filled on every call, so each request carries the current
        // member token.
        BLSQueryCouponsBuilder builder = (BLSQueryCouponsBuilder) memberService.getRequestBuilder("1028");
        builder.setMemberToken(member.getMemberToken());
        builder.setType(2);
        builder.setCategoryId("0");
        pagingViewModel.setPagingService(memberService, builder);
        // A reload first restores both pull directions and drops the end footer, so paging can
        // resume after an earlier end of list.
        if (isPullDown) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateListViewMode(true);
                }
            });
            pagingViewModel.reloadFromStart(this, null);
        } else {
            // With no next page, no request is sent: pull-up is disabled, the end footer is shown
            // and the running pull is ended.
            if (pagingViewModel.hasNextPage()) {
                pagingViewModel.nextPage(this, null);
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateListViewMode(false);
                    }
                });
                resetPullToRefreshListView();
            }
        }
    }

    /**
     * true means paging is open again, false means the last page has been reached.
     */
    private void updateListViewMode(boolean isRefresh) {
        if (isRefresh) {
            pull.setMode(PullToRefreshBase.Mode.BOTH);
            myListView.removeFooterView(footerEndView);
        } else {
            pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (null == footerEndView) {
                LayoutInflater mInflater = LayoutInflater.from(getActivity());
                footerEndView = mInflater.inflate(R.layout.cs_layout_search_result_tail, pull, false);
            }
            // Passing false for selectable keeps the end footer from reacting to taps.
            myListView.addFooterView(footerEndView, null, false);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelLoading();
            }
        });
        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable observable = (BLSViewModelObservable) o;
            // Reads the list from the view model rather than from arg; a null or empty list shows
            // the empty view instead of the list.
            if (observable.getKey().equals("items")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<BLSBaseModel> items = pagingViewModel.getItems();
                        if (items == null || items.isEmpty()) {
                            myListView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            myListView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            couponListViewAdapter.updateData(items);
                        }
                        resetPullToRefreshListView();
                    }
                });
            }
            // A failed load hides the list and shows the empty view even when earlier pages had
            // loaded.
            if (observable.getKey().equals("exception")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myListView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        resetPullToRefreshListView();
                    }
                });
            }
        }
    }

    /**
     * Completes the refresh only while one is running, so calling it after a load that no pull
     * started does nothing.
     */
    private void resetPullToRefreshListView() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pull.isRefreshing()) {
                    pull.onRefreshComplete();
                }
            }
        });
    }
}
