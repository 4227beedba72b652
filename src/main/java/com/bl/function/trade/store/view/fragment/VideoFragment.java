/*
 * Shows a shop's list of live programs in a vertical RecyclerView and opens a playback page when
 * an item is tapped. On creation it reads the shop code from the host activity's "params" JSON
 * extra, sets up the adapter, and asks a paging view model for the first page of 10 items. Results
 * come back through update, with this fragment as the Observer, under the keys "items" or
 * "exception". The refresh and load-more callbacks set isLoadMore, and update uses it to pick
 * which loading state to end on the host. The host activity has to be a ShopHomePage, because
 * update and the refresh callback cast getActivity() to it.
 */
package com.bl.function.trade.store.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.view.LinearLayoutDecoration;
import com.bl.function.trade.store.view.activity.ShopHomePage;
import com.bl.function.trade.store.view.adapter.VideoAdapter;
import com.bl.widget.LoadingDialog;
import com.bl.widget.refreshlayout.BGARefreshLayout;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.uitoolkit.viewmodel.SimplePagingViewModel;
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveProgram;
import com.dorvenex.service.cloudstore.search.BLSQueryFeedListBuilder;
import com.dorvenex.service.cloudstore.search.BLSSearchService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Observable;
import java.util.Observer;

public class VideoFragment extends FeedBaseFragment implements Observer, BGARefreshLayout.BGARefreshLayoutDelegate, VideoAdapter.OnPlayListener {
    private RecyclerView refreshListView;
    private String shopCode;
    private VideoAdapter videoAdapter;
    private SimplePagingViewModel pagingViewModel;
    /**
     * Set to true on load-more and back to false on pull-to-refresh. update reads it to choose
     * between endLoadingMore and dismissing the dialog plus endRefreshing.
     */
    private boolean isLoadMore = false;
    private LoadingDialog loadingDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and returned to the fragment framework, which attaches it.
        View view = inflater.inflate(R.layout.cs_fragment_video_layout, null);
        refreshListView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The order matters: shopCode has to be parsed before initData sends the first query, and
        // initView has to create the adapter and dialog before any update callback uses them.
        getParserIntent();
        initView();
        initData();
        return view;
    }

    public RecyclerView getRecyclerView() {
        return refreshListView;
    }

    private void getParserIntent() {
        // If the extra is missing, Gson returns null for a null string, so object is null and
        // shopCode stays null.
        String params = getActivity().getIntent().getStringExtra("params");
        Gson gson = new Gson();
        JsonObject object = gson.fromJson(params, JsonObject.class);
        if (object != null) {
            if (object.has("shopCode")) {
                this.shopCode = object.get("shopCode").getAsString();
            }
        }
    }

    private void initView() {
        videoAdapter = new VideoAdapter(getActivity());
        refreshListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        LinearLayoutDecoration itemDecoration = new LinearLayoutDecoration(getActivity(),0);
        refreshListView.addItemDecoration(itemDecoration);
        refreshListView.setAdapter(videoAdapter);
        videoAdapter.setOnPlayListener(this);
        // Created here but shown only from the pull-to-refresh callback; update dismisses it.
        loadingDialog = new LoadingDialog(getContext(),true);
    }

    private void initData() {
        refreshList();
    }

    private void refreshList() {
        queryShopLiveList();
    }

    private void queryShopLiveList(){
        // The request builder is taken from the search service by the key "1207" and cast to the
        // feed-list builder type.
        BLSQueryFeedListBuilder builder = (BLSQueryFeedListBuilder) BLSSearchService.getInstance().getRequestBuilder("1207");
        // A member token is attached only when a user is logged in.
        if(UserInfoContext.getInstance().getUser() != null){
            builder.setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken());
        }
        // Always requests page 1 with 10 items, which matches the view model's page size set
        // below.
        builder.setFeedType("0").setShopCode(shopCode).setPagingParams(1, 10);
        // The view model is created only once and receives only the builder from this first call.
        // On later refreshes a new builder is built here but never handed to it.
        if(pagingViewModel == null) {
            pagingViewModel = new SimplePagingViewModel();
            pagingViewModel.setPageSize(10);
            pagingViewModel.setPagingService(BLSSearchService.getInstance(), builder);
        }
        // Registers this fragment as the observer and restarts paging from the first page.
        pagingViewModel.reloadFromStart(this, null);
    }

    @Override
    public void update(Observable observable, Object o) {
        // UI work is posted with runOnUiThread. If the fragment is detached and getActivity() is
        // null, the result is dropped.
        if (observable instanceof BLSViewModelObservable) {
            final BLSViewModelObservable observe = (BLSViewModelObservable) observable;
            if (observe.getKey().equals("items")) {
                final ShopHomePage activity = (ShopHomePage) getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the item list is null, both the list and the loading states stay
                        // unchanged.
                        if (pagingViewModel.getItems() != null ) {
                           videoAdapter.setData(pagingViewModel.getItems());
                           if(isLoadMore){
                               activity.endLoadingMore();
                           }else {
                               if(loadingDialog != null && loadingDialog.isShowing()){
                                   loadingDialog.dismiss();
                               }
                               activity.endRefreshing();
                           }
                        }
                    }
                });

            }
            // On an error, only the loading states are ended. The list keeps its old data and no
            // message is shown.
            if(observe.getKey().equals("exception")){
                final ShopHomePage activity = (ShopHomePage) getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isLoadMore){
                            activity.endLoadingMore();
                        }else {
                            if(loadingDialog != null && loadingDialog.isShowing()){
                                loadingDialog.dismiss();
                            }
                            activity.endRefreshing();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isLoadMore = false;
        refreshList();
        if(loadingDialog != null){
            loadingDialog.show();
        }
        ((ShopHomePage)getActivity()).endRefreshing();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isLoadMore = true;
        if(pagingViewModel.hasNextPage()){
            pagingViewModel.nextPage(this, null);
            return true;
        }else{
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(),"已经到底部了",Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        }
    }

    @Override
    public void click(BLSLiveProgram program) {
        JsonObject obj = new JsonObject();

        // Without a channel, channelId is sent as an empty string.
        obj.addProperty("channelId",program.getChannel()!=null?program.getChannel().getChannelId():"");
        if(program.getHoster().getMember() != null) {
            BLSMember member = program.getHoster().getMember();
            obj.addProperty("nickName", member.getNickName());
            obj.addProperty("avatarUrl", member.getAvatarUrl());
            obj.addProperty("memberId", member.getMemberId());
        }
        if(program.getHoster().getDetails()!=null) {
            obj.addProperty("relationship", program.getHoster().getDetails().getRelationship());
        }
        obj.addProperty("playerCount", program.getPlayerCount());
        obj.addProperty("programId", program.getProgramId());
        // The bonus flag is sent as the integer 1 or 0, not as a boolean.
        obj.addProperty("isBonus", program.isBonus()? 1:0);
        obj.addProperty("status", program.getStatus());
        // getStatus() must be non-null. Status "2" adds playUrl from the channel's replay URL, or
        // an empty string if there is no channel. Status "1" returns with no navigation. Any other
        // status navigates without a playUrl.
        if(program.getStatus().equals("2")){
            obj.addProperty("playUrl",program.getChannel()!=null?program.getChannel().getReplayUrl():"");
        }else if(program.getStatus().equals("1")){
            return;
        }
        if(program.getShop() != null) {
            obj.addProperty("shopCode", program.getShop().getShopCode());
        }
        PageManager.getInstance().navigate(getActivity(), "LivePlay", obj);
    }
}
