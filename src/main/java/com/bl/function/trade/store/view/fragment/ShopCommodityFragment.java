/*
 * Shows a shop's commodities in a two-column grid inside ShopHomePage and drives the paged search
 * behind it. Shop and store codes are first read from the activity intent's JSON "params", then
 * store code and type are replaced once ShopContext publishes a BLSCloudShop. That creates the
 * SearchResultListVM and starts the first load; before it arrives, every load request is skipped.
 * Filter changes from the activity, pull-to-refresh and load-more all feed the view model. It
 * answers through update(Observable, Object) under the keys "items", "searchTags" or "exception",
 * and each answer is handled on the UI thread to refresh the adapter, the activity's indicators
 * and the registered listeners.
 */
package com.bl.function.trade.store.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.context.ShopContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.search.vm.SearchResultListVM;
import com.bl.function.trade.store.view.CommodityRecylerDecoration;
import com.bl.function.trade.store.view.activity.ShopHomePage;
import com.bl.function.trade.store.view.adapter.CommodityListAdapter;
import com.bl.function.trade.store.vm.SearchTagVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.util.DisplayUtils;
import com.bl.widget.CommodityScrollView;
import com.bl.widget.LoadingDialog;
import com.bl.widget.refreshlayout.BGARefreshLayout;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSSearchTag;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.search.model.BLSCloudFiltration;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ShopCommodityFragment extends FeedBaseFragment implements Observer, BGARefreshLayout.BGARefreshLayoutDelegate,
        CommodityScrollView.OnCommodityClickListener, MerchantFollowBtnRefactor.OnFollowBtnClickListener {

    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private CommodityListAdapter commodityAdapter;

    private String shopCode;
    private String storeType;
    private String storeCode;
    private String keyword;
    private String categoryId;

    /**
     * Created only in setData, so it stays null, and updateData and load-more do nothing, until
     * ShopContext delivers a BLSCloudShop.
     */
    private SearchResultListVM searchResultListVM;
    /**
     * Current filter sent with each search; starts with sort type 2 and is swapped wholesale for
     * the object the activity's filter callback passes in.
     */
    private BLSCloudFiltration selectFiltration;

    /**
     * Set by the refresh and load-more callbacks; it decides whether a result or an error ends the
     * activity's load-more indicator or its refresh indicator.
     */
    private boolean isLoadMore = false;
    private SearchTagVM searchTagVM;
    private IShowFilterListener mIShowFilterListener;
    /**
     * Total result count reported by the view model after each items update; stays 0 until the
     * first result arrives and is then handed to IShowFilterListener.
     */
    private int totalCount = 0;

    private IViewCreateListener mIViewCreateListener;
    private LoadingDialog loadingDialog;
    private ISearchTagListener mISearchTagListener;

    private Map<String, List<String>> selectedFilterTagList;
    private List<String> searchTagIdList;

    /**
     * Grid spacing of 15dp across 2 columns, added only while the list has items and removed when
     * it is empty; presence is tracked by decoration count, so it relies on no other decoration
     * being added to this RecyclerView.
     */
    private CommodityRecylerDecoration doubleDecoration = new CommodityRecylerDecoration(DisplayUtils.dip2px(15), 2);

    public RecyclerView getScrollView() {
        return recyclerView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cs_fragment_commodity, null);

        // Must run before initView, because querySearchTag there builds SearchTagVM from shopCode.
        getParserIntent();

        recyclerView = view.findViewById(R.id.recycler_view);

        initView();
        initData();

        return view;
    }

    private void getParserIntent() {
        String strParams = getActivity().getIntent().getStringExtra("params");
        Gson gson = new Gson();
        // A key is copied only when present and not JSON null, so missing keys leave the field
        // null; if the extra is absent, Gson yields null and nothing is set.
        JsonObject paramsObj = gson.fromJson(strParams, JsonObject.class);
        if (paramsObj != null) {
            if (paramsObj.has("shopCode") && !paramsObj.get("shopCode").isJsonNull()) {
                shopCode = paramsObj.get("shopCode").getAsString();
            }
            if (paramsObj.has("storeCode") && !paramsObj.get("storeCode").isJsonNull()) {
                storeCode = paramsObj.get("storeCode").getAsString();
            }
            if (paramsObj.has("storeType") && !paramsObj.get("storeType").isJsonNull()) {
                storeType = paramsObj.get("storeType").getAsString();
            }
        }
    }

    private void initView() {
        //设置选中的过滤信息默认值
        selectFiltration = new BLSCloudFiltration("selectFiltration");
        //默认排序类型
        selectFiltration.setSortType(2);

        // The adapter's own click callback opens CommodityPage with a JSON productId, separate
        // from this class's onCommodityClick, which builds a deep link instead.
        commodityAdapter = new CommodityListAdapter(getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(commodityAdapter);

        commodityAdapter.setOnCommodityClickListener(new CommodityListAdapter.OnCommodityClickListener() {
            @Override
            public void onCommodityClick(BLSCloudCommodity commodity) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("productId", commodity.getProductionInfo().getProductId());
                PageManager.getInstance().navigate(getActivity(), "CommodityPage", jsonObject);
            }
        });
        commodityAdapter.setOnFollowBtnClickListener(this);

        // The listener field is inherited and may be unset; when set it receives this fragment's
        // RecyclerView.
        if (mOnShowButtonListener != null) {
            mOnShowButtonListener.show(recyclerView);
        }

        querySearchTag();
    }

    private void querySearchTag() {
        if (searchTagVM == null) {
            // Created once with type 2 and the shopCode known at that moment, then reused by every
            // later refresh; its result comes back under the "searchTags" key.
            searchTagVM = new SearchTagVM(2, shopCode);
        }
        searchTagVM.querySearchTagList(this, null);
    }

    private void initData() {
        // Registered here and again in onStart, and removed in onStop, so shop updates that arrive
        // while stopped are missed but later ones are received again.
        ShopContext.getInstance().addObserver(this);

        // Called after initView, so the owner is notified only once the list, adapter and layout
        // manager exist.
        if (mIViewCreateListener != null) {
            mIViewCreateListener.setViewCreate();
        }

        //监听筛选器
        if (getActivity() != null && getActivity() instanceof ShopHomePage) {
            ((ShopHomePage) getActivity()).setOnFilterListener(new ShopHomePage.IFilterListener() {
                @Override
                public void filterInfo(BLSCloudFiltration cloudFiltration, Map<String, List<String>> tagList, List<String> searchTagIdList) {
                    // A null filter from the activity is ignored, so the current filter and tag
                    // selections are kept.
                    if (cloudFiltration == null || selectFiltration == null) {
                        return;
                    }

                    selectFiltration.setSortType(selectFiltration.getSortType());
                    // The activity's filter object, tag map and tag id list become the new request
                    // state, and update() shows the loading dialog and reloads from the first
                    // page.
                    selectFiltration = cloudFiltration;

                    selectedFilterTagList = tagList;
                    ShopCommodityFragment.this.searchTagIdList = searchTagIdList;
                    update();
                }
            });
        }
    }

    /**
     * Hands every current request field to the view model and restarts paging from the start; the
     * outcome returns asynchronously as an "items" or "exception" notification.
     */
    public void updateData() {
        if (searchResultListVM == null) {
            return;
        }

        showLoading();
        searchResultListVM.setRequestData(shopCode, storeType, storeCode, keyword, categoryId, selectFiltration, selectedFilterTagList, searchTagIdList, null);
        searchResultListVM.reloadFromStart(this, null);
    }

    @Override
    public void update(Observable observable, Object o) {
        // View model notifications may arrive off the main thread, so each key's UI work is posted
        // with runOnUiThread.
        if (observable instanceof BLSViewModelObservable) {
            BLSViewModelObservable observable1 = (BLSViewModelObservable) observable;

            if (observable1.getKey().equals("items")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();

                        List<BLSBaseModel> items = searchResultListVM.getItems();
                        if (items != null) {
                            if (items.size() == 0) {
                                // Example: the first non-empty result, with zero decorations
                                // present, adds the spacing; a later empty result, with one
                                // present, removes it so the empty list has no stray padding.
                                if (recyclerView.getItemDecorationCount() == 1) {
                                    recyclerView.removeItemDecoration(doubleDecoration);
                                    recyclerView.invalidateItemDecorations();
                                }
                            } else {
                                if (recyclerView.getItemDecorationCount() == 0) {
                                    recyclerView.addItemDecoration(doubleDecoration);
                                    recyclerView.invalidateItemDecorations();
                                }
                            }

                            // The adapter gets the view model's whole accumulated list, not just
                            // the newest page.
                            commodityAdapter.update(items);
                            totalCount = searchResultListVM.getTotalSize();
                            // Both branches cast the host to ShopHomePage, so this path assumes
                            // that activity.
                            if (isLoadMore) {
                                ((ShopHomePage) getActivity()).endLoadingMore();
                            } else {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                ((ShopHomePage) getActivity()).endRefreshing();
                            }
                        }

                        // Sent on every items notification, even when items is null, in which case
                        // the previous totalCount is reported.
                        if (mIShowFilterListener != null) {
                            mIShowFilterListener.setFilter(false, totalCount);
                        }
                    }
                });
            }

            if(observable1.getKey().equals("searchTags")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Tags are read from searchTagVM at delivery time and passed on unchanged,
                        // null included.
                        List<BLSSearchTag> searchTagList = searchTagVM.getSearchTags();

                        if(mISearchTagListener != null) {
                            mISearchTagListener.setSearchTag(searchTagList);
                        }
                    }
                });
            }

            // On failure only the indicators and the dialog are closed; the list and totalCount
            // keep their previous values.
            if (observable1.getKey().equals("exception")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoadMore) {
                            ((ShopHomePage) getActivity()).endLoadingMore();
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            ((ShopHomePage) getActivity()).endRefreshing();
                        }
                    }
                });
            }
        }

        if (observable instanceof ShopContext.ShopInfo) {
            ShopContext.ShopInfo shopInfo = (ShopContext.ShopInfo) observable;
            // Only a BLSCloudShop payload triggers a reload; other ShopContext data is ignored.
            if (shopInfo.getData() instanceof BLSCloudShop) {
                setData(shopInfo.getData());
            }
        }
    }

    /**
     * Overwrites storeCode and storeType with the shop's values while keeping shopCode from the
     * intent, and builds a fresh view model each time, so paging and accumulated items restart
     * before the load.
     */
    private void setData(BLSCloudShop shopInfo) {
        if (shopInfo != null) {
            storeCode = shopInfo.getStoreCode();
            storeType = shopInfo.getStoreType();
            searchResultListVM = new SearchResultListVM();

            updateData();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing isLoadMore first makes the coming result end the refresh indicator rather than
        // load-more.
        isLoadMore = false;
        commodityAdapter.setNeedFooter(false);
        updateData();
        querySearchTag();
        // updateData may already have shown the dialog through showLoading; this call only acts if
        // a dialog exists.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isLoadMore = true;
        // Returning true keeps the load-more indicator running until update ends it; returning
        // false ends it at once and shows the adapter footer, as when the last page has been
        // reached.
        if (searchResultListVM != null && searchResultListVM.hasNextPage()) {
            searchResultListVM.nextPage(this, null);

            FragmentActivity activity = getActivity();
            if(activity instanceof ShopHomePage) {
                BLSCloudStore cloudStore = StoreContext.getInstance().getCloudStore();
                BLSCloudShop cloudShop = ((ShopHomePage)activity).getCloudShop();
                if(cloudStore != null && cloudShop != null) {
                    //加载更多神策
                    SensorsClickManager.SensorsTrackFlip(activity ,
                            cloudStore.getStoreCode(),
                            cloudStore.getStoreType(),
                            cloudStore.getStoreName(),
                            shopCode,
                            cloudShop.getName(),
                            "3",
                            "ShopHomepage");
                }
            }
            return true;
        } else {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commodityAdapter.setNeedFooter(true);
                    }
                });
            }
            return false;
        }
    }

    @Override
    public void onCommodityClick(BLSCloudCommodity commodity) {
        // Builds a deep link with the productId appended as a query value and passes it to
        // navigateToPage; a null commodity does nothing.
        if (commodity == null) {
            return;
        }
        String shortUrl = "blcloudstore://cloudstore/page/CommodityPage?"
                + "productId=" + commodity.getProductionInfo().getProductId();
        navigateToPage(shortUrl);
    }

    private void showLoading() {
        // The dialog is created lazily, once an activity is attached, and reused; the showing
        // check means repeated calls, such as update() followed by updateData(), open it only
        // once.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity(), true);
        }

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void startClickingUI(MerchantFollowBtnRefactor followButton) {

    }

    @Override
    public void endClickingUI(MerchantFollowBtnRefactor followButton) {
        // The follow click is tracked only for a signed-in user, using the member id; the start
        // hook above does nothing.
        BLSMember userInfo  = UserInfoContext.getInstance().getUser();
        FragmentActivity activity = getActivity();
        if (userInfo != null && activity != null) {
            //点击关注神策
            followButton.trackClick(activity, "ShopHomepage", userInfo.getMemberId());
        }
    }

    public interface IShowFilterListener {
        /**
         * Always called with isShow false, together with the latest totalCount.
         */
        public void setFilter(boolean isShow, int totalNum);
    }

    public void setOnShowFilterListener(IShowFilterListener filterListener) {
        mIShowFilterListener = filterListener;
    }

    /**
     * Used by the filter callback; the extra showLoading is harmless because showLoading skips an
     * already showing dialog.
     */
    private void update() {
        showLoading();
        updateData();
    }

    public interface ISearchTagListener {
        public void setSearchTag(List<BLSSearchTag> blsSearchTags);
    }

    public void setSearchTagListener(ISearchTagListener iSearchTagListener) {
        mISearchTagListener = iSearchTagListener;
    }

    public interface IViewCreateListener {
          public void setViewCreate();
    }

    public void setOnViewCreateListener(IViewCreateListener viewCreateListener) {
        mIViewCreateListener = viewCreateListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with removal in onStop, so shop updates resume each time the fragment becomes
        // visible again.
        ShopContext.getInstance().addObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ShopContext.getInstance().removeObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Either view model may still be null if shop info or tag queries never started, hence the
        // checks; the fields keep their references after clearing.
        if(searchResultListVM != null) {
            searchResultListVM.clear();
        }
        if(searchTagVM != null) {
            searchTagVM.clear();
        }
    }
}
