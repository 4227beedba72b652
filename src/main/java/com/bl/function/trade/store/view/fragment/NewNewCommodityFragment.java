/*
 * Shows a store's newest commodities in a paged RecyclerView and drives a "new items" red dot.
 * onCreateView inflates the layout, builds the adapter, then takes the store code and type from
 * saved state, fragment arguments or the global StoreContext, in that order, and starts the first
 * query. Results come back through observable fields on NewCommodityFragmentVM: the item list is
 * filtered to this store and handed to the adapter, and errors and successes both report to
 * HomePageContext. Pull-to-refresh and both load-more paths share the isLoadMore flag that is
 * passed to the refresh callback. Click handlers log a sensors event and open pages through
 * PageManager.
 */
package com.bl.function.trade.store.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutNewCommodityFragmentBinding;
import com.bl.context.HomePageContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.view.adapter.NewCommodityRecyclerAdapter;
import com.bl.function.trade.store.view.feedInterface.FeedCommodityListener;
import com.bl.function.trade.store.view.feedInterface.FeedHeaderListener;
import com.bl.function.trade.store.vm.NewCommodityFragmentVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.EmptyAdapter;
import com.bl.toolkit.RecyclerLoadingMoreScroller;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.widget.LoadingDialog;
import com.bl.widget.refreshlayout.BGARefreshLayout;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class NewNewCommodityFragment extends FeedBaseFragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate,
        MerchantFollowBtnRefactor.OnFollowBtnClickListener,
        FeedHeaderListener,
        FeedCommodityListener,
        RecyclerLoadingMoreScroller.RecyclerNextPageListener {

    /**
     * Created in initData, which runs from onCreateView, so loadData and the paging callbacks need
     * the view to have been created first.
     */
    private NewCommodityFragmentVM pagingViewModel;
    private EmptyAdapter recyclerAdapter;
    /**
     * Last list published by the view model, kept unfiltered; the adapter receives a filtered
     * copy.
     */
    private List<BLSBaseModel> baseList;
    private CsLayoutNewCommodityFragmentBinding binding;
    private LoadingDialog loadingDialog;
    /**
     * 下拉刷新回调
     */
    private onRefreshingCallBack mRefreshingCallBack;
    /**
     * Page key sent with every sensors click event raised by this fragment's click handlers.
     */
    private static final String newCommodityPageKey = "YGHomePagenewCommodity";
    private String pageId;
    /** 是否是加载更多 */
    private boolean isLoadMore = false;

    // 最新商品的SP name
    private String SP_NAME_COMMODITY_ID = "cloudstore_commodityId";
    // 最新商品的 key name
    private String spNameKey = "";
    // 是否显示红点
    private boolean isShowRed = true;
    // 最新商品存储红点
    private String spNameValue = "";
    private String storeCode;
    private String storeType;

    /**
     * The three strings travel as fragment arguments and are read back in onCreateView; a null
     * value is simply not applied there.
     */
    public static NewNewCommodityFragment newInstance(String storeCode, String storeType, String pageId){
        NewNewCommodityFragment newCommodityFragment = new NewNewCommodityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeCode", storeCode);
        bundle.putString("storeType", storeType);
        bundle.putString("pageId", pageId);
        newCommodityFragment.setArguments(bundle);
        return newCommodityFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView has to run before initData, because initData calls loadNewCommodityData, which
        // uses recyclerAdapter.
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_layout_new_commodity_fragment, container, false);
        initView();

        // Saved state takes precedence over the arguments. onSaveInstanceState writes only
        // storeCode and storeType, so pageId stays null on this path.
        if (savedInstanceState != null) {
            BLSCloudStore store = new BLSCloudStore("cloudStore");
            if (savedInstanceState.get("storeCode") != null) {
                store.setStoreCode(savedInstanceState.get("storeCode").toString());
            }
            if (savedInstanceState.get("storeType") != null) {
                store.setStoreType(savedInstanceState.get("storeType").toString());
            }
            initData(store);
        } else {
            if (getArguments() != null){
                Bundle bundle = getArguments();
                BLSCloudStore store = new BLSCloudStore("cloudStore");
                if (bundle.get("storeCode") != null) {
                    store.setStoreCode(bundle.get("storeCode").toString());
                }
                if (bundle.get("storeType") != null) {
                    store.setStoreType(bundle.get("storeType").toString());
                }
                if (bundle.get("pageId") != null) {
                    pageId = bundle.get("pageId").toString();
                }
                initData(store);
            } else {
                // Fallback to the globally selected store; initData accepts null and then only
                // registers observers without loading.
                BLSCloudStore store = StoreContext.getInstance().getCloudStore();
                initData(store);
            }
        }
        return binding.getRoot();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records a page view each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            sensorsPVTrack();
        }
    }

    @EventTrack(params = {"flagType", "flagValue"}, tag = "newCommodity")
    private void sensorsPVTrack() {
        // Writes the current global store code into the host activity's intent for the sensors
        // SDK, and skips this when there is no store or activity.
        if (StoreContext.getInstance().getCloudStore() != null && getActivity() != null) {
            SensorsDataManager.initStoreCodeToIntent(getActivity().getIntent(), StoreContext.getInstance().getCloudStore().getStoreCode());
        }
    }

    /**
     * Creates a fresh view model with 20 items per page, records the store, starts the first
     * query, and then registers the list, error and success observers.
     */
    private void initData(BLSCloudStore store) {
        pagingViewModel = new NewCommodityFragmentVM();
        pagingViewModel.setPageSize(20);
        if (store != null) {
            storeType = store.getStoreType();
            storeCode = store.getStoreCode();
            loadNewCommodityData();
        }

        pagingViewModel.getObservableItems().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Updates that arrive after the fragment has left its activity are dropped.
                if (sender instanceof ObservableField && getActivity() != null) {
                    setData((ObservableField<List<BLSBaseModel>>) sender);
                }
            }
        });
        pagingViewModel.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (getActivity() != null) {
                    // The error handling is posted to the UI thread because it stops refresh
                    // indicators and may open a login screen.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Exception exception = null;
                            if (sender instanceof ObservableField && ((ObservableField) sender).get() instanceof Exception) {
                                exception = (Exception) ((ObservableField) sender).get();
                            }
                            // The refresh indicator is stopped on failure as well, so a failed
                            // refresh or load-more does not keep spinning.
                            if(mRefreshingCallBack != null)mRefreshingCallBack.callback(isLoadMore);
                            RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, getActivity());

                            // Failure and success set the same result string on HomePageContext,
                            // so a listener there sees both as a finished request.
                            HomePageContext.getInstance().setResult("RESULT_REED_NEW");
                        }
                    });
                }
            }
        });
        pagingViewModel.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                HomePageContext.getInstance().setResult("RESULT_REED_NEW");
            }
        });

    }

    /**
     * Filters the list: a recommend commodity is kept only when it has at least one commodity and
     * its shop's store code equals this fragment's storeCode, and every other model is kept. For
     * example, with storeCode "A", [header, rec(shop A, 3 items), rec(shop B, 2 items)] becomes
     * [header, rec A].
     */
    private void setData(ObservableField<List<BLSBaseModel>> value) {
        baseList = value.get();
        if (baseList != null && !baseList.isEmpty()) {
            List<BLSBaseModel> listData = new ArrayList<>();
            for(BLSBaseModel model : baseList) {
                if (model instanceof BLSRecommendCommodity) {
                    BLSRecommendCommodity recommendCommodity = (BLSRecommendCommodity) model;
                    if (recommendCommodity.getCloudResourceCommodities() != null && !recommendCommodity.getCloudResourceCommodities().isEmpty()) {
                        if (recommendCommodity.getShop() != null && recommendCommodity.getShop().getStoreCode().equals(storeCode))
                            listData.add(model);
                    }
                } else {
                    listData.add(model);
                }
            }
            // The adapter receives the filtered list together with the store code and type.
            recyclerAdapter.setData(listData, storeCode, storeType);

            // Only the first recommend group in the filtered list feeds the marker, because the
            // loop breaks right after it. Items p1, p2, p3 give "p1p3"; a single item p1 gives
            // "p1".
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i) instanceof BLSRecommendCommodity) {
                    BLSRecommendCommodity recommendCommodity = (BLSRecommendCommodity)listData.get(i);
                    if (recommendCommodity.getCloudResourceCommodities() != null && recommendCommodity.getCloudResourceCommodities().size() > 0) {
                        if (recommendCommodity.getCloudResourceCommodities().get(0).getProductionInfo() != null) {
                            spNameValue = recommendCommodity.getCloudResourceCommodities().get(0).getProductionInfo().getProductId() == null ? "" : recommendCommodity.getCloudResourceCommodities().get(0).getProductionInfo().getProductId();
                        }
                        if (recommendCommodity.getCloudResourceCommodities().size() > 1) {
                            if (recommendCommodity.getCloudResourceCommodities().get(recommendCommodity.getCloudResourceCommodities().size() - 1) != null && recommendCommodity.getCloudResourceCommodities().get(recommendCommodity.getCloudResourceCommodities().size() - 1).getProductionInfo() != null) {
                                spNameValue += recommendCommodity.getCloudResourceCommodities().get(recommendCommodity.getCloudResourceCommodities().size() - 1).getProductionInfo().getProductId() == null ? "" : recommendCommodity.getCloudResourceCommodities().get(recommendCommodity.getCloudResourceCommodities().size() - 1).getProductionInfo().getProductId();
                            }
                        }
                        // Decides whether the red dot should show by comparing the new marker with
                        // the last stored one.
                        showRedPoint(spNameValue);
                    }
                    break;
                }
            }
        }

        // Runs after every list update, including null or empty lists, so refresh indicators
        // always stop.
        if(mRefreshingCallBack != null)mRefreshingCallBack.callback(isLoadMore);
    }

    private void loadNewCommodityData() {
        // Nothing is queried until both store code and type are known. Clearing the adapter's tail
        // flag before the first-page query lets paging resume after an earlier end-of-list.
        if (storeCode != null && storeType != null) {
            recyclerAdapter.setTailFlag(false);
            pagingViewModel.queryNewCommodityByStore(storeCode, storeType);
        }
    }

    /**
     * Sets up the loading dialog, a vertical list, and an EmptyAdapter that wraps
     * NewCommodityRecyclerAdapter with this fragment as its click listener. mOnShowButtonListener
     * from the base class then receives the list.
     */
    private void initView() {
        loadingDialog = new LoadingDialog(getActivity(), true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerAdapter = new EmptyAdapter(new NewCommodityRecyclerAdapter(this), getActivity(), EmptyAdapter.EmptyType.newCommodityFragment);
        // This follow listener only tracks the click. The fragment's own startClickingUI and
        // endClickingUI, which show and hide the loading dialog, are separate implementations.
        recyclerAdapter.setOnFollowBtnClickListener(new MerchantFollowBtnRefactor.OnFollowBtnClickListener() {
            @Override
            public void startClickingUI(MerchantFollowBtnRefactor followBtn) {

            }

            @Override
            public void endClickingUI(MerchantFollowBtnRefactor followBtn) {
                BLSMember member = UserInfoContext.getInstance().getUser();
                FragmentActivity activity = getActivity();
                // No tracking without a logged-in member or an attached activity.
                if (member == null || activity == null) {
                    return;
                }
                followBtn.trackClick(activity, pageId, member.getMemberId());
            }
        });
        binding.recyclerView.setAdapter(recyclerAdapter);
        if (mOnShowButtonListener != null) {
            mOnShowButtonListener.show(binding.recyclerView);
        }
    }

    /**
     * Switches to another store from outside. Unlike loadNewCommodityData it skips the null checks
     * and the tail-flag reset, and it needs pagingViewModel to exist.
     */
    public void loadData(String storeCode, String storeType) {
        this.storeCode = storeCode;
        this.storeType = storeType;
        pagingViewModel.queryNewCommodityByStore(storeCode, storeType);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void showLoadingDialog() {
        // Recreates the dialog if it was never built, then shows it.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity(), true);
        loadingDialog.show();
    }

    private void hideLoadingDialog() {
        // Used when a follow click ends; dismissLoadingDialog is the one called on pause.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    public RecyclerView getListView() {
        // Returns null before onCreateView has inflated the binding.
        return binding != null ? binding.recyclerView : null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves only the store code and type; onCreateView reads them back on recreation.
        Bundle bundle = new Bundle();
        bundle.putString("storeCode", storeCode);
        bundle.putString("storeType", storeType);

        outState.putAll(bundle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the adapter release its contents when the fragment is destroyed.
        if(recyclerAdapter != null) recyclerAdapter.clearAdapter();
    }


    @Override
    public void startClickingUI(MerchantFollowBtnRefactor followBtn) {
        showLoadingDialog();
    }

    @Override
    public void endClickingUI(MerchantFollowBtnRefactor followBtn) {
        hideLoadingDialog();
    }

    /** 隐藏红点，并记录当前最新商品 */
    public void hideRedIcon() {
        if (isShowRed) {
            isShowRed = false;
            spNameKey = storeCode + storeType + "NewNewCommodityFragment";
            if (getActivity() != null) {
                getActivity().getSharedPreferences(SP_NAME_COMMODITY_ID, Context.MODE_PRIVATE).edit().putString(spNameKey, spNameValue).apply();
                if (mOnNewDataListener != null) {
                    mOnNewDataListener.hasNewData(isShowRed);
                }
            }
        }
    }

    /**
     * A null marker or one equal to the stored value hides the dot, and the listener is told only
     * if it was showing. A different marker, such as stored "p1p3" against new "p4p3", shows it
     * and always notifies.
     */
    private void showRedPoint(String valueId) {
        spNameKey = storeCode + storeType + "NewNewCommodityFragment";
        if (getActivity() == null) return;
        String lastValue = getActivity().getSharedPreferences(SP_NAME_COMMODITY_ID, Context.MODE_PRIVATE).getString(spNameKey, "");
        if (valueId == null || lastValue.equals(valueId)) {
            if (isShowRed) {
                isShowRed = false;
                if (mOnNewDataListener != null) {
                    mOnNewDataListener.hasNewData(isShowRed);
                }
            }
        } else {
            isShowRed = true;
            if (mOnNewDataListener != null) {
                mOnNewDataListener.hasNewData(isShowRed);
            }
        }
    }

    public void setRefreshingCallBack(onRefreshingCallBack refreshingCallBack) {
        mRefreshingCallBack = refreshingCallBack;
    }


    @Override
    public void clickPublisherAvatar(View view, BLSFeedPublisher publisher, BLSCloudResource resource) {
    }

    @Override
    public void clickCommodityImage(View view, BLSCloudCommodity cloudResourceCommodity, int position, BLSCloudResource resource) {
        // Clicks that arrive after detachment are ignored.
        FragmentActivity activity = getActivity();
        if(activity == null) return;

        // Only resource commodities carry the BLSCloudResource needed for tracking; other
        // commodity types are ignored.
        if(! (cloudResourceCommodity instanceof BLSCloudResourceCommodity)){
            return;
        }
        if (cloudResourceCommodity.getProductionInfo() != null) {
            JsonObject jsObj = new JsonObject();
            // A missing product id becomes an empty string and is used both as the tracked deploy
            // id and as the navigation argument.
            String code = cloudResourceCommodity.getProductionInfo().getProductId() == null? "" : cloudResourceCommodity.getProductionInfo().getProductId();
            BLSCloudResource blsCloudResource = ((BLSCloudResourceCommodity) cloudResourceCommodity).getBlsCloudResource();
            // The deploy id is overwritten with the product id before tracking. Navigation to
            // CommodityPage happens even when there is no resource to track.
            if (blsCloudResource != null) {
                blsCloudResource.setDeployId(code);
                SensorsClickManager.SensorsClickResource(getActivity(), position, blsCloudResource, newCommodityPageKey);
            }
            jsObj.addProperty("productId", code);
            PageManager.getInstance().navigate(activity, "CommodityPage", jsObj);
        }
    }

    @Override
    public void clickCommodityMore(View view, String shopCode, int position, BLSCloudResource blsCloudResource, boolean isTail, Object bls) {
        // Clicks on the tail item, and clicks without an activity, do nothing.
        if(getActivity() == null || isTail) return;
        // Builds a resource of type "CS3" whose code and deploy id are both the shop code, then
        // tracks it and opens the shop's goods list.
        BLSCloudResource blsCloudShop = new BLSCloudResource("");
        blsCloudShop.setType("CS3");
        blsCloudShop.setCode(shopCode);
        blsCloudShop.setDeployId(shopCode);
        SensorsClickManager.SensorsClickResource(getActivity(), position, blsCloudShop, newCommodityPageKey);
        JsonObject param = new JsonObject();
        param.addProperty("shopCode", shopCode);
        PageManager.getInstance().navigate(getActivity(), "GoodsList", param);
    }

    @Override
    public void clickShopAvatar(View view, String shopCode,  int position) {
        // An empty or null shop code is ignored; otherwise the click is tracked like a shop
        // resource and the shop homepage is opened.
        if (TextUtils.isEmpty(shopCode)) return;

        BLSCloudResource blsCloudResource = new BLSCloudResource("");
        blsCloudResource.setType("CS3");
        blsCloudResource.setCode(shopCode);
        blsCloudResource.setDeployId(shopCode);
        SensorsClickManager.SensorsClickResource(getActivity(), position, blsCloudResource, newCommodityPageKey);
        JsonObject param = new JsonObject();
        param.addProperty("shopCode", shopCode);
        PageManager.getInstance().navigate(getActivity(), "ShopHomepage", param);
    }

    @Override
    public void onLoadNextPage(RecyclerView recyclerView) {
        // The flag is set before the null check, so it reads true even when no page is requested.
        isLoadMore = true;
        if(pagingViewModel == null) return;

        if(pagingViewModel.hasNextPage()) {
            // Shows the loading-more footer and requests the next page. The flip event uses the
            // global StoreContext store, not this fragment's storeCode.
            recyclerAdapter.showLoadingMore();
            pagingViewModel.nextPage();

            FragmentActivity activity = getActivity();
            if (activity != null) {
                BLSCloudStore cloudStore = StoreContext.getInstance().getCloudStore();
                if(cloudStore != null){
                    SensorsClickManager.SensorsTrackFlip(activity, cloudStore.getStoreCode(),cloudStore.getStoreType(),
                            cloudStore.getStoreName(), "", "", "1", "YGHomePage");
                }
            }
        } else {
            // With no page left, the adapter is told it has reached the tail.
            recyclerAdapter.notifyTail(true);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh goes back to the first page through the same guarded load used at
        // startup.
        isLoadMore = false;
        loadNewCommodityData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true only when a next-page request was issued. Unlike onLoadNextPage, this path
        // shows no loading-more footer and logs no flip event.
        isLoadMore = true;
        if (pagingViewModel == null) {
            return false;
        }
        if (pagingViewModel.hasNextPage()) {
            pagingViewModel.nextPage();
            return true;
        } else {
            recyclerAdapter.notifyTail(true);
            return false;
        }
    }

    /**
     * 更新用户会员信息
     */
    public void notifyMemberChanged(BLSMember member) {
        // Does nothing without an activity; otherwise the member is handed to the view model on
        // the UI thread.
        Activity activity = getActivity();
        if(activity == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(pagingViewModel != null) pagingViewModel.notifyMemberChanged(member);
            }
        });
    }

    /**
     * Fired whenever a list update or an error has been handled; isLoadMore tells the receiver
     * whether a load-more or a refresh has finished.
     */
    public interface onRefreshingCallBack {
        void callback(boolean isLoadMore);
    }

}
