/*
 * Lists the signed-in member's expired host applications in a pull-to-refresh list, ten per page.
 * Each onStart and each pull-down reload from the first page, and a pull-up asks for the next
 * page. Both paths go through updateApplicationList, which builds a member-service query with
 * request status 3 and gives it to a SimplePagingViewModel. The view model answers through update,
 * which stores the items, shows the empty hint and ends the refresh animation on the UI thread.
 * Tapping a row opens the request details, and the adapter's apply button opens the matching
 * application form again.
 */
package com.bl.function.user.role.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.user.role.view.adapter.MyApplicationListAdapter;
import com.bl.listview.PullToRefreshBase;
import com.bl.listview.PullToRefreshListView;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.uitoolkit.viewmodel.SimplePagingViewModel;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryMyApplicationListBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudRequest;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 已失效的申请页
 */
public class MyApplicationExpireFragment extends Fragment implements
        PullToRefreshBase.OnRefreshListener2<ListView>, Observer,
        AdapterView.OnItemClickListener, MyApplicationListAdapter.OnApplyClickListener {
    /**
     * Hint for an empty list. It is hidden at the start of every load and shown only when a load
     * returns zero items.
     */
    private TextView noApplicationTv;

    private PullToRefreshListView refreshListView;

    private MyApplicationListAdapter listAdapter;

    /**
     * Created in onCreateView and rebound to a fresh request builder on every load. It keeps the
     * paging position that hasNextPage and nextPage rely on.
     */
    private SimplePagingViewModel pagingViewModel;

    /**
     * Latest items from the view model, or an empty list when nobody is signed in. It is null
     * until the first load; applyClick checks for that before indexing.
     */
    private List<BLSBaseModel> applicationList;

    private BLSMember member;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cs_fragment_myapplication, null);
        noApplicationTv = (TextView) rootView.findViewById(R.id.no_application_tv);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(this);

        listAdapter = new MyApplicationListAdapter(getActivity());
        refreshListView.setAdapter(listAdapter);
        refreshListView.setOnItemClickListener(this);
        listAdapter.setOnApplyClickListener(this);

        pagingViewModel = new SimplePagingViewModel();
        pagingViewModel.setPageSize(10);

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Read again on each start so a sign-in or sign-out since the last visit affects the
        // reload.
        member = UserInfoContext.getInstance().getUser();

        updateApplicationList(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        updateApplicationList(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        updateApplicationList(false);
    }

    /**
     * isRefresh true starts again at the first page, and false asks for the following page. In
     * both cases the request is rebuilt from the current member's id and token.
     */
    private void updateApplicationList(boolean isRefresh) {
        noApplicationTv.setVisibility(View.GONE);

        // 还没登录
        if (null == member) {
            // The adapter gets an empty list and any running refresh is stopped. update is never
            // called on this path, so the empty hint stays hidden.
            applicationList = new ArrayList<BLSBaseModel>();
            listAdapter.setApplicationList(applicationList);
            resetPullToRefreshListView();
            return;
        }

        // 请求数据
        BLSMemberService memberService = BLSMemberService.getInstance();

        BLSQueryMyApplicationListBuilder builder = (BLSQueryMyApplicationListBuilder) memberService
                .getRequestBuilder("1037"); // 设置request builder

        // request参数
        builder.setMemberId(member.getMemberId()).setMemberToken(member.getMemberToken())
                .setRequestStatus(3); // 已失效
        // Status 3 is the same number MyApplicationPage uses for its expired tab.
        pagingViewModel.setPagingService(memberService, builder);

        // This fragment is passed as the observer, so results arrive later in update instead of
        // being returned here.
        if (isRefresh) {
            pagingViewModel.reloadFromStart(this, null);
        } else {
            if (pagingViewModel.hasNextPage()) {
                pagingViewModel.nextPage(this, null);
            } else {
                // With no further page nothing is requested and update never fires, so the pull-up
                // indicator has to be stopped here.
                resetPullToRefreshListView();
            }
        }
    }

    /**
     * Posts to the UI thread because update may call this off it. Once the fragment is detached
     * there is no activity, and it does nothing.
     */
    private void resetPullToRefreshListView() {
        android.app.Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshListView.isRefreshing()) {
                    refreshListView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list view reports the row one ahead of the list index, so position 1 reads item 0.
        BLSCloudRequest cloudRequest = (BLSCloudRequest) applicationList.get(position - 1);
        if (null != cloudRequest) {
            JsonObject extra=new JsonObject();
            // Role type 0 becomes "staff_host" and 1 becomes "super_host", the values
            // MyApplicationStatusPage chooses its form by. Any other role type sends only the
            // requestId.
            if (cloudRequest.getRoleType()==0){
                extra.addProperty("host_type","staff_host");
            }
            else if(cloudRequest.getRoleType()==1){
                extra.addProperty("host_type","super_host");
            }
            extra.addProperty("requestId",cloudRequest.getRequestId());
            PageManager.getInstance().navigate(getActivity(), "MyLiveRequestDetails", extra);
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        // A reply that arrives after the fragment has lost its activity is dropped.
        if (null == getActivity()) {
            return;
        }
        if (observable instanceof BLSViewModelObservable) {
            BLSViewModelObservable viewModelObservable = (BLSViewModelObservable) observable;
            if (viewModelObservable.getKey().equals("items")) {
                // The view model's current items replace the adapter's whole list.
                applicationList = pagingViewModel.getItems();

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (applicationList.size() == 0) {
                            noApplicationTv.setVisibility(View.VISIBLE);
                        }
                        listAdapter.setApplicationList(applicationList);
                        resetPullToRefreshListView();
                    }
                });
            }
            // A failed request changes no items. It only stops the refresh animation so the list
            // can be pulled again.
            if (viewModelObservable.getKey().equals("exception")) {
                pagingViewModel.getItems();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetPullToRefreshListView();
                    }
                });
            }
        }
    }

    @Override
    public void applyClick(int position) {
        // Here the position is already a list index and is bounds-checked. For example, 10 against
        // a 10-item list returns early.
        if (null == applicationList
                || position < 0
                || position >= applicationList.size()) {
            return;
        }
        BLSCloudRequest blsCloudRequest = (BLSCloudRequest) applicationList.get(position);
        if (null != blsCloudRequest) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("requestId", blsCloudRequest.getRequestId());
            // Role type 0 opens the staff-host form and 1 the super-host form, both given the
            // requestId. Other values do nothing.
            if (blsCloudRequest.getRoleType() == 0) {
                PageManager.getInstance().navigate(getActivity(), "EmployeeHosterRequest", jsonObject);
            } else if (blsCloudRequest.getRoleType() == 1) {
                PageManager.getInstance().navigate(getActivity(), "SuperHosterRequest", jsonObject);
            }
        }
    }
}
