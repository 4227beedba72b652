/*
 * Shows the current store's new commodities in a list, loading them page by page through
 * NewCommodityFragmentVM and raising a tab badge when the first group's products change. Store
 * codes come from ShoppingPageVM's cloud store or from the saved-state bundle, and each store
 * change triggers a fresh query. The view model's items, exception and succeed fields then drive
 * setData, the loading dialog and endLoad, which tells the parent ShoppingFragment to stop
 * refreshing or loading more, depending on the isLoadMore flag set by the refresh callbacks. Shop
 * and commodity clicks record a click resource before navigating by page name, and the badge
 * compares a product-id string with one kept per store in SharedPreferences.
 */
package com.bl.function.trade.store.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsFragmentDynamicLayoutBinding;
import com.bl.context.HomePageContext;
import com.bl.context.StoreContext;
import com.bl.function.trade.store.view.adapter.NewCommodityListAdapter;
import com.bl.function.trade.store.vm.NewCommodityFragmentVM;
import com.bl.function.trade.store.vm.ShoppingPageVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.util.DisplayUtils;
import com.bl.widget.LoadingDialog;
import com.bl.widget.refreshlayout.BGARefreshLayout;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class NewCommodityFragment extends FeedBaseFragment
        implements BGARefreshLayout.BGARefreshLayoutDelegate, NewCommodityListAdapter.OnShopClickListener, MerchantFollowBtnRefactor.OnFollowBtnClickListener {

    /**
     * Decides in endLoad whether the parent ends load-more or refresh; set true by the load-more
     * callback and reset to false on refresh or store change.
     */
    private boolean isLoadMore = false;
    private ShoppingPageVM shoppingPageVM = new ShoppingPageVM();
    private NewCommodityListAdapter newCommodityListAdapter;
    private ListView listView;
    /**
     * Last unfiltered list from the view model; setData shows the empty view when it is null or
     * empty.
     */
    private List<BLSBaseModel> baseList;
    private CsFragmentDynamicLayoutBinding binding;
    private NewCommodityFragmentVM pagingViewModel;
    private String storeType;
    private String storeCode;
    /**
     * SharedPreferences file that holds, per store, the product-id string last acknowledged by
     * hideRedIcon.
     */
    private String SP_NAME_COMMODITYID = "cloudstore_commodityId";
    /**
     * Built as storeCode + storeType + "NewCommodityFragment", so codes "S01" and "T1" give
     * "S01T1NewCommodityFragment".
     */
    private String spNameKey = "";
    /**
     * Starts true so that the first hideRedIcon call saves the current value and reports the badge
     * off.
     */
    private boolean isShowRed = true;
    /**
     * First group's first and last product ids joined, for example "A1" and "C9" give "A1C9";
     * compared with the saved value to decide the badge.
     */
    private String spNameValue = "";
    /**
     * End-of-list footer; added at most once when no next page exists and removed again on
     * refresh.
     */
    private View footView;
    private LoadingDialog loadingDialog;
    /**
     * Page key passed with every click-tracking call from this list.
     */
    private final static String newCommodityPageKey = "YGHomePagenewCommodity";
    /**
     * Inflated once and reused as a list header whenever nothing can be shown.
     */
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because the data callbacks reach listView and the
        // adapter.
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_fragment_dynamic_layout, container, false);
        initView(binding.getRoot());
        // After the system recreates the fragment, rebuild the store from the saved codes.
        // initData copies the store's codes into the storeCode and storeType fields and loads
        // with them.
        if (savedInstanceState != null) {//系统回收
            BLSCloudStore store = new BLSCloudStore("cloudStore");
            if (savedInstanceState.get("storeCode") != null) {
                store.setStoreCode(savedInstanceState.get("storeCode").toString());
            }
            if (savedInstanceState.get("storeType") != null) {
                store.setStoreType(savedInstanceState.get("storeType").toString());
            }
            initData(store);
        } else {
            // Without saved state the store currently held by ShoppingPageVM is used; initData
            // skips the first query when it is null.
            initData(shoppingPageVM.getCloudStore().get());
        }
        return binding.getRoot();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page-view tracking runs only when the fragment becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            sensorsPVTrack();
        }
    }

    @EventTrack(tag = "newCommodity", params = {"flagType", "flagValue"})
    private void sensorsPVTrack() {
        // The store code is attached to the activity intent for tracking; skipped when there is no
        // store or no activity.
        if (StoreContext.getInstance().getCloudStore() != null && getActivity() != null) {
            SensorsDataManager.initStoreCodeToIntent(getActivity().getIntent(), StoreContext.getInstance().getCloudStore().getStoreCode());
        }
    }

    private void initData(BLSCloudStore store) {
        // A new paging view model is created on each call, with a page size of 20 set before any
        // query is made.
        pagingViewModel = new NewCommodityFragmentVM();
        pagingViewModel.setPageSize(20);
        if(store != null){
            storeType = store.getStoreType();
            storeCode = store.getStoreCode();
            loadNewCommodityData();
        }
        // A later store change resets isLoadMore, so the following endLoad ends a refresh, and
        // then reloads for the new codes.
        shoppingPageVM.getCloudStore().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The instanceof test also filters out a null value.
                if (((ObservableField) sender).get() instanceof BLSCloudStore) {
                    BLSCloudStore store1 = (BLSCloudStore) ((ObservableField) sender).get();
                    isLoadMore = false;
                    if (store1 != null) {
                        storeType = store1.getStoreType();
                        storeCode = store1.getStoreCode();
                        loadNewCommodityData();
                    }
                }
            }
        });
        // Item updates are applied only while attached, since setData inflates views with the
        // activity.
        pagingViewModel.getObservableItems().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableField) {
                    if (getActivity() != null) {
                        setData((ObservableField<List<BLSBaseModel>>) sender);
                    }
                }
            }
        });
        pagingViewModel.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (getActivity() != null) {
                    // Error handling is posted to the UI thread because it touches the dialog and
                    // the parent's refresh state.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            // The exception stays null when the field holds something other than
                            // an Exception, and the login redirect still receives it.
                            Exception exception = null;
                            if (sender instanceof ObservableField
                                    && ((ObservableField) sender).get() instanceof Exception)
                                exception = (Exception) ((ObservableField) sender).get();
                            endLoad();
                            RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, getActivity());
                            // Failure and success both set the same home-page result.
                            HomePageContext.getInstance().setResult("RESULT_REED_NEW");
                        }
                    });
                }
            }
        });
        pagingViewModel.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Success only hides the dialog; errors and onPause dismiss it.
                hideLoadingDialog();
                HomePageContext.getInstance().setResult("RESULT_REED_NEW");
            }
        });

    }

    private void setData(ObservableField<List<BLSBaseModel>> sender) {
        baseList = sender.get();
        // Keeps only recommend-commodity groups with a non-empty commodity list whose shop store
        // code equals storeCode; for example, from three groups where one belongs to another store
        // and one has no commodities, one group is kept.
        if (baseList != null && !baseList.isEmpty()) {
            List<BLSBaseModel> newList = new ArrayList<>();
            for (BLSBaseModel baseModel : baseList) {
                if (baseModel instanceof BLSRecommendCommodity) {
                    BLSRecommendCommodity commodity = (BLSRecommendCommodity) baseModel;
                    if (commodity.getCloudResourceCommodities() != null &&
                            !commodity.getCloudResourceCommodities().isEmpty() &&
                            commodity.getShop() != null &&
                            commodity.getShop().getStoreCode().equals(storeCode))
                        newList.add(commodity);
                }
            }
            // Every group filtered out leads to the empty view even though the source list was not
            // empty.
            if (newList.isEmpty()) {
                showEmptyView();
            } else {
                dismissEmptyView();
                newCommodityListAdapter.setBlsBaseModels((List) newList);
                // The badge value comes from the first kept group only; a null product id adds "",
                // and a group with a single commodity gives just that id, such as "A1".
                if (newList.get(0) != null
                        && ((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities() != null
                        && ((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities().size() > 0) {
                    if (((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities().get(0).getProductionInfo() != null) {
                        spNameValue = ((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities().get(0).getProductionInfo().getProductId() == null ? ""
                                : ((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities().get(0).getProductionInfo().getProductId();
                    }
                    // The last commodity is appended only when there are at least two, so the
                    // first one is never counted twice.
                    if (((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities().size() > 1 &&
                            ((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities().get(((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities().size() - 1) != null &&
                            ((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities().get(((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities().size() - 1).getProductionInfo() != null) {
                        spNameValue += ((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities().get(((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities().size() - 1).getProductionInfo().getProductId() == null ? ""
                                : ((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities().get(((BLSRecommendCommodity) newList.get(0)).getCloudResourceCommodities().size() - 1).getProductionInfo().getProductId();
                    }
                    showRedPoint(spNameValue);
                }
            }

        }
        // A null or empty source list also shows the empty view.
        if (baseList == null || baseList.isEmpty()) {
            showEmptyView();
        }
        // The parent's refresh or load-more indicator is ended after every update, whether or not
        // anything was shown.
        endLoad();
    }

    private void endLoad() {
        // The fragment must sit inside a ShoppingFragment for this cast to succeed.
        if (isLoadMore) {
            ((ShoppingFragment) getParentFragment()).endLoadingMore();
        } else {
            ((ShoppingFragment) getParentFragment()).endRefreshing();
        }
    }

    private void loadNewCommodityData() {
        // No query and no dialog until both codes are known.
        if(storeCode==null || storeType==null){
            return;
        }
        showLoadingDialog();
        pagingViewModel.queryNewCommodityByStore(storeCode, storeType);
    }

    private void initView(View view) {
        loadingDialog = new LoadingDialog(getActivity(), true);
        listView = view.findViewById(R.id.recycler_view);
        // Empty placeholder header; showEmptyView reads a header count of 1 to mean the empty view
        // is not yet added.
        listView.addHeaderView(new View(getActivity()));
        showEmptyView();
        newCommodityListAdapter = new NewCommodityListAdapter(getActivity());
        newCommodityListAdapter.setOnShopClickListener(this);
        newCommodityListAdapter.setOnFollowBtnClickListener(this);
        listView.setAdapter(newCommodityListAdapter);
        // The inherited listener, when set, receives the list view.
        if (mOnShowButtonListener != null) {
            mOnShowButtonListener.show(listView);
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh drops load-more mode and the end footer, so a later last page can add the
        // footer again.
        isLoadMore = false;
        if (footView != null) {
            listView.removeFooterView(footView);
            footView = null;
        }
        // Without store codes the parent's refresh is ended at once instead of waiting for a
        // result that never comes.
        if (storeCode == null || storeType == null) {
            endLoad();
            return;
        }
        showLoadingDialog();
        loadNewCommodityData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows when returning to the fragment.
        newCommodityListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true only when a next page was requested; that page's result reaches setData,
        // which ends load-more through endLoad.
        isLoadMore = true;
        if (pagingViewModel == null) {
            return false;
        } else if (pagingViewModel.hasNextPage()) {
            pagingViewModel.nextPage();
            return true;
        } else {
            // The tail footer appears only when the list has rows and no footer is already
            // attached.
            if (newCommodityListAdapter.getCount() > 0 && footView == null) {
                footView = View.inflate(getActivity(), R.layout.cs_layout_shopping_cart_tail, null);
                listView.addFooterView(footView);
            }
            return false;
        }
    }

    private void showLoadingDialog() {
        // The dialog is recreated when missing, so show can be called at any point after initView.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), true);
        }
        loadingDialog.show();
    }

    private void hideLoadingDialog() {
        // hide keeps the dialog object for reuse, while dismissLoadingDialog is used on errors and
        // pause.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Codes are saved only when a current store exists; onCreateView restores them from the
        // same keys.
        if (shoppingPageVM.getCloudStore().get() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("storeCode", storeCode);
            bundle.putString("storeType", storeType);
            outState.putAll(bundle);
        }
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
        // Releases the binding, the shared page view model and the adapter's view models once the
        // fragment is destroyed.
        if (binding != null) {
            binding.unbind();
        }
        if (shoppingPageVM != null) {
            shoppingPageVM.clear();
        }
        if (newCommodityListAdapter != null) {
            newCommodityListAdapter.clearVM();
        }
    }


    /**
     * 点击商铺logo、商铺名 进入商铺详情
     *
     * @param shop
     */
    @Override
    public void onShopClick(BLSCloudShop shop, int position) {
        JsonObject params = new JsonObject();
        // Nothing happens without a shop code; tracking is recorded before navigating to the
        // shop's home page.
        if (shop != null && shop.getShopCode() != null) {
            trackClickResource(shop, position);
            params.addProperty("shopCode", TextUtils.isEmpty(shop.getShopCode()) ? "" : shop.getShopCode());
            PageManager.getInstance().navigate(getActivity(), "ShopHomepage", params);
        }
    }

    /**
     * 点击更多进入商品列表
     *
     * @param shop
     */
    @Override
    public void onMoreCommodityClick(BLSCloudShop shop, int position) {
        JsonObject params = new JsonObject();
        if (shop != null && shop.getShopCode() != null) {
            trackClickResource(shop, position);
            // Same check and tracking as a shop click, but opens the goods list for the shop.
            params.addProperty("shopCode", TextUtils.isEmpty(shop.getShopCode()) ? "" : shop.getShopCode());
            PageManager.getInstance().navigate(getActivity(), "GoodsList", params);
        }
    }

    /**
     * 点击商品item
     *
     * @param commodity
     */
    @Override
    public void onSingleCommodityClick(BLSCloudResourceCommodity commodity, int position) {
        // Navigates only for a non-empty product id, recording the click first.
        String productId = commodity.getProductionInfo().getProductId();
        if (!TextUtils.isEmpty(productId)) {
            trackClickResource(commodity, position);
            JsonObject params = new JsonObject();
            params.addProperty("productId", productId);
            PageManager.getInstance().navigate(getActivity(), "CommodityPage", params);
        }
    }

    /**
     * 神策埋点
     *
     * @param target
     * @param position
     */
    private void trackClickResource(Object target, int position) {
        if (target instanceof BLSCloudShop) {
            BLSCloudShop shop = (BLSCloudShop) target;
            // Shop clicks build a tracking resource of type CS3 that uses the shop code as both
            // code and deploy id.
            BLSCloudResource blsCloudResource = new BLSCloudResource("");
            blsCloudResource.setType("CS3");
            blsCloudResource.setCode(shop.getShopCode());
            blsCloudResource.setDeployId(shop.getShopCode());
            SensorsClickManager.SensorsClickResource(getActivity(), position, blsCloudResource, newCommodityPageKey);

        } else if (target instanceof BLSCloudResourceCommodity) {
            BLSCloudResourceCommodity commodity = (BLSCloudResourceCommodity) target;
            // Commodity clicks reuse the commodity's own resource with the product id as deploy
            // id; without a resource nothing is tracked, though the caller still navigates.
            BLSCloudResource blsCloudResource = commodity.getBlsCloudResource();
            if (blsCloudResource != null) {
                blsCloudResource.setDeployId(commodity.getProductionInfo().getProductId());
                SensorsClickManager.SensorsClickResource(getActivity(), position, commodity.getBlsCloudResource(), newCommodityPageKey);
            }
        }
    }

    private void showEmptyView() {
        if (null == emptyView) {
            // Built once with the new-commodity message and icon, then reused.
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.cs_layout_empty_page, null);
            TextView message = emptyView.findViewById(R.id.empty_tips_tv);
            message.setText(getResources().getString(R.string.cs_empty_new_commodity_text));
            ImageView imageView = emptyView.findViewById(R.id.empty_image_iv);
            imageView.setImageResource(R.drawable.cs_homepage_empty_icon);
        }
        if (newCommodityListAdapter != null) {
            // The adapter's views are cleared whenever the empty state is shown.
            newCommodityListAdapter.clearViews();
        }
        // The header count check stops the empty view being added twice; its height is the screen
        // height minus 160dp.
        if (listView.getHeaderViewsCount() == 1) {
            emptyView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    DisplayUtils.ScreenHeight - DisplayUtils.dip2px(160)));
            listView.addHeaderView(emptyView);
        }
    }

    private void dismissEmptyView() {
        // Removing it returns the header count to 1, so showEmptyView can add it again later.
        if (emptyView != null) {
            listView.removeHeaderView(emptyView);
        }
    }

    /**
     * 关注接口开始请求
     */
    @Override
    public void startClickingUI(MerchantFollowBtnRefactor followView) {
        showLoadingDialog();
    }

    /**
     * 关注接口请求完成
     */
    @Override
    public void endClickingUI(MerchantFollowBtnRefactor followView) {
        hideLoadingDialog();
    }

    /**
     * 隐藏Tab新品上架角标
     */
    public void hideRedIcon() {
        // Runs only while the badge is on; it saves the current value as seen and reports false,
        // and it stays off until showRedPoint finds a different value.
        if (isShowRed) {
            spNameKey = storeCode + storeType + "NewCommodityFragment";
            isShowRed = false;
            if (getActivity() != null) {
                SharedPreferences sp = getActivity().getSharedPreferences(SP_NAME_COMMODITYID, Context.MODE_PRIVATE);
                sp.edit().putString(spNameKey, spNameValue).apply();
                if (mOnNewDataListener != null) {
                    mOnNewDataListener.hasNewData(isShowRed);
                }
            }
        }
    }

    /**
     * 根据已保存的商品ID更新角标
     *
     * @param commodityId
     */
    private void showRedPoint(String commodityId) {
        // A value different from the saved one turns the badge on, for example saved "A1C9" and
        // new "A1D2"; a matching value turns it off only if it was on, and a store with nothing
        // saved yet compares against "".
        spNameKey = storeCode + storeType + "NewCommodityFragment";
        if (getActivity() == null) {
            return;
        }
        SharedPreferences sp = getActivity().getSharedPreferences(SP_NAME_COMMODITYID, Context.MODE_PRIVATE);
        String spValue = sp.getString(spNameKey, "");
        if (commodityId != null && !spValue.equals(commodityId)) {
            isShowRed = true;
            if (mOnNewDataListener != null) {
                mOnNewDataListener.hasNewData(isShowRed);
            }
        } else if (isShowRed) {
            isShowRed = false;
            if (mOnNewDataListener != null) {
                mOnNewDataListener.hasNewData(isShowRed);
            }
        }
    }
}
