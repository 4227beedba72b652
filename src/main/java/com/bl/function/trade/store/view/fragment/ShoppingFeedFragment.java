/*
 * Shows one store's feed in a RecyclerView and sends taps on feed items to other pages. onCreate
 * reads the store and component arguments, onCreateView inflates the layout, and refreshView(true)
 * maps the component type to a feed type code and installs the adapter. initData then builds a
 * StoreFeedListVM, starts the first load and watches four of its observable fields, applying each
 * change on the UI thread. Pull-to-refresh, load-more and later loadData calls all go through that
 * view model and share the storeCode, storeType, feedType, feedId and isLoadMore fields. The click
 * callbacks build JSON parameters for PageManager.navigate and, where a resource is given, record
 * it in SensorsResourceContext.
 */
package com.bl.function.trade.store.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutNewCommodityFragmentBinding;
import com.bl.context.CloudMemberContext;
import com.bl.context.HomePageContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.cms.cmsHotShop.OnCMSHotShopClickListener;
import com.bl.function.trade.store.cms.cmsRecommendShop.CMSRecommendShopComponent;
import com.bl.function.trade.store.view.adapter.RecommendShopListAdapter;
import com.bl.function.trade.store.view.adapter.ShoppingFeedAdapter;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.bl.function.trade.store.view.feedInterface.FeedCommodityListener;
import com.bl.function.trade.store.view.feedInterface.FeedCouponListener;
import com.bl.function.trade.store.view.feedInterface.FeedHeaderListener;
import com.bl.function.trade.store.view.feedInterface.FeedPromotionListener;
import com.bl.function.trade.store.vm.StoreFeedListVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.EmptyAdapter;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.bl.widget.LoadingDialog;
import com.bl.widget.refreshlayout.BGARefreshLayout;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSBaseFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudComponent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher;
import com.dorvenex.service.cloudstore.homepage.model.BLSHot;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFeedFragment extends FeedBaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        MerchantFollowBtnRefactor.OnFollowBtnClickListener,
        RecommendShopListAdapter.OnShopItemClickListener, OnCMSHotShopClickListener,
        FeedHeaderListener, FeedCommodityListener, FeedPromotionListener, FeedCouponListener {

    /**
     * Null until onCreateView has inflated the layout.
     */
    public RecyclerView getListView() {
        if (binding != null) {
            return binding.recyclerView;
        } else {
            return null;
        }
    }

    private StoreFeedListVM storeFeedListVM;
    /**
     * Last non-null list published by the view model; it is the list handed to the adapter.
     */
    private List<BLSBaseModel> baseModelList;
    private String storeCode;
    private String storeType;
    private String feedType;
    private int componentType;
    private CsLayoutNewCommodityFragmentBinding binding;
    private LoadingDialog loadingDialog;
    /**
     * Told when a refresh or load-more ends, with isLoadMore as its argument.
     */
    private NewNewCommodityFragment.onRefreshingCallBack mRefreshingCallBack;
    private EmptyAdapter recyclerAdapter;
    private List<BLSCloudComponent> componentList;
    /**
     * Feed id of the first item in the current list, or null when the list is empty or its first
     * item has no id. It is sent with each refresh and decides whether the new-content toast may
     * show.
     */
    private String feedId;
    /**
     * True after a load-more starts and false after a pull-to-refresh starts.
     */
    private boolean isLoadMore = false;

    /**
     * The component list is stored only when non-null. Because of the cast, it must be an
     * ArrayList whose items are Parcelable.
     */
    public static ShoppingFeedFragment newInstance(int componentType, String storeCode, String storeType, List<BLSCloudComponent> componentList) {
        ShoppingFeedFragment shoppingFeedFragment = new ShoppingFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("componentType", componentType);
        bundle.putString("storeCode", storeCode);
        bundle.putString("storeType", storeType);
        if (componentList != null) {
            bundle.putParcelableArrayList("componentList", (ArrayList<? extends Parcelable>) componentList);
        }
        shoppingFeedFragment.setArguments(bundle);

        return shoppingFeedFragment;
    }

    /**
     * Switches the fragment to another store or component in place. It runs refreshView(false),
     * which uses recyclerAdapter and storeFeedListVM, so it needs onCreateView to have run
     * already.
     */
    public void loadData(int componentType, String storeCode, String storeType, List<BLSCloudComponent> componentList) {
        this.componentType = componentType;
        this.storeCode = storeCode;
        this.storeType = storeType;
        this.componentList = componentList;
        refreshView(false);
    }

    public int getComponentType() {
        return componentType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            componentType = bundle.getInt("componentType");
            // The store code and type are taken only as a pair. If either is empty, both keep
            // their earlier values, which are null on a new fragment.
            if (!TextUtils.isEmpty(bundle.getString("storeCode")) && !TextUtils.isEmpty(bundle.getString("storeType"))) {
                storeCode = bundle.getString("storeCode");
                storeType = bundle.getString("storeType");
            }
            // Read even when absent, so componentList may be null here.
            componentList = getArguments().getParcelableArrayList("componentList");
        }
    }

    /**
     * Derives feedType from componentType first, for example FEED_ALL gives "99" and an unknown
     * type gives "". When isInit is true it builds the list UI, and when it is false it clears the
     * list and reloads with the new values.
     */
    private void refreshView(boolean isInit) {
        switch (componentType) {
            case ComponentTypeManager.FEED_COUPON:
                feedType = "2";
                break;
            case ComponentTypeManager.FEED_ACTIVITY:
                feedType = "3";
                break;
            case ComponentTypeManager.FEED_NEWRECOMMEND:
                feedType = "4";
                break;
            case ComponentTypeManager.FEED_ALL:
                feedType = "99";
                break;
            default:
                feedType = "";
                break;
        }
        if (isInit) {
            loadingDialog = new LoadingDialog(this.getActivity(), true);
            LinearLayoutManager line = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(line);
            ShoppingFeedAdapter recyclerAdapter1 = new ShoppingFeedAdapter(this);
            // The feed adapter is wrapped in EmptyAdapter. Every later setData and setTailFlag
            // call goes through the wrapper.
            recyclerAdapter = new EmptyAdapter(recyclerAdapter1, getActivity(), EmptyAdapter.EmptyType.shopFragment);
            binding.recyclerView.setAdapter(recyclerAdapter);
            // A registered listener from the base class is handed the RecyclerView once it has its
            // adapter.
            if (mOnShowButtonListener != null) {
                mOnShowButtonListener.show(binding.recyclerView);
            }
        } else {
            // Clearing the list first keeps the previous store's items from showing while the
            // reload runs.
            recyclerAdapter.setData(new ArrayList<BLSBaseModel>(), storeCode, storeType);
            storeFeedListVM.reloadStoreFeedListVM(storeCode, storeType, feedType, componentList);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the activity feed type "3" fires page tracking, and only when the page becomes
        // visible. feedType is null before refreshView runs, so nothing is tracked that early.
        if ("3".equals(feedType)) {
            if (isVisibleToUser)
                sensorsPVTrack();
        }
    }

    @EventTrack(params = {"flagType", "flagValue"}, tag = "promotion")
    private void sensorsPVTrack() {
        // Tracking needs both a current cloud store and an attached activity. The store code is
        // written into the activity's intent.
        if (StoreContext.getInstance().getCloudStore() != null && getActivity() != null)
            SensorsDataManager.initStoreCodeToIntent(getActivity().getIntent(), StoreContext.getInstance().getCloudStore().getStoreCode());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.cs_layout_new_commodity_fragment, container, false);
        View rootView = binding.getRoot();
        // Must come before initData, because loadStoreData calls recyclerAdapter.setTailFlag and
        // initData reads feedType.
        refreshView(true);

        // restore the store information saved in onSaveInstanceState
        if (savedInstanceState != null) {
            // Saved values override the arguments only when both are non-empty, which
            // loadDataByStore checks.
            BLSCloudStore cloudStore = new BLSCloudStore("cloudStore");
            if (savedInstanceState.get("storeCode") != null) {
                cloudStore.setStoreCode(savedInstanceState.get("storeCode").toString());
            }
            if (savedInstanceState.get("storeType") != null) {
                cloudStore.setStoreType(savedInstanceState.get("storeType").toString());
            }
            // Both branches end in initData. The restored branch first puts the saved store into
            // the fields.
            loadDataByStore(cloudStore);
            initData();
        } else {
            initData();
        }
        return rootView;
    }

    /**
     * load data by store: takes over the saved store, which initData then loads
     */
    private void loadDataByStore(BLSCloudStore cloudStore) {
        // The saved store is taken only when both the store code and the store type are non-empty.
        if (cloudStore != null && !TextUtils.isEmpty(cloudStore.getStoreCode()) && !TextUtils.isEmpty(cloudStore.getStoreType())) {
            storeCode = cloudStore.getStoreCode();
            storeType = cloudStore.getStoreType();
        }
    }

    private void initData() {
        // The view model is built from the fields set in onCreate or by loadDataByStore. This
        // includes feedType, which refreshView(true) has already derived.
        storeFeedListVM = new StoreFeedListVM(storeCode, storeType, feedType, componentList);
        loadStoreData();

        // Shows how many new items arrived. It stays quiet on load-more and on the first load,
        // when feedId is still null.
        storeFeedListVM.getNewCount().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, int i) {
                final Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (observable instanceof ObservableField) {
                            ObservableField<Integer> value = (ObservableField<Integer>) observable;
                            Integer count = value.get();
                            // Counts 1 to 99 are shown as they are; a count of 150 shows the
                            // capped "99+" text. A count of zero or less shows nothing.
                            if (count > 0) {
                                if (feedId != null && !isLoadMore) {
                                    if (count <= 99) {
                                        Toast.makeText(activity, count + "条新内容", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(activity, "99+条新内容", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });

        storeFeedListVM.getStoreFeedList().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, int i) {
                final Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (observable instanceof ObservableField) {
                            ObservableField<List<BLSBaseModel>> value = (ObservableField<List<BLSBaseModel>>) observable;
                            if (value.get() != null) {
                                baseModelList = value.get();
                                // Remembers the first item's feed id for the next refresh. The
                                // first model is cast to BLSBaseFeed, so the view model is
                                // expected to publish feed items.
                                if (baseModelList != null && baseModelList.size() > 0 && baseModelList.get(0) != null && ((BLSBaseFeed) baseModelList.get(0)).getFeedId() != null) {
                                    feedId = ((BLSBaseFeed) baseModelList.get(0)).getFeedId();
                                } else {
                                    feedId = null;
                                }
                                // Guards against the adapter not existing yet; setData also
                                // receives the store code and type.
                                if (null != recyclerAdapter) {
                                    Log.d("测试", "11111");
                                    recyclerAdapter.setData(baseModelList, storeCode, storeType);
                                }
                            }
                        }
                    }
                });
            }
        });

        // Runs on a failed load. It closes the loading UI, may send the user to login, and records
        // a result code for HomePageContext.
        storeFeedListVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, int i) {
                final Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the loading dialog and the refresh callback before the error is
                        // handled.
                        dismiss();
                        Exception exception = null;
                        if (observable instanceof ObservableField) {
                            // Anything other than an Exception becomes null, and showError
                            // receives that null.
                            Object o = ((ObservableField<?>) observable).get();
                            if (o instanceof Exception) {
                                exception = (Exception) ((ObservableField<?>) observable).get();
                            }
                        }
                        showError(exception);
                        // The result code depends only on whether this is the all-feed type "99";
                        // every other type reports the activity code.
                        HomePageContext.getInstance().setResult("99".equals(feedType) ? "RESULT_REED_ALL" : "RESULT_REED_ACTIVITY");
                    }
                });
            }
        });
        // Runs on a successful load. It ends loading and records the same result code as the
        // failure path.
        storeFeedListVM.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, int i) {
                final Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        HomePageContext.getInstance().setResult("99".equals(feedType) ? "RESULT_REED_ALL" : "RESULT_REED_ACTIVITY");
                    }
                });
            }
        });
    }

    /**
     * Shared end step for both load outcomes. It hides the dialog and passes isLoadMore so the
     * callback can tell a load-more end from a refresh end.
     */
    private void dismiss() {
        dismissLoading();
        if (null != mRefreshingCallBack)
            mRefreshingCallBack.callback(isLoadMore);
    }

    /**
     * load data
     */
    private void loadStoreData() {
        // Does nothing until both store fields are set. Each refresh passes the current feedId and
        // clears the adapter's end-of-list flag.
        if (storeCode != null && storeType != null) {
            storeFeedListVM.refreshStoreFeedList(feedId);
            recyclerAdapter.setTailFlag(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Reset before loading so the new-count toast can show for this refresh.
        isLoadMore = false;
        loadStoreData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        isLoadMore = true;
        // Returns true while the view model has more to load. Otherwise the adapter shows its
        // end-of-list tail and false is returned to the refresh layout.
        if (storeFeedListVM.loadMoreFeed())
            return true;
        recyclerAdapter.setTailFlag(true);
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys are the ones onCreateView reads back from savedInstanceState.
        Bundle storeData = new Bundle();
        storeData.putString("storeCode", storeCode);
        storeData.putString("storeType", storeType);
        outState.putAll(storeData);
        super.onSaveInstanceState(outState);
    }

    private void showError(Exception e) {
        // Passes the exception, possibly null, to RedirectHelper, which decides whether a login
        // redirect is needed.
        RedirectHelper.getInstance().redirectToLoginIfNeeded(e, getActivity());
    }

    @Override
    public void onHotItemClick(BLSHot hot, int position) {
        // Hot type "0" opens a member's personal page by hot id. Any other type is treated as a
        // shop and needs a non-empty id and resource info.
        if (hot.getHotType().equals("0")) {
            navigateToPage("blcloudstore://cloudstore/page/PersonalHomepage" + "?memberId=" + hot.getHotId());
        } else {
            //店铺
            JsonObject params = new JsonObject();
            String hotId = hot.getHotId();
            if (!TextUtils.isEmpty(hotId) && hot.getResourceInfo() != null) {
                // Click tracking and the resource context are updated before navigating to the
                // shop page.
                SensorsClickManager.SensorsClickResource(getActivity(), position, hot.getResourceInfo(), "YGHomePage0");
                SensorsResourceContext.getInstance().initCloudResource(hot.getResourceInfo());
                params.addProperty("shopCode", hotId);
                PageManager.getInstance().navigate(getActivity(), "ShopHomepage", params);
            }
        }
    }

    @Override
    public void onMoreShopClick() {
        // Opens the shop list for the current store only when both store fields are non-empty.
        if (!TextUtils.isEmpty(storeCode) && !TextUtils.isEmpty(storeType)) {
            JsonObject params = new JsonObject();
            params.addProperty("storeCode", storeCode);
            params.addProperty("storeType", storeType);
            PageManager.getInstance().navigate(getActivity(), "ShopListPage", params);
        }
    }

    @Override
    public void clickPublisherAvatar(View view, BLSFeedPublisher publisher, BLSCloudResource cloudResource) {
        FragmentActivity activity = getActivity();
        if (publisher != null && activity != null) {
            // Only publisher type "1" leads anywhere, to a shop page keyed by the publisher id.
            // Other publisher types are ignored.
            if ("1".equals(publisher.getPublisherType())) {
                JsonObject params = new JsonObject();
                params.addProperty("shopCode", publisher.getPublisherId());
                PageManager.getInstance().navigate(activity, "ShopHomepage", params);
                if (cloudResource != null)
                    com.bl.toolkit.sensors.SensorsResourceContext.getInstance().initCloudResource(cloudResource);
            }
        }
    }

    /**
     * Shop avatar taps do nothing on this page.
     */
    @Override
    public void clickShopAvatar(View view, String shopCode, int position) {

    }

    @Override
    public void clickCommodityImage(View view, BLSCloudCommodity commodity, int position, BLSCloudResource cloudResource) {
        FragmentActivity activity = getActivity();
        // Navigates only when the commodity has production info with a non-empty product id.
        if (commodity != null && commodity.getProductionInfo() != null && activity != null) {
            String productCode = commodity.getProductionInfo().getProductId();
            if (!TextUtils.isEmpty(productCode)) {
                JsonObject params = new JsonObject();
                params.addProperty("productId", productCode);
                PageManager.getInstance().navigate(activity, "CommodityPage", params);
                if (cloudResource != null)
                    com.bl.toolkit.sensors.SensorsResourceContext.getInstance().initCloudResource(cloudResource);
            }
        }
    }

    @Override
    public void clickCommodityMore(View view, String feedId, int position, BLSCloudResource cloudResource, boolean isMore, Object Attachment) {
        FragmentActivity activity = getActivity();
        // The feedId parameter shadows the field. The goods list opens with the tapped feed's id,
        // and only when isMore is set.
        if (isMore && activity != null && !TextUtils.isEmpty(feedId)) {
            JsonObject params = new JsonObject();
            params.addProperty("feedId", feedId);
            PageManager.getInstance().navigate(activity, "GoodsList", params);
            if (cloudResource != null)
                com.bl.toolkit.sensors.SensorsResourceContext.getInstance().initCloudResource(cloudResource);
        }
    }

    @Override
    public void clickPromotion(View view, String mktPromotionId, BLSCloudResource cloudResource) {
        // Opens the promotion details page only when a promotion id is given.
        if (getActivity() != null && !TextUtils.isEmpty(mktPromotionId)) {
            JsonObject params = new JsonObject();
            params.addProperty("mktPromotionId", mktPromotionId);
            PageManager.getInstance().navigate(getActivity(), "YgActivityDetails", params);
            if (cloudResource != null)
                com.bl.toolkit.sensors.SensorsResourceContext.getInstance().initCloudResource(cloudResource);
        }
    }

    @Override
    public void clickCoupon(String couponID) {
        // A logged-out user is sent to the login page and no coupon request is made.
        final BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
            return;
        }
        // Claims the coupon for the current store. Success shows a toast, and failure casts the
        // result to Exception and lets RedirectHelper decide on a login redirect.
        CloudMemberContext.getInstance().getCoupon(member.getMemberToken(), couponID, storeCode, storeType, null)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        final Activity activity = getActivity();
                        if (activity != null)
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, R.string.cs_receive_coupon_success, Toast.LENGTH_LONG).show();
                                }
                            });
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(final Object o) {
                        final Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) o, activity);
                                }
                            });
                        }
                        return null;
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the data binding when the fragment leaves its activity.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps a follow-button loading dialog from staying open after the page leaves the
        // foreground.
        dismissLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void startClickingUI(MerchantFollowBtnRefactor btn) {
        // The follow button's click shows the shared loading dialog, but only when it exists and
        // is not already open.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void endClickingUI(MerchantFollowBtnRefactor btn) {
        dismissLoading();
    }

    @Override
    public void clickShop(BLSCloudShop shop) {
        // Navigates only when the shop has a code.
        if (shop != null && shop.getShopCode() != null) {
            JsonObject params = new JsonObject();
            params.addProperty("shopCode", shop.getShopCode());
            PageManager.getInstance().navigate(getActivity(), "ShopHomepage", params);
        }
    }

    /**
     * Set by the host; dismiss calls it after every load outcome.
     */
    public void setRefreshingCallBack(NewNewCommodityFragment.onRefreshingCallBack callBack) {
        this.mRefreshingCallBack = callBack;
    }

    /**
     * Passes the new member token, or null on logout, to each recommend-shop component among the
     * RecyclerView's current child views. It then tells the view model the member changed.
     */
    public void notifyMemberChanged(final BLSMember user) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (binding != null && binding.recyclerView != null) {
                        int childCount = binding.recyclerView.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            View child = binding.recyclerView.getChildAt(index);
                            if (child instanceof CMSRecommendShopComponent) {
                                CMSRecommendShopComponent component = (CMSRecommendShopComponent) child;
                                component.setMemberToken(user == null ? null : user.getMemberToken());
                            }
                        }
                    }
                    if (storeFeedListVM != null)
                        storeFeedListVM.notifyMemberChanged();
                }
            });
        }
    }
}
