/*
 * Shows the signed-in member's applications with request status 1 in a pull-to-refresh list, ten
 * rows per page, and opens a detail page when a row is tapped. onStart and a pull down restart
 * paging from the first page, while a pull up asks the paging view model for the next page only
 * when it reports one. Each paging call passes this fragment, and update handles the "items" and
 * "exception" keys it is notified with, handing the list to the adapter and ending the pull
 * gesture on the UI thread. Row clicks index into the list kept from the last "items"
 * notification.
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

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MyApplicationSuccessFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>, Observer, AdapterView.OnItemClickListener {

    private PullToRefreshListView refreshListView;
    private TextView noApplicationTv;

    private MyApplicationListAdapter listAdapter;
    /**
     * Last list received in update. onItemClick indexes into it, and the field is null until the
     * first "items" notification.
     */
    private List<BLSBaseModel> applicationList;
    private SimplePagingViewModel pagingViewModel;

    private BLSMember member;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cs_fragment_myapplication, null);
        noApplicationTv = (TextView) rootView.findViewById(R.id.no_application_tv);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view);
        // Mode BOTH enables both gestures: a pull down reaches onPullDownToRefresh and a pull up
        // reaches onPullUpToRefresh.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnItemClickListener(this);
        listAdapter = new MyApplicationListAdapter(getActivity());
        refreshListView.setAdapter(listAdapter);
        pagingViewModel = new SimplePagingViewModel();
        // Ten rows are requested per page. The pending-list fragment sends the same request with a
        // page size of 2.
        pagingViewModel.setPageSize(10);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The member is read again on every start, so a sign-in or sign-out made elsewhere takes
        // effect when the fragment returns, and the list then reloads from page one.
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
     * Builds the member's query and either restarts paging (new0nly true) or loads the following
     * page. Results come back later through update, and each path that sends no request ends the
     * pull gesture itself.
     */
    private void updateApplicationList(boolean new0nly) {
        // The empty-state text is hidden before each load and shown again by update only when the
        // received list is empty.
        noApplicationTv.setVisibility(View.GONE);
        // With no signed-in member, no request is sent and only the pull gesture is completed.
        if (member == null) {
            resetPullToRefreshListView();
            return;
        }

        BLSMemberService memberService = BLSMemberService.getInstance();
        // The builder is fetched from the service by the key "1037" and cast to the
        // application-list builder type.
        BLSQueryMyApplicationListBuilder requestBuilder = (BLSQueryMyApplicationListBuilder) memberService.getRequestBuilder("1037");

        requestBuilder.setMemberId(member.getMemberId())
                .setMemberToken(member.getMemberToken())
                .setRequestStatus(1);

        // Service and builder are set again on every call, before the reload or next-page request
        // that uses them.
        pagingViewModel.setPagingService(memberService, requestBuilder);

        if (new0nly) {
            pagingViewModel.reloadFromStart(this, null);
        } else {
            // If there is no further page, a pull up still has to be completed, or the list would
            // remain in its refreshing state.
            if (pagingViewModel.hasNextPage()) {
                pagingViewModel.nextPage(this, null);
            } else {
                resetPullToRefreshListView();
            }
        }
    }


    /**
     * Ends the pull gesture on the UI thread, and only when the list is refreshing. A load not
     * started by a pull, such as the one in onStart, therefore leaves the list as it is.
     */
    private void resetPullToRefreshListView() {
        getActivity().runOnUiThread(new Runnable() {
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
        // The click position is shifted down by one before indexing: position 1 reads item 0 of
        // applicationList.
        BLSCloudRequest blsCloudRequest = (BLSCloudRequest) applicationList.get(position - 1);
        if (blsCloudRequest!=null){
            JsonObject jsonObject = new JsonObject();
            // Role types 0 and 1 set host_type for the detail page. Any other value leaves
            // host_type out, and only requestId is sent.
            if (blsCloudRequest.getRoleType() == 0){
                jsonObject.addProperty("host_type","staff_host");
            }else if (blsCloudRequest.getRoleType() == 1){
                jsonObject.addProperty("host_type","super_host");
            }
            jsonObject.addProperty("requestId",blsCloudRequest.getRequestId());
            // Opens the page registered as "MyLiveRequestDetails" with the JSON object as its
            // parameters.
            PageManager.getInstance().navigate(getActivity(),"MyLiveRequestDetails",jsonObject);
        }
    }

    /**
     * Observer callback from the paging view model. The observable's key names which property
     * changed.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable modelObservable = (BLSViewModelObservable) o;

            if (modelObservable.getKey().equals("items")) {

                applicationList = pagingViewModel.getItems();

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result shows the empty-state text. It is not hidden here for a
                        // non-empty result, only at the start of the next load.
                        if (applicationList.size() == 0) {
                            noApplicationTv.setVisibility(View.VISIBLE);
                        }
                        listAdapter.setApplicationList(applicationList);
                        resetPullToRefreshListView();
                    }
                });
            }

            // On a failed load the rows already shown are kept, and only the pull gesture is
            // ended.
            if (modelObservable.getKey().equals("exception")) {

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



}
