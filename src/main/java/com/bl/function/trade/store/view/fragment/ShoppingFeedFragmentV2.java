/*
 * Shows one store's feed (coupons, activities, new recommendations or everything) in a
 * RecyclerView and opens other pages when feed items are tapped. Arguments are read into fields in
 * onCreate. onCreateView then calls refreshView(true) to build the loading dialog and adapter, and
 * initData creates StoreFeedListVM, starts the first load and subscribes to four of its observable
 * fields. Those callbacks move to the UI thread, put each new list into the adapter, keep the
 * first feed's id as the refresh cursor, close the loading state and record a result in
 * HomePageContext. loadData and onLoadNextPage reuse the same adapter and view model, so both need
 * onCreateView to have run first.
 */
package com.bl.function.trade.store.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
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
import com.bl.cloudstore.databinding.CsLayoutShoppingFeedFragmentBinding;
import com.bl.context.CloudMemberContext;
import com.bl.context.HomePageContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.cms.cmsHotShop.OnCMSHotShopClickListener;
import com.bl.function.trade.store.cms.cmsRecommendShop.CMSRecommendShopComponent;
import com.bl.function.trade.store.view.adapter.ShoppingFeedAdapter;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.bl.function.trade.store.view.feedInterface.FeedCommodityListener;
import com.bl.function.trade.store.view.feedInterface.FeedCouponListener;
import com.bl.function.trade.store.view.feedInterface.FeedHeaderListener;
import com.bl.function.trade.store.view.feedInterface.FeedPromotionListener;
import com.bl.function.trade.store.vm.ShoppingPageVM;
import com.bl.function.trade.store.vm.StoreFeedListVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.EmptyAdapter;
import com.bl.toolkit.RecyclerLoadingMoreScroller;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.bl.widget.LoadingDialog;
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the follow-button, hot-shop, header, recommend-shop, commodity, promotion, coupon and
 * next-page interfaces itself, so the adapter and scroller call back straight into this fragment.
 */
public class ShoppingFeedFragmentV2 extends FeedBaseFragment implements MerchantFollowBtnRefactor.OnFollowBtnClickListener, OnCMSHotShopClickListener, FeedHeaderListener, CMSRecommendShopComponent.OnRecommendShopClickListener, FeedCommodityListener, FeedPromotionListener, FeedCouponListener, RecyclerLoadingMoreScroller.RecyclerNextPageListener {
    /**
     * Null until onCreateView inflates the layout, which is why getListView can return null.
     */
    private CsLayoutShoppingFeedFragmentBinding binding;
    /**
     * Wraps a ShoppingFeedAdapter in an EmptyAdapter and is created only by refreshView(true);
     * loadStoreData and the reload path dereference it without a null check.
     */
    private EmptyAdapter recyclerAdapter;
    /**
     * Created lazily by loadDataByStore or initData; initData attaches every observer that drives
     * the list.
     */
    private StoreFeedListVM storeFeedListVM;
    /**
     * Built in the constructor; in this fragment it is only cleared in onDetach.
     */
    private ShoppingPageVM shoppingPageVM;
    /**
     * Shown on first build and while a follow click runs; closed through dismissLoading.
     */
    private LoadingDialog loadingDialog;
    /**
     * True from a next-page request until loadStoreData or refreshView(false) resets it; it blocks
     * the new-content toast and is passed to the refreshing callback.
     */
    private boolean isLoadMore = false;
    /**
     * A ComponentTypeManager constant that refreshView maps to the feedType code.
     */
    private int componentType;
    private String storeCode;
    private String storeType;
    private String pageId;
    /**
     * Id of the first feed in the last non-null list, or null; it is the cursor for
     * refreshStoreFeedList and a precondition for the new-content toast.
     */
    private String feedId;
    /**
     * One of "2", "3", "4", "99" or "" as set by refreshView; stays null until refreshView first
     * runs.
     */
    private String feedType;
    private List<BLSCloudComponent> componentList;
    /**
     * Last non-null list from the view model; its first element is read as a BLSBaseFeed.
     */
    private List<BLSBaseModel> baseModelList;
    /**
     * Told after every success or failure whether the finished request was a next-page load.
     */
    private NewNewCommodityFragment.onRefreshingCallBack mRefreshingCallBack;
    /**
     * Notified each time the view model delivers a non-null list.
     */
    private IFeedLoadCompleteListener loadCompleteListener;

    /**
     * The Android framework recreates fragments through the public no-argument constructor, so
     * values arrive through newInstance's arguments rather than constructor parameters.
     */
    public ShoppingFeedFragmentV2() {
        shoppingPageVM = new ShoppingPageVM();
    }

    public void setLoadCompleteListener(IFeedLoadCompleteListener loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
    }

    /**
     * Returns null before onCreateView has inflated the layout.
     */
    public RecyclerView getListView() {
        if (binding != null) {
            return binding.recyclerView;
        }
        return null;
    }

    /**
     * Packs values under the keys that onCreate reads back, so the two must stay in step.
     * componentList is cast to ArrayList before it is stored, so a non-null list must be an
     * ArrayList of Parcelable items; a null list leaves the key out and onCreate then reads null.
     */
    public static ShoppingFeedFragmentV2 newInstance(int componentType, String storeCode, String storeType,
                                                     List<BLSCloudComponent> componentList, String pageId) {
        ShoppingFeedFragmentV2 fragment = new ShoppingFeedFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putInt("componentType", componentType);
        bundle.putString("storeCode", storeCode);
        bundle.putString("storeType", storeType);
        bundle.putString("pageId", pageId);
        if (componentList != null) {
            bundle.putParcelableArrayList("componentList", (ArrayList<? extends Parcelable>) componentList);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 按传入参数直接加载数据
     */
    public void loadData(int componentType, String storeCode, String storeType, List<BLSCloudComponent> componentList) {
        this.componentType = componentType;
        this.storeCode = storeCode;
        this.storeType = storeType;
        this.componentList = componentList;
        refreshView(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            componentType = bundle.getInt("componentType");
            // storeCode and storeType are taken only as a pair; if either is empty both keep their
            // current values, which are null on a new instance.
            if (!TextUtils.isEmpty(bundle.getString("storeCode")) && !TextUtils.isEmpty(bundle.getString("storeType"))) {
                storeCode = bundle.getString("storeCode");
                storeType = bundle.getString("storeType");
            }
            if (!TextUtils.isEmpty(bundle.getString("pageId"))) {
                pageId = bundle.getString("pageId");
            }
            // Reads null when newInstance was given no list.
            componentList = getArguments().getParcelableArrayList("componentList");
        }
    }

    /**
     * Maps componentType to a feed code first so both branches use the current type; for example
     * FEED_ACTIVITY gives "3" and an unmapped type gives "". With isInit true it builds the list
     * UI once; with false it clears the list and asks the existing view model to reload.
     */
    private void refreshView(boolean isInit) {
        switch (componentType) {
            case ComponentTypeManager.FEED_COUPON: {
                feedType = "2";
                break;
            }
            case ComponentTypeManager.FEED_ACTIVITY: {
                feedType = "3";
                break;
            }
            case ComponentTypeManager.FEED_NEWRECOMMEND: {
                feedType = "4";
                break;
            }
            case ComponentTypeManager.FEED_ALL: {
                feedType = "99";
                break;
            }
            default:
                feedType = "";
                break;
        }

        if (isInit) {
            // Closed by dismiss() when the view model reports success or an exception, or by
            // onPause.
            loadingDialog = new LoadingDialog(getActivity(), true);
            loadingDialog.show();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(layoutManager);
            recyclerAdapter = new EmptyAdapter(new ShoppingFeedAdapter(this), getActivity(), EmptyAdapter.EmptyType.shopFragment);
            // Listener used by the adapter's follow buttons; it only records a click, and only
            // when a user is logged in and the fragment is still attached. The fragment's own
            // startClickingUI and endClickingUI, which drive the dialog, are a separate path.
            recyclerAdapter.setOnFollowBtnClickListener(new MerchantFollowBtnRefactor.OnFollowBtnClickListener() {
                @Override
                public void startClickingUI(MerchantFollowBtnRefactor merchantFollowBtnRefactor) {

                }

                @Override
                public void endClickingUI(MerchantFollowBtnRefactor merchantFollowBtnRefactor) {
                    BLSMember member = UserInfoContext.getInstance().getUser();
                    FragmentActivity fragmentActivity = getActivity();
                    if (member != null && fragmentActivity != null) {
                        merchantFollowBtnRefactor.trackClick(fragmentActivity, pageId, member.getMemberId());
                    }
                }
            });
            binding.recyclerView.setAdapter(recyclerAdapter);
            // The inherited listener, when set, receives the recycler view.
            if (mOnShowButtonListener != null) {
                mOnShowButtonListener.show(binding.recyclerView);
            }
        } else {
            // Clearing isLoadMore lets the new-content toast show again after the reload; the
            // empty list removes old items before new data arrives.
            isLoadMore = false;
            recyclerAdapter.setData(new ArrayList<>(), storeCode, storeType);
            storeFeedListVM.reloadStoreFeedListVM(storeCode, storeType, feedType, componentList);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page-view tracking runs only for the activity feed while visible. This hint can arrive
        // before refreshView has run, when feedType is still null and the check is false.
        if ("3".equals(feedType) && isVisibleToUser) {
            sensorsPVTrack();
        }
    }

    @EventTrack(tag = "promotion", params = {"flagType","flagValue"})
    private void sensorsPVTrack() {
        if (StoreContext.getInstance().getCloudStore() != null && getActivity() != null) {
            SensorsDataManager.initStoreCodeToIntent(getActivity().getIntent(),
                    StoreContext.getInstance().getCloudStore().getStoreCode());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //使用数据绑定
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_layout_shopping_feed_fragment, container, false);
        //初始化界面控件与视图
        View view = binding.getRoot();
        // Must come before initData, because the first load calls recyclerAdapter.setTailFlag.
        refreshView(true);

        // Restore path: the keys match those written in onSaveInstanceState, and componentType
        // comes back as a string, so it is parsed.
        if (savedInstanceState != null) {
            BLSCloudStore store = new BLSCloudStore("cloudStore");
            if (savedInstanceState.get("storeCode") != null) {
                store.setStoreCode(savedInstanceState.get("storeCode").toString());
            }
            if (savedInstanceState.get("storeType") != null) {
                store.setStoreType(savedInstanceState.get("storeType").toString());
            }
            if (savedInstanceState.get("componentType") != null) {
                componentType = Integer.parseInt(savedInstanceState.get("componentType").toString());
            }
            // initData then attaches its observers to the view model created here, without
            // loading again.
            loadDataByStore(store);
            initData();
        } else {
            //创建列表数据模型并加载数据
            storeFeedListVM = null;
            initData();
        }
        // The scroller calls onLoadNextPage as the list nears its end.
        RecyclerLoadingMoreScroller recyclerLoadingMoreScroller = new RecyclerLoadingMoreScroller();
        recyclerLoadingMoreScroller.setListener(this);
        binding.recyclerView.setOnScrollListener(recyclerLoadingMoreScroller);
        return view;
    }

    /**
     * Creates the view model if it is missing, then loads only when the store has both a code and
     * a type, pointing the model at that store first. If either is empty nothing is requested, and
     * initData skips its own load as well because the model now exists.
     */
    private void loadDataByStore(BLSCloudStore store) {
        if (storeFeedListVM == null) {
            storeFeedListVM = new StoreFeedListVM(storeCode, storeType, feedType, componentList);
        }
        if (store != null && !TextUtils.isEmpty(store.getStoreCode()) && !TextUtils.isEmpty(store.getStoreType())) {
            storeFeedListVM.initStore(store.getStoreCode(), store.getStoreType());
            loadStoreData();
        }
    }

    /**
     * Creates and loads only when there is no view model yet, but always attaches the four
     * observers; each call adds another set of callbacks to the same model.
     */
    private void initData() {
        if (storeFeedListVM == null) {
            storeFeedListVM = new StoreFeedListVM(storeCode, storeType, feedType, componentList);
            loadStoreData();
        }
        // New-item count: a toast appears only for a count above zero when an earlier list gave a
        // feedId and no next-page load is running. For example, 5 shows "5条新内容" and 150 shows
        // "99+条新内容".
        storeFeedListVM.getNewCount().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Adapter and Toast work belongs on the main thread; runOnUiThread runs at once
                // when already there and posts otherwise.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (observable instanceof ObservableField<?>) {
                            int result = ((ObservableField<Integer>) observable).get();
                            if (result > 0 && feedId != null && !isLoadMore) {
                                if (result <= 99) {
                                    Toast.makeText(activity, result + "条新内容", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, "99+条新内容", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
            }
        });
        // List updates: a null value is ignored, so the previous list stays on screen.
        storeFeedListVM.getStoreFeedList().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (observable instanceof ObservableField<?>) {
                            if (((ObservableField<List<BLSBaseModel>>) observable).get() != null) {
                                baseModelList = ((ObservableField<List<BLSBaseModel>>) observable).get();
                                // The first element is read as a BLSBaseFeed to take its id as the
                                // next refresh cursor; an empty list or missing id resets feedId
                                // to null, which also disables the toast.
                                if (null != baseModelList && baseModelList.size() > 0 && baseModelList.get(0) != null
                                        && ((BLSBaseFeed) baseModelList.get(0)).getFeedId() != null) {
                                    feedId = ((BLSBaseFeed) baseModelList.get(0)).getFeedId();
                                } else {
                                    feedId = null;
                                }
                                if (recyclerAdapter != null) {
                                    // The loading-more footer is removed before new data replaces
                                    // the list.
                                    recyclerAdapter.hideLoadingMore();
                                    recyclerAdapter.setData(baseModelList, storeCode, storeType);
                                }
                                if (loadCompleteListener != null) {
                                    loadCompleteListener.feedLoadCompleted();
                                }
                            }
                        }
                    }
                });
            }
        });

        // Failure: closes the loading state, passes the exception, or null when the value is not
        // an Exception, to the redirect helper, then records "RESULT_REED_ALL" for feed "99" and
        // "RESULT_REED_ACTIVITY" for every other feed type, coupons included.
        storeFeedListVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        Exception exception = null;
                        if (observable instanceof ObservableField<?>) {
                            if (((ObservableField<Object>) observable).get() instanceof Exception) {
                                exception = (Exception) ((ObservableField<Object>) observable).get();

                            }
                        }
                        showError(exception);
                        if ("99".equals(feedType)) {
                            HomePageContext.getInstance().setResult("RESULT_REED_ALL");
                        } else {
                            HomePageContext.getInstance().setResult("RESULT_REED_ACTIVITY");
                        }
                    }
                });
            }
        });

        // Success records the same result codes as failure, without the error handling.
        storeFeedListVM.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        if ("99".equals(feedType)) {
                            HomePageContext.getInstance().setResult("RESULT_REED_ALL");
                        } else {
                            HomePageContext.getInstance().setResult("RESULT_REED_ACTIVITY");
                        }
                    }
                });
            }
        });
    }

    /**
     * Shared end of a request: closes the dialog and tells the refreshing callback whether that
     * request was a next-page load.
     */
    private void dismiss() {
        dismissLoading();
        if (mRefreshingCallBack != null) {
            mRefreshingCallBack.callback(isLoadMore);
        }
    }

    /**
     * Does nothing without both storeCode and storeType. On the first load feedId is null; later
     * it is the first feed's id. The tail flag is reset so a refreshed list can page again.
     */
    private void loadStoreData() {
        if (storeCode == null || storeType == null) {
            return;
        }
        isLoadMore = false;
        storeFeedListVM.refreshStoreFeedList(feedId);
        recyclerAdapter.setTailFlag(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle bundle = new Bundle();
        bundle.putString("storeCode", storeCode);
        bundle.putString("storeType", storeType);
        bundle.putString("componentType", String.valueOf(componentType));
        if (componentList != null && componentList.size() != 0) {
            new Gson().toJson(componentList);
        }
        outState.putAll(bundle);
        super.onSaveInstanceState(outState);
    }


    /**
     * The exception may be null when the failure value was not an Exception.
     */
    private void showError(Exception exception) {
        RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, getActivity());
    }

    /**
     * 跳转页面逻辑
     */
    @Override
    public void onHotItemClick(BLSHot hot, int position) {
        // Hot type "0" opens a personal homepage with the hot id as member id; any other type
        // opens a shop homepage, which needs a shop code and resource info and records a tracked
        // click with the item position first.
        if(hot.getHotType().equals("0")){
            navigateToPage("blcloudstore://cloudstore/page/PersonalHomepage?memberId="+hot.getHotId());
        }else {
            JsonObject object = new JsonObject();
            String shopCode = hot.getHotId();
            if (TextUtils.isEmpty(shopCode) || hot.getResourceInfo() == null) {
                return;
            }
            SensorsClickManager.SensorsClickResource(getActivity(), position, hot.getResourceInfo(), "YGHomePage0");
            SensorsResourceContext.getInstance().initCloudResource(hot.getResourceInfo());
            object.addProperty("shopCode", shopCode);
            PageManager.getInstance().navigate(getActivity(), "ShopHomepage", object);
        }
    }

    @Override
    public void onMoreShopClick() {
        if (TextUtils.isEmpty(storeCode) || TextUtils.isEmpty(storeType)) {
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("storeCode", storeCode);
        object.addProperty("storeType", storeType);
        PageManager.getInstance().navigate(getActivity(), "ShopListPage", object);
    }

    @Override
    public void clickShopAvatar(View view, String shopCode, int position) {

    }

    @Override
    public void clickPublisherAvatar(View view, BLSFeedPublisher publisher, BLSCloudResource resource) {
        // Only publisher type "1" opens a shop homepage; other types are ignored, and the resource
        // is recorded after navigating.
        FragmentActivity activity = getActivity();
        if (publisher == null || activity == null) {
            return;
        }
        if ("1".equals(publisher.getPublisherType())) {
            JsonObject params = new JsonObject();
            params.addProperty("shopCode", publisher.getPublisherId());
            PageManager.getInstance().navigate(activity, "ShopHomepage", params);
            if (resource != null) {
                SensorsResourceContext.getInstance().initCloudResource(resource);
            }
        }
    }

    @Override
    public void clickCommodityImage(View view, BLSCloudCommodity cloudCommodity, int position, BLSCloudResource resource) {
        // Needs a commodity with production info, a non-empty product id and an attached activity
        // before opening the commodity page.
        FragmentActivity activity = getActivity();
        if (cloudCommodity == null || cloudCommodity.getProductionInfo() == null || activity == null) {
            return;
        }
        String productId = cloudCommodity.getProductionInfo().getProductId();
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("productId", productId);
        PageManager.getInstance().navigate(activity, "CommodityPage", params);
        if (resource != null) {
            SensorsResourceContext.getInstance().initCloudResource(resource);
        }
    }

    @Override
    public void clickCommodityMore(View view, String feedId, int position, BLSCloudResource resource, boolean isFirstScroll, Object bean) {
        // The goods list opens only when isFirstScroll is true and the feed id is non-empty.
        FragmentActivity activity = getActivity();
        if (isFirstScroll && activity != null && !TextUtils.isEmpty(feedId)) {
            JsonObject params = new JsonObject();
            params.addProperty("feedId", feedId);
            PageManager.getInstance().navigate(activity, "GoodsList", params);
            if (resource != null) {
                SensorsResourceContext.getInstance().initCloudResource(resource);
            }
        }
    }

    @Override
    public void clickPromotion(View view, String promotionId, BLSCloudResource resource) {
        // Opens promotion details under the key "mktPromotionId"; skipped when detached or the id
        // is empty.
        if (getActivity() == null || TextUtils.isEmpty(promotionId)) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("mktPromotionId", promotionId);
        PageManager.getInstance().navigate(getActivity(), "YgActivityDetails", params);
        if (resource != null) {
            SensorsResourceContext.getInstance().initCloudResource(resource);
        }
    }

    @Override
    public void clickCoupon(String id) {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
            return;
        }
        CloudMemberContext.getInstance().getCoupon(
                member.getMemberToken(),
                id, storeCode, storeType, null)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, R.string.cs_receive_coupon_success, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object exception) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The failure value is cast to Exception before it reaches the
                            // redirect helper.
                            RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) exception, activity);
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

        if (shoppingPageVM != null) {
            shoppingPageVM.clear();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void startClickingUI(MerchantFollowBtnRefactor merchantFollowBtnRefactor) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void endClickingUI(MerchantFollowBtnRefactor merchantFollowBtnRefactor) {
        dismissLoading();
    }

    public void setRefreshingCallBack(NewNewCommodityFragment.onRefreshingCallBack callBack) {
        mRefreshingCallBack = callBack;
    }

    /**
     * Updates only the child views currently attached to the recycler that are
     * CMSRecommendShopComponent, giving them the new token, or null when the member is null, and
     * then tells the view model. Runs on the UI thread and does nothing when detached.
     */
    public void notifyMemberChanged(final BLSMember member) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (binding != null && binding.recyclerView != null) {
                    int count = binding.recyclerView.getChildCount();
                    for (int i = 0; i < count; i++) {
                        if (!(binding.recyclerView.getChildAt(i) instanceof CMSRecommendShopComponent)) {
                            continue;
                        }
                        CMSRecommendShopComponent recommendShopComponent = (CMSRecommendShopComponent) binding.recyclerView.getChildAt(i);
                        recommendShopComponent.setMemberToken(member == null ? null : member.getMemberToken());
                    }
                }
                if (storeFeedListVM != null) {
                    storeFeedListVM.notifyMemberChanged();
                }
            }
        });
    }

    /**
     * Called by the scroller near the list end. isLoadMore is set before requesting, so
     * new-content toasts are suppressed until the next refresh. A false result from loadMoreFeed means there
     * are no more pages, and the tail is shown instead.
     */
    @Override
    public void onLoadNextPage(RecyclerView view) {
        // storeFeedListVM must already exist here; it is created during onCreateView.
        isLoadMore = true;
        boolean isLoad = storeFeedListVM.loadMoreFeed();
        if (isLoad) {
            recyclerAdapter.showLoadingMore();
            // A missing activity returns after the footer is shown, so only the flip tracking is
            // skipped.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            String flipType = "";
            // Maps the feed code to a tracking flip type: "2" to "4", "3" to "2", "4" to "1", "99"
            // to "0". An empty feedType matches no case and stays "".
            switch (feedType) {
                case "2": {
                    flipType = "4";
                }
                break;
                case "3": {
                    flipType = "2";
                }
                break;
                case "4": {
                    flipType = "1";
                }
                break;
                case "99": {
                    flipType = "0";
                }
                break;
            }
            // Flip tracking is sent only when a current cloud store exists.
            BLSCloudStore store = StoreContext.getInstance().getCloudStore();
            if (store != null) {
                SensorsClickManager.SensorsTrackFlip(activity, store.getStoreCode(), store.getStoreType(), store.getStoreName(), "", "", flipType, "YGHomePage");
            }
        } else {
            recyclerAdapter.notifyTail(true);
        }
    }

    @Override
    public void onRecommendShopClick(BLSCloudShop model) {
        if (model == null || model.getShopCode() == null) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("shopCode", model.getShopCode());
        PageManager.getInstance().navigate(getActivity(), "ShopHomepage", params);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerAdapter != null) {
            recyclerAdapter.clearAdapter();
        }
    }
}
