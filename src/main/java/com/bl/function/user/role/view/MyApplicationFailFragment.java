/*
 * Lists the signed-in member's rejected host applications in a pull-to-refresh list backed by a
 * SimplePagingViewModel with pages of ten. Starting the fragment or pulling down reloads from the
 * first page, and pulling up fetches the next one. Either way updateApplicationList queries the
 * member service with request status 2. Results come back through update as an Observer callback
 * and are applied on the UI thread. A row tap opens the read-only request details, and the apply
 * button opens the edit form for the same request.
 */
package com.bl.function.user.role.view;

import android.app.Activity;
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
 * 被拒绝申请页
 */
public class MyApplicationFailFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>, Observer, AdapterView.OnItemClickListener, MyApplicationListAdapter.OnApplyClickListener {
    /**
     * Hidden when each load begins and made visible only when the returned items are empty.
     */
    private TextView noApplicationTv;

    private PullToRefreshListView refreshListView;


    private MyApplicationListAdapter listAdapter;

    /**
     * Holds the paging state for the status-2 query. Its service and builder are set again before
     * every reload or next page.
     */
    private SimplePagingViewModel pagingViewModel;

    /**
     * Set from the view model in update, or to an empty list when nobody is signed in. applyClick
     * guards against it still being null.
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
        refreshListView.setOnItemClickListener(this);

        listAdapter = new MyApplicationListAdapter(getActivity());
        listAdapter.setOnApplyClickListener(this);
        refreshListView.setAdapter(listAdapter);


        pagingViewModel = new SimplePagingViewModel();
        pagingViewModel.setPageSize(10);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshed on every start, so the query always uses the member who is signed in now.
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
     * true restarts from page one, and false continues with the next page when one exists.
     */
    private void updateApplicationList(boolean isRefresh) {
        noApplicationTv.setVisibility(View.GONE);

        if (null == member) {
            // Without a member the list is cleared and the refresh stopped, but the empty hint
            // stays hidden because no result ever reaches update.
            applicationList = new ArrayList<BLSBaseModel>();
            listAdapter.setApplicationList(applicationList);
            resetPullToRefreshListView();
            return;
        }
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSQueryMyApplicationListBuilder builder = (BLSQueryMyApplicationListBuilder) memberService
                .getRequestBuilder("1037");
        // Status 2 matches FAIL_APPLICATION_TYPE in MyApplicationPage, the tab that shows this
        // list.
        builder.setMemberId(member.getMemberId())
                .setMemberToken(member.getMemberToken())
                .setRequestStatus(2);// 已失败

        pagingViewModel.setPagingService(memberService, builder);
        // Passing this fragment as observer routes the reply to update, not back to this method.
        if (isRefresh) {
            pagingViewModel.reloadFromStart(this, null);
        } else {
            if (pagingViewModel.hasNextPage()) {
                pagingViewModel.nextPage(this, null);
            } else {
                // No request is made when the last page is already loaded, so the pull-up spinner
                // is stopped directly.
                resetPullToRefreshListView();
            }
        }
    }

    /**
     * Both update and the pull handlers call this, so it posts the stop to the UI thread and skips
     * it when the fragment has no activity.
     */
    private void resetPullToRefreshListView() {
        Activity activity = getActivity();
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
        // The tapped position runs one past the list index. For example, the row at position 3
        // shows item 2.
        BLSCloudRequest cloudRequest = (BLSCloudRequest) applicationList.get(position - 1);
        if (null != cloudRequest) {
            JsonObject extra=new JsonObject();
            // 0 maps to "staff_host" and 1 to "super_host", the strings MyApplicationStatusPage
            // switches on. Other role types leave host_type out.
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
    public void applyClick(int position) {
        // The adapter passes a plain list index, checked against the list size before use.
        if (null == applicationList || position < 0 || position >= applicationList.size()) {
            return;
        }
        BLSCloudRequest blsCloudRequest = (BLSCloudRequest) applicationList.get(position);
        if (null != blsCloudRequest) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("requestId", blsCloudRequest.getRequestId());
            // Role type 0 goes to the staff-host form and 1 to the super-host form, each with the
            // requestId. Other role types navigate nowhere.
            if (blsCloudRequest.getRoleType() == 0) {
                PageManager.getInstance().navigate(getActivity(), "EmployeeHosterRequest", jsonObject);
            } else if (blsCloudRequest.getRoleType() == 1) {
                PageManager.getInstance().navigate(getActivity(), "SuperHosterRequest", jsonObject);
            }
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Captured once so both posted runnables use the same activity. Replies after detach are
        // ignored.
        final Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        if (observable instanceof BLSViewModelObservable) {
            BLSViewModelObservable viewModelObservable = (BLSViewModelObservable) observable;
            if (viewModelObservable.getKey().equals("items")) {
                // The view model's items become the adapter's whole list, and an empty result also
                // shows the hint.
                applicationList = pagingViewModel.getItems();

                activity.runOnUiThread(new Runnable() {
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
            // On an error only the refresh animation is ended. The list keeps whatever it showed
            // before.
            if (viewModelObservable.getKey().equals("exception")) {
                pagingViewModel.getItems();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetPullToRefreshListView();
                    }
                });
            }
        }
    }
}
