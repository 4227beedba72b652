/*
 * Shows a feed of followed-store content in a RecyclerView inside a pull-to-refresh layout, backed
 * by a FollowFeedFlowVM. onCreateView builds the widgets, reads the store code and type from the
 * arguments, creates the VM, subscribes to its items, success and exception fields, then shows the
 * loading dialog and starts the first refresh. Each VM callback moves to the UI thread to hide
 * loading and end the refresh or load-more animation, then pushes items to the adapter or hands an
 * exception to the login redirect. Clicks on feed items come back through the listener interfaces
 * and open pages through PageManager with JsonObject parameters, recording the clicked resource
 * for analytics.
 */
package com.bl.function.trade.store.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.view.activity.FollowedShopNewStatePage;
import com.bl.function.trade.store.view.adapter.ShoppingFeedAdapter;
import com.bl.function.trade.store.view.feedInterface.FeedCommodityListener;
import com.bl.function.trade.store.view.feedInterface.FeedCouponListener;
import com.bl.function.trade.store.view.feedInterface.FeedHeaderListener;
import com.bl.function.trade.store.view.feedInterface.FeedPromotionListener;
import com.bl.function.trade.store.vm.FollowFeedFlowVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.EmptyAdapter;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.bl.widget.BackTopButton;
import com.bl.widget.LoadingDialog;
import com.bl.widget.refreshlayout.BGACircleNormalRefreshViewHolder;
import com.bl.widget.refreshlayout.BGARefreshLayout;
import com.bl.widget.refreshlayout.BGARefreshNormalType;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Acts as the refresh layout's delegate and as the listener for header, commodity, promotion and
 * coupon clicks; the ShoppingFeedAdapter built in initWidget receives this fragment as that
 * listener.
 */
public class FollowFeedFlowFragment extends Fragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate,
        FeedHeaderListener, FeedCommodityListener, FeedPromotionListener, FeedCouponListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.cs_fragment_follow_feed, container, false);
        initWidget(view);

        // The keys match those written by newInstance; with no arguments bundle both values stay
        // null, and initVM then skips setStore.
        storeCode = getArguments() != null ? getArguments().getString("storeCode") : null;
        storeType = getArguments() != null ? getArguments().getString("storeType") : null;
        // Must follow initWidget, since the VM callbacks registered here use mRefreshLayout and
        // recyclerAdapter.
        initVM(storeCode, storeType);

        showLoading();

        // The loading dialog stays up until one of the three VM fields observed in initVM fires.
        followFeedVM.refreshData();

        return view;
    }

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
    /**
     * Wraps the ShoppingFeedAdapter; the fragment gives it list data, store code and type, and the
     * tail flag through this wrapper.
     */
    private EmptyAdapter recyclerAdapter;
    private FollowFeedFlowVM followFeedVM;

    private void initWidget(View view){
        loadingDialog = new LoadingDialog(getActivity());

        recyclerView =  view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerAdapter = new EmptyAdapter(new ShoppingFeedAdapter(this), getActivity(), EmptyAdapter.EmptyType.shopFragment);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnFollowBtnClickListener(new MerchantFollowBtnRefactor.OnFollowBtnClickListener() {
            @Override
            public void startClickingUI(MerchantFollowBtnRefactor mView) {

            }

            // startClickingUI does nothing; after a follow click, a click event with the member id
            // is tracked only when a user is logged in.
            @Override
            public void endClickingUI(MerchantFollowBtnRefactor view) {
                BLSMember user = UserInfoContext.getInstance().getUser();
                if(user!=null){
                    view.trackClick(getActivity(), "FollowedShopNewStatePagefeedFlow", user.getMemberId());
                }
            }
        });
        // On each scroll, the hosting page's subtitle is shown or hidden depending on whether the
        // list is back at its top.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager!=null){
                    // This cast relies on the LinearLayoutManager installed a few lines above.
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    // Returns 0 only when the first row is fully on screen; a partly scrolled
                    // first row gives 1 or, if no row is fully visible, RecyclerView.NO_POSITION
                    // (-1), and both lead to hideSubTitle.
                    int pos= llm.findFirstCompletelyVisibleItemPosition();
                    FragmentActivity activity = getActivity();
                    // Only a FollowedShopNewStatePage host gets these subtitle calls; any other
                    // host is left unchanged.
                    if(activity instanceof FollowedShopNewStatePage){
                        if (pos==0){
                            ((FollowedShopNewStatePage) activity).showSubTitle();
                        }else{
                            ((FollowedShopNewStatePage) activity).hideSubTitle();
                        }

                    }
                }

            }
        });

        BackTopButton backTopButton = view.findViewById(R.id.back_top_btn);

        // The back-to-top button is bound to this list so it can follow and reset its scroll
        // position.
        backTopButton.setScrollLayout(recyclerView);

        mRefreshLayout = view.findViewById(R.id.refresh_view);
        BGACircleNormalRefreshViewHolder bgaViewHolder = new BGACircleNormalRefreshViewHolder(getContext(),true, BGARefreshNormalType.TYPE_GREY);
        mRefreshLayout.setRefreshViewHolder(bgaViewHolder);
        // Pull-down and load-more gestures are routed to onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore below.
        mRefreshLayout.setDelegate(this);
    }

    private void initVM(String storeCode, String storeType){

        // The feed type is always type_all; a store filter is applied only when both the code and
        // the type are non-empty.
        followFeedVM = new FollowFeedFlowVM(FollowFeedFlowVM.FollowFeedType.type_all);
        if(!TextUtils.isEmpty(storeCode)&&!TextUtils.isEmpty(storeType)){
            followFeedVM.setStore(storeCode, storeType);
        }

        // The VM may set this field off the main thread, so adapter and layout updates are posted
        // with runOnUiThread; if the fragment is detached, getActivity is null and the update is
        // dropped.
        followFeedVM.getObservableItems().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if(observable instanceof ObservableField){
                    ObservableField field=(ObservableField)observable;
                    Object itemsObj = field.get();
                    if(itemsObj instanceof List){
                        Activity activity= getActivity();
                        if(activity!=null)
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    List items=(List)field.get();
                                    items.size();
                                    mRefreshLayout.endLoadingMore();
                                    mRefreshLayout.endRefreshing();
                                    // The store code and type go to the adapter along with each
                                    // new item list.
                                    recyclerAdapter.setData(items,storeCode,storeType);
                                }
                            });
                    }
                }
            }
        });

        // On success the loading state ends and readFollowContent is called; the items themselves
        // arrive through the items field, not here.
        followFeedVM.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                Activity activity= getActivity();
                if(activity!=null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            hideLoading();
                            followFeedVM.readFollowContent();
                            mRefreshLayout.endLoadingMore();
                            mRefreshLayout.endRefreshing();
                        }
                    });
            }
        });

        // Only Exception values are acted on; RedirectHelper decides whether the exception calls
        // for sending the user to login.
        followFeedVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if(observable instanceof ObservableField){
                    ObservableField field=(ObservableField)observable;
                    Object exObj = field.get();
                    if(exObj instanceof Exception){
                        final Exception ex = (Exception) exObj;
                        if(getActivity()==null){
                            return;
                        }
                        final Activity activity=getActivity();
                        if(activity!=null)
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    mRefreshLayout.endLoadingMore();
                                    mRefreshLayout.endRefreshing();
                                    RedirectHelper.getInstance().redirectToLoginIfNeeded(ex, activity);
                                }
                            });

                    }
                }
            }
        });
    }

    /**
     * The null check and isShowing check stop a second show() while the dialog is already visible.
     */
    private void showLoading(){
        if(loadingDialog!=null&&!loadingDialog.isShowing())
            loadingDialog.show();
    }

    private void hideLoading(){
        // Mirrors showLoading, calling hide() only on a dialog that is currently showing.
        if(loadingDialog!=null&&loadingDialog.isShowing())
            loadingDialog.hide();
    }

    /**
     * Called by hosts that switch fragments by visibility; each time this fragment becomes visible
     * the page-view tracking runs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            sensorsPVTrack();
        }
    }
    //==============================页面浏览（神策）==============================
    @EventTrack(params = {"flagType", "flagValue"}, tag = "feedFlow")
    private void sensorsPVTrack() {
        // The @EventTrack annotation carries the flag parameters and the feedFlow tag; the body
        // only copies the logged-in member id into the activity's intent, and does so only while
        // attached.
        if (UserInfoContext.getInstance().getUser() != null && getActivity() != null){
            SensorsDataManager.initMemberIdToIntent(getActivity().getIntent(), UserInfoContext.getInstance().getUser().getMemberId());
        }

    }

    /**
     * A manual refresh reloads from the start and resets the tail flag that notifyTail(true) sets
     * when paging runs out.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        showLoading();

        followFeedVM.refreshData();

        recyclerAdapter.setTailFlag(false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // loadMore returns false when the VM has no further page to fetch; the toast reads "no
        // more", the adapter is told it has reached the tail, and returning false keeps the layout
        // out of the loading-more state.
        boolean loadingMore=followFeedVM.loadMore();
        if(!loadingMore){
            Toast.makeText(getActivity(),"没有更多了",Toast.LENGTH_LONG).show();
            recyclerAdapter.notifyTail(true);
            return false;

        }else{
            FragmentActivity activity = getActivity();
            if (activity != null){
                // Flip tracking uses the store in StoreContext, not this fragment's storeCode, and
                // is skipped when no store is set there.
                BLSCloudStore cloudStore = StoreContext.getInstance().getCloudStore();

                if (cloudStore != null){
                    SensorsClickManager.SensorsTrackFlip(activity, cloudStore.getStoreCode(), cloudStore.getStoreType(), cloudStore.getStoreName(), "", "", "0","FollowedShopNewStatePagefeedFlow");
                }
            }
            return true;
        }

    }




    /**
     * Shop-avatar clicks are accepted but have no effect in this feed.
     */
    @Override
    public void clickShopAvatar(View view, String shopCode,int position) {
    }

    @Override
    public void clickPublisherAvatar(View view, BLSFeedPublisher publisher, BLSCloudResource resource) {
        Activity activity = getActivity();
        if(publisher != null&&activity!=null){
            String publisherType = publisher.getPublisherType();
            // Only publisher type "1" opens ShopHomepage, with the publisher id passed as
            // shopCode; any other type does nothing.
            if ("1".equals(publisherType)) {
                JsonObject params = new JsonObject();
                params.addProperty("shopCode", publisher.getPublisherId());
                PageManager.getInstance().navigate(activity, "ShopHomepage", params);
                if (resource != null){
                    // The clicked resource is recorded after navigation so the next page's
                    // analytics can refer to it.
                    SensorsResourceContext.getInstance().initCloudResource(resource);
                }
            }
        }
    }

    @Override
    public void clickCommodityImage(View view, BLSCloudCommodity cloudCommodity,int position,  BLSCloudResource resource) {
        Activity activity = getActivity();
        // Navigation needs the commodity, its production info and an attached activity; without
        // all three nothing happens.
        if(cloudCommodity ==null
                ||cloudCommodity.getProductionInfo()==null
                ||activity==null){
            return ;
        }

        String id= cloudCommodity.getProductionInfo().getProductId();

        // An empty product id leaves the click with no effect.
        if(!TextUtils.isEmpty(id)){
            JsonObject params = new JsonObject();
            params.addProperty("productId", id);
            PageManager.getInstance().navigate(activity, "CommodityPage", params);
            if (resource != null){
                SensorsResourceContext.getInstance().initCloudResource(resource);
            }
        }

    }

    @Override
    public void clickCommodityMore(View view, String feedId, int commoditySize, BLSCloudResource resource, boolean hasMore, Object object) {
        Activity activity = getActivity();
        // The full goods list opens only when the feed reports more items and has an id;
        // commoditySize and object do not affect the result.
        if(activity!=null&&hasMore&&!TextUtils.isEmpty(feedId)){

            JsonObject params = new JsonObject();
            params.addProperty("feedId", feedId);
            PageManager.getInstance().navigate(activity, "GoodsList", params);
            if (resource != null){
                SensorsResourceContext.getInstance().initCloudResource(resource);
            }
        }
    }

    @Override
    public void clickPromotion(View view, String promotionsId, BLSCloudResource resource) {
        // Opens the promotion details page keyed by mktPromotionId when the id is non-empty and
        // the fragment is attached.
        if(getActivity()!=null&&!TextUtils.isEmpty(promotionsId)){
            JsonObject params = new JsonObject();
            params.addProperty("mktPromotionId", promotionsId);
            PageManager.getInstance().navigate(getActivity(), "YgActivityDetails", params);
            if (resource != null){
                SensorsResourceContext.getInstance().initCloudResource(resource);
            }
        }
    }





    /**
     * A logged-out user is sent to the login page; otherwise the coupon is requested with the
     * member token and this fragment's store code and type, and the result comes back through the
     * then/except handlers.
     */
    @Override
    public void clickCoupon(final String couponId) {
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null) {
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
            return;
        }

        CloudMemberContext.getInstance().getCoupon(user.getMemberToken(), couponId, storeCode, storeType, null)
                .then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                // The promise result may arrive off the main thread and after detachment, hence
                // the null check and runOnUiThread before the toast.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity,  R.string.cs_receive_coupon_success, Toast.LENGTH_LONG).show();

                        }
                    });
                }

                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object o) {
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The failure value is cast to Exception so RedirectHelper can decide
                            // whether a login redirect is needed.
                            RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) o, activity);

                        }
                    });
                }
                return null;
            }
        });
    }

    /**
     * Set from the arguments in onCreateView and reused for the VM filter, the adapter data and
     * coupon requests.
     */
    private String storeCode,storeType;
    /**
     * Stores both values under the keys that onCreateView reads back; null values lead to an
     * unfiltered feed.
     */
    public static FollowFeedFlowFragment newInstance( String codeKey, String typeKey){
        FollowFeedFlowFragment feedsFragment = new FollowFeedFlowFragment();
        Bundle bundle=new Bundle();
        bundle.putString("storeCode",codeKey);
        bundle.putString("storeType",typeKey);
        feedsFragment.setArguments(bundle);
        return feedsFragment;
    }
}
