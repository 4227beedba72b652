/*
 * Shows a shop's feed list inside ShopHomePage, with pull-to-refresh and load-more driven by the
 * BGARefreshLayout delegate callbacks, plus a red "new content" flag stored in SharedPreferences.
 * onCreateView reads shopCode from the activity intent, builds the adapter and registers with
 * ShopContext. When a BLSCloudShop update arrives, update stores storeCode and storeType and
 * refreshes the list. queryDynamicYgList creates FeedListVM on first use and hooks its observable
 * fields. Item changes update the adapter and the red flag, while success or failure ends the
 * refresh or load-more. The host activity must be ShopHomePage, because dismiss casts to it.
 */
package com.bl.function.trade.store.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.bl.cloudstore.databinding.CsLayoutNewCommodityFragmentBinding;
import com.bl.context.CloudMemberContext;
import com.bl.context.ShopContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.view.activity.ShopHomePage;
import com.bl.function.trade.store.view.adapter.ShoppingFeedAdapter;
import com.bl.function.trade.store.view.feedInterface.FeedCommodityListener;
import com.bl.function.trade.store.view.feedInterface.FeedCouponListener;
import com.bl.function.trade.store.view.feedInterface.FeedHeaderListener;
import com.bl.function.trade.store.view.feedInterface.FeedPromotionListener;
import com.bl.function.trade.store.vm.FeedListVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.EmptyAdapter;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.bl.widget.LoadingDialog;
import com.bl.widget.refreshlayout.BGARefreshLayout;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSBaseFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Observer;

/**
 * description： 动态Fragment
 */

public class DynamicFragment extends FeedBaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, Observer, FeedHeaderListener, FeedCommodityListener, FeedPromotionListener, FeedCouponListener {
    /**
     * Wraps ShoppingFeedAdapter in EmptyAdapter, which shows the shop-fragment empty view and
     * tracks the end-of-list tail flag.
     */
    private EmptyAdapter recyclerAdapter;
    /**
     * Stays null until all three codes are known, then is created once and reused for every
     * refresh and page.
     */
    private FeedListVM feedListVM;
    private LoadingDialog loadingDialog;
    /**
     * Set by the refresh and load-more callbacks and read by dismiss to choose which end call to
     * make on ShopHomePage.
     */
    private boolean isLoadMore = false;
    private String shopCode;
    private String storeCode;
    private String storeType;
    private CsLayoutNewCommodityFragmentBinding binding;

    /**
     * Returns null before onCreateView has created the binding.
     */
    public RecyclerView getListView() {
        return binding != null ? binding.recyclerView : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_layout_new_commodity_fragment, container, false);
        getParserIntent();
        initView();
        initData();
        return binding.getRoot();
    }

    private void getParserIntent() {
        String params = getActivity().getIntent().getStringExtra("params");
        // Gson returns null for a null string, so a missing "params" extra leaves shopCode null
        // and no query is ever sent.
        JsonObject jsonObject = new Gson().fromJson(params, JsonObject.class);
        if (jsonObject != null && jsonObject.has("shopCode")) {
            shopCode = jsonObject.get("shopCode").getAsString();
        }
    }

    private void initData() {
        ShopContext.getInstance().addObserver(this);
    }

    private void refreshList() {
        // Clears the end-of-list footer before reloading, so a list that had reached its tail can
        // page again.
        recyclerAdapter.setTailFlag(false);
        queryDynamicYgList();
    }

    /*查询动态列表*/
    private void queryDynamicYgList() {
        // storeCode and storeType are set only in update and shopCode only from the intent, so
        // nothing loads until a shop update has arrived.
        if (storeCode == null || storeType == null || shopCode == null) {
            return;
        }
        if (feedListVM == null) {
            feedListVM = new FeedListVM(FeedListVM.FeedListType.FEED_TYPE_SHOP);
            // initListener runs only here, together with creating the view model, so each callback
            // is registered exactly once.
            feedListVM.setPageSize(10);//店铺页feed列表大小为10
            initListener();
        }
        // Results are not returned here; they arrive through the observable fields hooked in
        // initListener.
        feedListVM.queryFeedList(shopCode, storeCode, storeType);
    }

    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerAdapter = new EmptyAdapter(new ShoppingFeedAdapter(this, false), getActivity(), EmptyAdapter.EmptyType.shopFragment);
        binding.recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnFollowBtnClickListener(new MerchantFollowBtnRefactor.OnFollowBtnClickListener() {

            @Override
            public void startClickingUI(MerchantFollowBtnRefactor v) {

            }

            @Override
            public void endClickingUI(MerchantFollowBtnRefactor v) {
                BLSMember member = UserInfoContext.getInstance().getUser();
                FragmentActivity activity = getActivity();
                if (member != null && activity != null) {
                    v.trackClick(activity, "ShopHomepage", member.getMemberId());
                }
            }
        });
        loadingDialog = new LoadingDialog(getContext(), true);
    }

    private void initListener() {
        feedListVM.getObservableItems().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, int propertyId) {
                if (sender instanceof ObservableField) {
                    Activity activity = getActivity();
                    if(activity!=null){
                        // The callback can fire off the main thread, so adapter and red-flag work
                        // is moved onto the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is read from the field when the runnable runs, not when
                                // the change fired.
                                List<BLSBaseFeed> datas = ((ObservableField<List<BLSBaseFeed>>) sender).get();
                                recyclerAdapter.setData(datas, storeCode, storeType);
                                // A null list leaves feedId and the red flag unchanged. If the
                                // newest feed id is "A" and the stored id is "B", the flag is
                                // shown. An empty list sets feedId to "" and clears the flag.
                                if (datas != null) {
                                    if (datas.size() > 0) {
                                        feedId = datas.get(0).getFeedId();
                                        showRedPoint(feedId);
                                    } else {
                                        feedId = "";
                                        showRedPoint(null);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
        // A failure and a success both end the refresh or load-more, with the same callback.
        Observable.OnPropertyChangedCallback dismissWhenAnswered = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, int propertyId) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
            }
        };
        feedListVM.getExceptionField().addOnPropertyChangedCallback(dismissWhenAnswered);
        feedListVM.getSucceedField().addOnPropertyChangedCallback(dismissWhenAnswered);
    }


    /**
     * Starts true, so the first hideRedIcon call always saves the current feedId even if
     * showRedPoint has not run.
     */
    private boolean isShowRed = true;
    private String SP_NAME_FEEDID = "cloudstore_feedId";
    /**
     * Key is storeCode + storeType + shopCode + "DynamicFragment". For example, "S1", "2" and
     * "100" give "S12100DynamicFragment", and a null code becomes the text "null" in the key.
     */
    private String spNameKey = "";
    /**
     * Id of the newest feed in the last list received; it is saved as the seen id when the flag is
     * hidden.
     */
    private String feedId = "";

    /**
     * Marks the current newest feed as seen by saving its id under the shop key, then tells the
     * listener inherited from FeedBaseFragment that there is no new data; it does nothing when the
     * flag is already off.
     */
    public void hideRedIcon() {
        if (getActivity() == null) {
            return;
        }
        if (isShowRed) {
            isShowRed = false;
            spNameKey = storeCode + storeType + shopCode + "DynamicFragment";
            SharedPreferences preferences = getActivity().getSharedPreferences(SP_NAME_FEEDID, Context.MODE_PRIVATE);
            preferences.edit().putString(spNameKey, feedId).apply();
            if (mOnNewDataListener != null) {
                mOnNewDataListener.hasNewData(isShowRed);
            }

        }

    }

    /**
     * Compares the newest id with the id last saved as seen. A non-null id that differs turns the
     * flag on; a matching id or null turns it off, but only if it was on. With nothing saved, the
     * stored value is "", so any non-empty id turns the flag on.
     */
    private void showRedPoint(String id) {
        if (getActivity() == null) {
            return;
        }
        spNameKey = storeCode + storeType + shopCode + "DynamicFragment";
        SharedPreferences preferences = getActivity().getSharedPreferences(SP_NAME_FEEDID, Context.MODE_PRIVATE);
        String oldId = preferences.getString(spNameKey, "");
        if (id != null && !oldId.equals(id)) {
            isShowRed = true;
            if (mOnNewDataListener != null) {
                mOnNewDataListener.hasNewData(isShowRed);
            }
        } else {
            if (isShowRed) {
                isShowRed = false;
                if (mOnNewDataListener != null) {
                    mOnNewDataListener.hasNewData(isShowRed);
                }
            }
        }
    }


    /*结束刷新*/
    private void dismiss() {
        // A load-more only ends the footer loading, while a refresh also closes the loading dialog
        // opened in onBGARefreshLayoutBeginRefreshing.
        if (isLoadMore) {
            if (getActivity() != null) {
                ((ShopHomePage) getActivity()).endLoadingMore();
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (getActivity() != null) {
                ((ShopHomePage) getActivity()).endRefreshing();
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isLoadMore = false;
        if (loadingDialog != null) {
            // The dialog stays up until the success or exception field changes and dismiss runs.
            loadingDialog.show();
        }
        refreshList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isLoadMore = true;
        // Returning true tells the layout a page load has started; returning false with the tail
        // shown tells it there is nothing more to load.
        if (feedListVM != null && feedListVM.hasNextPage()) {
            feedListVM.nextPage();
            FragmentActivity activity = getActivity();
            if(activity instanceof ShopHomePage){
                BLSCloudStore blsCloudStore = StoreContext.getInstance().getCloudStore();
                BLSCloudShop shop = ((ShopHomePage)activity).getCloudShop();
                if(blsCloudStore != null && shop != null){
                    // Tracking is sent only when both the store from StoreContext and the shop
                    // from ShopHomePage are available.
                    SensorsClickManager.SensorsTrackFlip(activity,blsCloudStore.getStoreCode(),blsCloudStore.getStoreType(),blsCloudStore.getStoreName(),shopCode,shop.getName(),"0","ShopHomepage");
                }
            }
            return true;
        } else {
            recyclerAdapter.notifyTail(true);
            return false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (binding != null) {
            binding.unbind();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        ShopContext.getInstance().addObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered in onStop and registered again in onStart, so shop updates resume after a
        // stop and restart.
        ShopContext.getInstance().removeObserver(this);
    }

    @Override
    public void update(java.util.Observable observable, Object arg) {
        // Every ShopInfo update that holds a non-null BLSCloudShop triggers a full refresh, even
        // when the codes have not changed.
        if (observable instanceof ShopContext.ShopInfo) {
            ShopContext.ShopInfo shopInfo = (ShopContext.ShopInfo) observable;
            if (shopInfo.getData() instanceof BLSCloudShop) {
                BLSCloudShop shop = shopInfo.getData();
                if (shop != null) {
                    storeCode = shop.getStoreCode();
                    storeType = shop.getStoreType();
                    refreshList();
                }
            }
        }
    }

    @Override
    public void clickPublisherAvatar(View view, BLSFeedPublisher publisher, BLSCloudResource mBLSCloudResource) {
        FragmentActivity activity = getActivity();
        if (publisher != null && activity != null) {
            String publisherType = publisher.getPublisherType();
            String publisherId = publisher.getPublisherId();
            // Only publisher type "1" opens a shop homepage, using the publisher id as the
            // shopCode; other types do nothing.
            if ("1".equals(publisherType)) {
                JsonObject param = new JsonObject();
                param.addProperty("shopCode", publisherId);
                PageManager.getInstance().navigate(activity, "ShopHomepage", param);
                // The resource is handed to the tracking context after navigation is requested,
                // and only when one is passed.
                if (mBLSCloudResource != null) {
                    SensorsResourceContext.getInstance().initCloudResource(mBLSCloudResource);
                }
            }
        }

    }

    @Override
    public void clickShopAvatar(View view, String feedId, int position) {

    }

    @Override
    public void clickCommodityImage(View view, BLSCloudCommodity product, int dataPosition, BLSCloudResource mBLSCloudResource) {
        FragmentActivity activity = getActivity();
        // Needs the production info and a non-empty product id; otherwise the tap is ignored.
        if (product != null && product.getProductionInfo() != null && activity!= null) {
            String productId = product.getProductionInfo().getProductId();
            if (!TextUtils.isEmpty(productId)){
                JsonObject params = new JsonObject();
                params.addProperty("productId", productId);
                PageManager.getInstance().navigate(activity,
                        "CommodityPage", params);
                if (mBLSCloudResource != null) {
                    SensorsResourceContext.getInstance().initCloudResource(mBLSCloudResource);
                }
            }
        }

    }

    @Override
    public void clickCommodityMore(View view, String feedId, int position, BLSCloudResource mBLSCloudResource, boolean isHasMore, Object exV) {
        FragmentActivity activity = getActivity();
        // Navigation happens only when the feed reports more items and has a non-empty id.
        if (!isHasMore || activity == null|| TextUtils.isEmpty(feedId)) {
            return;
        }
            JsonObject params = new JsonObject();
            params.addProperty("feedId", feedId);
            PageManager.getInstance().navigate(activity,
                    "GoodsList", params);
            if (mBLSCloudResource != null) {
                SensorsResourceContext.getInstance().initCloudResource(mBLSCloudResource);
            }
    }

    @Override
    public void clickPromotion(View view, String promotionId, BLSCloudResource mBLSCloudResource) {
        if (getActivity() == null || TextUtils.isEmpty(promotionId)) {
            return;
        }
        JsonObject params = new JsonObject();
        // The promotion id is sent under the key "mktPromotionId" expected by the
        // "YgActivityDetails" page.
        params.addProperty("mktPromotionId", promotionId);
        PageManager.getInstance().navigate(getActivity(), "YgActivityDetails", params);
        if (mBLSCloudResource != null) {
            SensorsResourceContext.getInstance().initCloudResource(mBLSCloudResource);
        }
    }

    @Override
    public void clickCoupon(String couponId) {
        // The member comes from the view model, so a coupon tap before any feed query has created
        // it reaches this call with feedListVM unset.
        BLSMember member = feedListVM.getMember();
        if (member == null) {
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
            return;
        }
        // The coupon request is scoped to the current store and shop codes. On success a toast is
        // shown on the UI thread; on failure the error goes to RedirectHelper on the UI thread.
        CloudMemberContext.getInstance().getCoupon(member.getMemberToken(), couponId, storeCode, storeType, shopCode).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                final Activity activity = getActivity();
                if(activity!=null){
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
                final Activity activity = getActivity();
                if(activity!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The failure value is cast to Exception before it is passed to
                            // RedirectHelper.
                            RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) exception, activity);
                        }
                    });
                }
                return null;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(recyclerAdapter!=null){
            // Lets the adapter release what it holds when the fragment is destroyed.
            recyclerAdapter.clearAdapter();
        }
    }
}
