/*
 * Shows a paged list of members the current user follows, in a fragment that a pager switches in
 * and out of view. Loading starts only when the view exists and the fragment is visible. initData
 * shows a loading dialog, and refreshList fetches an access token asynchronously.
 * QueryFollowPeopleList then builds the request and has SimplePagingViewModel reload from page
 * one. The view model reports back through update() with the key "items" or "exception", and the
 * list, spinner and dialog are updated on the UI thread. Pull-down restarts from page one, pull-up
 * asks for the next page, and tapping a row opens that member's "PersonalHomepage".
 */
package com.bl.function.user.follow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.context.CloudAccessContext;
import com.bl.context.UserInfoContext;
import com.bl.function.user.follow.adapter.FollowListAdapter;
import com.bl.listview.PullToRefreshBase;
import com.bl.listview.PullToRefreshScrollView;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.LoadingDialog;
import com.bl.widget.MyListView;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.uitoolkit.viewmodel.SimplePagingViewModel;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryFollowListBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMember;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MyFollowingPeopleFragment extends Fragment implements Observer, IFollowItemClickListener {

    private MyListView followerListView;
    private FollowListAdapter followerListAdapter;
    private SimplePagingViewModel pagingViewModel;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private LoadingDialog loadingDialog;
    /**
     * Set only by setUserVisibleHint, which a pager may call before onCreateView, so it can be
     * true while the views are still null.
     */
    private boolean isVisible;//fragment是否显示
    /**
     * Becomes true once the views exist and never goes back to false, so each later switch to
     * visible reloads the list from page one.
     */
    private boolean isLoad;//是否加载ViewPager每个页面要显示的数据

    /**
     * Cached across view recreations, so layout lookup, adapter wiring and the first load happen
     * only for the first inflate.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView == null){
            rootView = inflater.inflate(R.layout.cs_fragment_my_following_list,container,false);
            followerListView = (MyListView) rootView.findViewById(R.id.my_follow_list);
            pullToRefreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_to_refresh);
            // The list stays hidden until update() receives a non-empty item list.
            followerListView.setVisibility(View.INVISIBLE);
            initView();
            // isLoad is set before init() so that a visibility hint that arrived before the view
            // existed starts the load now.
            isLoad = true;
            init();
        }
        return rootView;
    }

    private void init() {
        // Both flags are needed: without isLoad, a visibility hint before onCreateView would reach
        // initData while pullToRefreshScrollView and the adapter are still null.
        if(isVisible && isLoad){
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        init();
    }

    private void initView() {
        // The adapter is created only once and reused if the view is inflated again.
        if (null == followerListAdapter) {
            followerListAdapter = new FollowListAdapter(getActivity(), 0);
        }
        followerListAdapter.setIFollowItemClickListener(this);
        followerListView.setAdapter(followerListAdapter);

        // BOTH enables both gestures: pulling down reloads from the first page through initData,
        // and pulling up appends the next page through updateList.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                updateList();
            }
        });
    }

    private void initData() {
        // The dialog is shown before the token request starts; it is dismissed in update() or in
        // the token failure handler.
        showLoadingDialog();

        refreshList();
    }

    //第一次加载更新数据
    private void refreshList() {
        // The device id is read before the asynchronous token query and captured for the result
        // handler.
        final String deviceId =  CloudAccessContext.getInstance().getDeviceId();
        CloudAccessContext.getInstance().
                queryAccessToken().
                then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(final Object accessToken) {
                        // Runs once the token is available and goes on to build and start the
                        // paged request.
                        QueryFollowPeopleList((BLSAccessToken) accessToken, deviceId);
                        return null;
                    }
                }).
                except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(final Object exception) {
                        final FragmentActivity activity = getActivity();
                        // The fragment may be detached by the time the token query fails; then
                        // there is no activity to update, so nothing is done.
                        if (null == activity) {
                            return null;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyFollowingPeopleFragment.this.pullToRefreshScrollView.onRefreshComplete();
                                MyFollowingPeopleFragment.this.dismissLoadingDialog();
                                // RedirectHelper gets the failure and the activity and decides
                                // whether the user must log in again.
                                RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) exception, activity);
                            }
                        });
                        return null;
                    }
                });
    }

    //加载完毕第一次后更新数据
    private void updateList() {
        // pagingViewModel is still null until a token query has succeeded, so a pull-up before
        // that takes the end-of-list branch.
        if (null != pagingViewModel && pagingViewModel.hasNextPage()) {
            // The next page's result arrives later in update() under the "items" key, because this
            // fragment is passed as the observer.
            pagingViewModel.nextPage(this, null);
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The pull-up footer is closed 1000 ms later through the list view's handler,
                    // while the toast appears at once.
                    followerListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefreshScrollView.onRefreshComplete();
                        }
                    }, 1000);
                    Toast.makeText(getActivity(), "已经到底部了", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //获取数据
    private void QueryFollowPeopleList(BLSAccessToken accessToken, String deviceId) {
        BLSMemberService followService = BLSMemberService.getInstance();
        // The builder is looked up by a string id and cast; the service must return a
        // BLSQueryFollowListBuilder for it.
        BLSQueryFollowListBuilder builder = (BLSQueryFollowListBuilder) followService.getRequestBuilder("1049");
        // With no logged-in user, the builder is passed on with none of its member, paging, device
        // or token fields set.
        if (UserInfoContext.getInstance().getUser() != null) {
            // The paging parameters ask for page 1 with 10 rows, matching the page size of 10
            // given to the view model.
            builder.setMemberId(UserInfoContext.getInstance().getUser().getMemberId())
                    .setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken())
                    .setType(0)
                    .setPagingParams(1, 10)
                    .setDeviceId(deviceId)
                    .setAccessToken(accessToken);
        }

        // The paging model is created once; each call hands it the newly built builder.
        if (null == pagingViewModel) {
            pagingViewModel = new SimplePagingViewModel();
            pagingViewModel.setPageSize(10);
        }
        pagingViewModel.setPagingService(followService, builder);

        // Restarts paging from the first page with the current builder. Results and failures reach
        // update() through this fragment as observer.
        pagingViewModel.reloadFromStart(this, null);
    }

    @Override
    public void update(Observable observable, final Object o) {
        // Only view model notifications are handled. Their key names the property that changed,
        // either "items" or "exception".
        if (observable instanceof BLSViewModelObservable) {
            BLSViewModelObservable viewModelObservable = (BLSViewModelObservable) observable;
            if (viewModelObservable.getKey().equals("items")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyFollowingPeopleFragment.this.pullToRefreshScrollView.onRefreshComplete();
                        MyFollowingPeopleFragment.this.dismissLoadingDialog();
                        List<BLSBaseModel> followerList = pagingViewModel.getItems();
                        // A non-empty result fills the adapter and shows the list. A null or empty
                        // result only hides the list and leaves the adapter's previous data in
                        // place.
                        if(followerList != null && followerList.size() > 0){
                            // Puts the mode back to BOTH so both gestures stay enabled after each
                            // successful load.
                            MyFollowingPeopleFragment.this.pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                            followerListView.setVisibility(View.VISIBLE);
                            followerListAdapter.setFollweeList(followerList);
                        }else{
                            followerListView.setVisibility(View.INVISIBLE);
                        }

                    }
                });
            }

            // A failure closes the spinner and dialog but leaves the list's visibility and content
            // unchanged.
            if (viewModelObservable.getKey().equals("exception")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyFollowingPeopleFragment.this.dismissLoadingDialog();
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) o, getActivity());
                        pullToRefreshScrollView.onRefreshComplete();
                    }
                });
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the paging view model so it holds no more state once the fragment is destroyed.
        if (null != pagingViewModel) {
            pagingViewModel.clear();
        }

        if (null != followerListAdapter) {
            followerListAdapter = null;
        }

        // A dialog still showing at destruction is dismissed here; dismissLoadingDialog does
        // nothing if it was never created or is hidden.
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDialog() {
        // The dialog is built once with the current activity and shown again for each load.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this.getActivity(), true);
        }
        loadingDialog.show();
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's current data, and each item must be a BLSCloudMember.
        // Its member id is sent as "memberId" to the "PersonalHomepage" page.
        BLSCloudMember followeeCloudMember = (BLSCloudMember) followerListAdapter.getItem(position);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberId", followeeCloudMember.getMember().getMemberId());
        PageManager.getInstance().navigate(getActivity(), "PersonalHomepage", jsonObject);
    }
}
