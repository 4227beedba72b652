/*
 * Shows a brand's home page: a header with the brand's details and follow button, and a sortable,
 * filterable product list that pulls to refresh and loads further pages as the user scrolls to the
 * bottom. The activity creates a BrandHomePageVM, reads the intent into it, and then reacts only
 * through callbacks on the view model's observable fields and list, posting each update to the UI
 * thread. Sort tabs, the price toggle and the filter drawer change the view model's filtration and
 * ask it to refresh. The callbacks are attached in setListeners before the first data request and
 * detached in onDestroy.
 */
package com.bl.function.brand.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityBrandHomePageBinding;
import com.bl.function.brand.vm.BrandHomePageVM;
import com.bl.function.trade.search.view.activity.SearchPage;
import com.bl.function.trade.search.view.adapter.SearchResultContentAdapter;
import com.bl.function.trade.search.view.fragment.FiltrationFragment;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.PopupWindowHelper;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.util.ColorUtils;
import com.bl.util.DisplayUtils;
import com.bl.util.ImageUtil;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;
import com.dorvenex.service.cloudstore.search.model.BLSCloudFiltration;
import com.dorvenex.service.cloudstore.search.model.BLSSearchResult;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 品牌首页
 */

public class BrandHomePage extends AppCompatActivity implements SearchResultContentAdapter.OnItemClickListener, View.OnClickListener {
    private CsActivityBrandHomePageBinding brandHomePageBinding;
    private BrandHomePageVM brandHomePageVM;

    /**
     * Created with an empty list; its contents come only from resultsCallBack through updateData,
     * together with the next-page flag.
     */
    private SearchResultContentAdapter adapter;
    private PopupWindowHelper popupWindowHelper;
    /**
     * Stays null until the first non-null filtration arrives; after that it is never replaced.
     */
    private FiltrationFragment filterFragment;
    /**
     * Guard against starting a second page request while one is running; set in loadMoreData and
     * cleared when the result list changes or a failure is reported.
     */
    private boolean isLoadingMore;
    /**
     * Created on first use by showLoading and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    @Override
    @EventTrack(params = {"flagValue", "flagType"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brandHomePageBinding = DataBindingUtil.setContentView(this, R.layout.cs_activity_brand_home_page);
        brandHomePageVM = new BrandHomePageVM();
        // The intent must be parsed first, because setViews needs the brand id to pick the follow
        // view model.
        brandHomePageVM.parseIntent(getIntent());
        setViews();
        // The adapter must exist before setListeners, which registers the item click listener on
        // it.
        setAdapter();
        setListeners();
        // Listeners, including the view model callbacks, are attached before the first request, so
        // its results are not missed.
        getData();
        if (!TextUtils.isEmpty(brandHomePageVM.getBrandId())) {
            // The brand id is written back into the intent for analytics only when one was parsed.
            SensorsDataManager.initBrandIdToIntent(getIntent(), brandHomePageVM.getBrandId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the message badge each time the page returns to the foreground.
        brandHomePageBinding.more.tvMsgPoint.refresh(true);
    }

    /**
     * 初始化控件
     */
    private void setViews() {
        // Gives the back-to-top button the list whose scroll position it tracks.
        brandHomePageBinding.backTopBtn.setScrollLayout(brandHomePageBinding.rv);
        brandHomePageBinding.rbDefault.setChecked(true);
        //关注逻辑
        brandHomePageBinding.followButton.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.BrandPage);
        brandHomePageBinding.followButton.setFollowVM(FollowVMManager.getInstance().getBrandFollowVMV2(brandHomePageVM.getBrandId()));
        brandHomePageBinding.empty.emptyImageIv.setImageResource(R.drawable.cs_icon_empty_order);
        brandHomePageBinding.empty.emptyTipsTv.setText("暂无商品");
        // The refresh layout's own load-more is turned off; paging is driven by the list's scroll
        // listener instead.
        brandHomePageBinding.refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 初始化适配器
     */
    private void setAdapter() {
        adapter = new SearchResultContentAdapter(this, new ArrayList<>());
        brandHomePageBinding.rv.setAdapter(adapter);
    }

    /**
     * 初始化监听
     */
    private void setListeners() {
        brandHomePageBinding.backBtn.setOnClickListener(this);
        brandHomePageBinding.brandSearch.setOnClickListener(this);
        brandHomePageBinding.more.ibMore.setOnClickListener(this);
        brandHomePageBinding.rbPrice.setOnClickListener(this);
        brandHomePageBinding.llFilter.setOnClickListener(this);
        brandHomePageBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                brandHomePageVM.refreshAllData();
            }
        });
        brandHomePageBinding.rgItems.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The sort type is the checked button's position within the group, so the order of
                // the buttons in the layout defines the sort codes sent to the view model.
                int sortType = group.indexOfChild(group.findViewById(checkedId));
                //价格排序由rbPrice的点击事件处理
                if (sortType != 3) {
                    // Any non-price tab resets the price arrow to its neutral icon by passing a
                    // value that is neither 3 nor 4.
                    updateRbPriceDrawRight(-1);
                    // The filtration object is changed in place rather than replaced through set,
                    // so this does not fire filtrationCallBack.
                    brandHomePageVM.getFiltration().get().setSortType(sortType);
                    brandHomePageVM.refreshData();
                }
            }
        });
        brandHomePageBinding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Paging starts only when the list has reached its end and is idle or still
                // flinging, not while the finger is dragging.
                if (isScrolledBottom(rv) && (rv.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING
                        || rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)) {
                    //判断列表是否已滑动到最后，并且不在加载更多时
                    if (!isLoadingMore) {
                        // If there is no next page, loadMoreData does nothing and the guard stays
                        // clear, so later bottom scrolls check again.
                        loadMoreData();
                    }
                }
            }
        });
        brandHomePageBinding.abl.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Fraction of the header scrolled away. For example, with a 600 px header and an
            // offset of -300 the fraction is 0.5, and it reaches 1 or more once the header has
            // fully collapsed.
            float percent = Math.abs((float) verticalOffset) / brandHomePageBinding.clHeader.getHeight();
            if (percent >= 1f) {
                // When fully collapsed, the spacer is shown and the search box switches to its
                // alternate background. Below that point the original look is restored.
                brandHomePageBinding.viewSpace.setVisibility(View.VISIBLE);
                brandHomePageBinding.brandSearch.setBackgroundResource(R.drawable.cs_bg_search2);
            } else {
                brandHomePageBinding.viewSpace.setVisibility(View.GONE);
                brandHomePageBinding.brandSearch.setBackgroundResource(R.drawable.cs_bg_search);
            }
            // The back and more icons, the title bar background and the search text colour are
            // each blended between two colours by the same fraction, so they change together as
            // the header scrolls.
            brandHomePageBinding.backBtn.setColorFilter(ColorUtils.getCurrentColor(percent,
                    getResources().getColor(R.color.cs_white), getResources().getColor(R.color.cs_light_black)));
            brandHomePageBinding.more.ibMore.setColorFilter(ColorUtils.getCurrentColor(percent,
                    getResources().getColor(R.color.cs_white), getResources().getColor(R.color.cs_light_black)));
            brandHomePageBinding.titleLayout.setBackgroundColor(
                    ColorUtils.getCurrentColor(percent, getResources().getColor(R.color.cs_transparent), getResources().getColor(R.color.cs_white)));
            brandHomePageBinding.brandSearch.setTextColor(ColorUtils.getCurrentColor(percent, Color.parseColor("#b2ffffff"), Color.parseColor("#3f444444")));
        });
        adapter.setOnItemClickListener(this);
        brandHomePageVM.getBlsBrandInfoObservableField().addOnPropertyChangedCallback(brandDetailCallBack);
        brandHomePageVM.getSearchResults().addOnListChangedCallback(resultsCallBack);
        brandHomePageVM.getHasNextPage().addOnPropertyChangedCallback(hasNextPageCallBack);
        brandHomePageVM.getFiltration().addOnPropertyChangedCallback(filtrationCallBack);
        brandHomePageVM.getShowEmptyView().addOnPropertyChangedCallback(showEmptyViewCallBack);

        brandHomePageVM.getLoading().addOnPropertyChangedCallback(loadingCallBack);
        brandHomePageVM.getSuccess().addOnPropertyChangedCallback(successCallBack);
        brandHomePageVM.getFailure().addOnPropertyChangedCallback(failureCallBack);
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        if (brandHomePageVM.getHasNextPage().get()) {
            // Set before the request so that further scroll events during the request do not start
            // another one.
            isLoadingMore = true;
            BLSSearchResult searchResult = new BLSSearchResult("");
            // A placeholder result of type 2 is appended as the loading footer.
            searchResult.setResultType(2);
            adapter.addLoadingFooter(searchResult);
            // Scrolls down by 50 dp so that the newly added footer comes into view.
            brandHomePageBinding.rv.scrollBy(0, DisplayUtils.dip2px(50));
            //加载更多数据
            brandHomePageVM.loadMoreData();
        }
    }

    /**
     * 判断列表是否已滑动到最后
     */
    private boolean isScrolledBottom(RecyclerView rv) {
        if (rv == null) {
            return false;
        }
        // A zero offset counts as not at the bottom, so a list that has not been scrolled, or is
        // too short to scroll, never triggers paging. For example, with offset 1200, extent 800
        // and range 2000, the sum equals the range and the result is true.
        return rv.computeVerticalScrollOffset() != 0 && (rv.computeVerticalScrollOffset() + rv.computeVerticalScrollExtent() >= rv.computeVerticalScrollRange());
    }

    /**
     * 修改价格箭头
     *
     * @param sortType 排序类型
     */
    private void updateRbPriceDrawRight(int sortType) {
        Drawable drawable;
        switch (sortType) {
            // 3 shows the descending arrow and 4 shows the ascending arrow; any other value, such
            // as the -1 used by the other tabs, shows the neutral icon.
            case 3:
                drawable = getResources().getDrawable(R.drawable.cs_ic_price_des);
                break;
            case 4:
                drawable = getResources().getDrawable(R.drawable.cs_ic_price_asc);
                break;
            default:
                drawable = getResources().getDrawable(R.drawable.cs_ic_price_none);
                break;
        }
        // Only the right-hand compound drawable is set; the other three are cleared.
        brandHomePageBinding.rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 初始化品牌详情
     */
    private Observable.OnPropertyChangedCallback brandDetailCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The sender's value is read when the runnable runs, so it shows the latest
                    // brand rather than the one at notification time.
                    if (sender instanceof ObservableField) {
                        BLSCloudBrand blsCloudBrand = ((ObservableField<BLSCloudBrand>) sender).get();
                        if (!TextUtils.isEmpty(blsCloudBrand.getBrandBackgroundImg())) {
                            FrescoUtils.setSimpleDraweeViewAsImageSize(getResources(), brandHomePageBinding.brandBgImage, blsCloudBrand.getBrandBackgroundImg());
                            try {
                                // Dimming runs after the image request is set up; any exception it
                                // throws is printed and the undimmed image stays.
                                ImageUtil.dimImageView(brandHomePageBinding.brandBgImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            // With no background image, a translucent black fill is used instead.
                            gradientDrawable.setColor(Color.parseColor("#27000000"));
                            brandHomePageBinding.brandBgImage.setImageDrawable(gradientDrawable);
                            brandHomePageBinding.brandBgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                        // Text fields and the logo are filled in either case, after the
                        // background.
                        setBrandDetail(blsCloudBrand);
                    }
                }
            });
        }
    };
    /**
     * 加载更多监听
     */
    private Observable.OnPropertyChangedCallback hasNextPageCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (sender instanceof ObservableBoolean) {
                    }
                }
            });
        }
    };
    /**
     * 设置品牌详情
     */
    private void setBrandDetail(BLSCloudBrand blsCloudBrand) {
        if (!TextUtils.isEmpty(blsCloudBrand.getLogoImgUrl())) {
            // The logo is requested at 66 dp square.
            brandHomePageBinding.brandLogoImage.setController(FrescoUtils.getDraweeControllerBySize(blsCloudBrand.getLogoImgUrl()
                    , DisplayUtils.dip2px(66), DisplayUtils.dip2px(66)));

            // The outline provider is applied whether or not a logo URL exists, so the placeholder
            // gets the same shape.
            FrescoUtils.setOutlineProvider(brandHomePageBinding.brandLogoImage);
        } else {
            FrescoUtils.setOutlineProvider(brandHomePageBinding.brandLogoImage);
        }

        brandHomePageBinding.brandName.setText(blsCloudBrand.getBrandName());

        // Shows the hot count followed by the follow label.
        brandHomePageBinding.followTv.setText(blsCloudBrand.getHotCount() + " 被关注");

        // The description and its icon are hidden or shown together, depending on whether the
        // description is empty.
        if (TextUtils.isEmpty(blsCloudBrand.getBrandDesc())) {
            brandHomePageBinding.brandDesc.setVisibility(View.GONE);
            brandHomePageBinding.imgIcon.setVisibility(View.GONE);
        } else {
            brandHomePageBinding.brandDesc.setVisibility(View.VISIBLE);
            brandHomePageBinding.imgIcon.setVisibility(View.VISIBLE);
            brandHomePageBinding.brandDesc.setText(blsCloudBrand.getBrandDesc());
        }
    }

    /**
     * 筛选界面筛选
     */
    private Observable.OnPropertyChangedCallback filtrationCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (sender instanceof ObservableField) {
                        BLSCloudFiltration blsCloudFiltration = ((ObservableField<BLSCloudFiltration>) sender).get();
                        // Passes the current total count so that a newly created filter panel
                        // starts with the right number; once the panel exists, later filtration
                        // changes do not alter it.
                        addDataForFilterFragment(blsCloudFiltration, brandHomePageVM.getCount());
                    }
                }
            });
        }
    };

    /**
     * 加载更多
     */
    private ObservableList.OnListChangedCallback resultsCallBack = new ObservableList.OnListChangedCallback<ObservableList<BLSBaseModel>>() {
        @Override
        public void onChanged(ObservableList<BLSBaseModel> sender) {
            // The positions passed are placeholders; the insertion handler uses only the list
            // itself.
            onItemRangeInserted(sender, 0, 0);
        }

        @Override
        public void onItemRangeChanged(ObservableList<BLSBaseModel> sender, int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeInserted(ObservableList<BLSBaseModel> sender, int positionStart, int itemCount) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The list has changed, so the paging guard is released and any
                    // pull-to-refresh animation is stopped.
                    isLoadingMore = false;
                    // Also ends the pull-to-refresh animation when a refresh reloads the list.
                    brandHomePageBinding.refreshLayout.finishRefresh();
                    // Insertions, removals and whole-list changes update the list. The adapter
                    // receives the whole list and the next-page flag.
                    adapter.updateData(sender, brandHomePageVM.getHasNextPage().get());
                    //设置列表总数
                    if (filterFragment != null) {
                        // The filter panel's total is kept in step with each list update once the
                        // panel exists.
                        filterFragment.setTotalCount(brandHomePageVM.getCount());
                    }
                }
            });

        }

        @Override
        public void onItemRangeMoved(ObservableList<BLSBaseModel> sender, int fromPosition, int toPosition, int itemCount) {

        }

        @Override
        public void onItemRangeRemoved(ObservableList<BLSBaseModel> sender, int positionStart, int itemCount) {
            onItemRangeInserted(sender, positionStart, 0);
        }
    };

    private Observable.OnPropertyChangedCallback showEmptyViewCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            ObservableBoolean observable1 = (ObservableBoolean) observable;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the empty view when the flag is true and hides it otherwise; the flag
                    // is read inside the runnable, so the latest value wins.
                    brandHomePageBinding.empty.emptyLayout.setVisibility(observable1.get() ? View.VISIBLE : View.GONE);
                }
            });
        }
    };

    /**
     * 侧滑筛选
     */
    private void addDataForFilterFragment(BLSCloudFiltration blsCloudFiltration, int totalCount) {
        // The panel is built only once; later calls with a panel already present do nothing.
        if (filterFragment == null) {
            try {
                if (blsCloudFiltration == null) {
                    // A null filtration returns without creating the panel, so a later non-null
                    // one can still create it.
                    return;
                }
                filterFragment = FiltrationFragment.newInstance(blsCloudFiltration, totalCount);
                ViewGroup.LayoutParams layoutParams = brandHomePageBinding.flFilter.getLayoutParams();
                // The drawer container takes 90% of the screen width, for example 972 px on a 1080
                // px screen.
                layoutParams.width = (int) (DisplayUtils.ScreenWidth * 0.9f);
                brandHomePageBinding.flFilter.setLayoutParams(layoutParams);
                filterFragment.setOnFiltrationListener(new FiltrationFragment.OnFiltrationListener() {
                    @Override
                    public void filtrate(BLSCloudFiltration blsCloudFiltration, Map<String, List<String>> map) {
                        //筛选回调
                        brandHomePageVM.onFilter(blsCloudFiltration, map);
                        brandHomePageBinding.drawerLayout.closeDrawer(Gravity.RIGHT);
                        setRbFilter(blsCloudFiltration, map);
                        brandHomePageVM.refreshData();
                    }
                });
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.flFilter, filterFragment);
                // Allowing state loss lets the panel be added even if the view model reports after
                // the activity's state has been saved.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @param brandCategoryValueMap 品牌类别
     */
    private void setRbFilter(BLSCloudFiltration cloudFiltration, Map<String, List<String>> brandCategoryValueMap) {
        // A null or empty category map counts as no category filter.
        boolean mapFiltrated = brandCategoryValueMap != null && brandCategoryValueMap.size() != 0;
        // Any nonzero promotion, stock or price bound marks the filter as applied. For example, a
        // minimum price of 0 and a maximum of 100 still counts as filtered.
        boolean cloudFiltrationFiltrated = cloudFiltration.getPromotionFlag() != 0
                || cloudFiltration.getStockFlag() != 0
                || cloudFiltration.getMinPrice() != 0
                || cloudFiltration.getMaxPrice() != 0;
        //如果筛选参数发生变化，则选中状态显示为已筛选，否则为未筛选
        boolean isFiltrated = mapFiltrated || cloudFiltrationFiltrated;
        brandHomePageBinding.rbFilter.setChecked(isFiltrated);

    }

    /**
     * 获取数据
     */
    private void getData() {
        brandHomePageVM.initData();
    }

    @Override
    public void onBackPressed() {
        // An open filter drawer is closed first; only when it is closed does back leave the page.
        if (brandHomePageBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            brandHomePageBinding.drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the same eight callbacks that setListeners attached, so the view model stops
        // calling into this activity's views.
        brandHomePageVM.getBlsBrandInfoObservableField().removeOnPropertyChangedCallback(brandDetailCallBack);
        brandHomePageVM.getSearchResults().removeOnListChangedCallback(resultsCallBack);
        brandHomePageVM.getHasNextPage().removeOnPropertyChangedCallback(hasNextPageCallBack);
        brandHomePageVM.getFiltration().removeOnPropertyChangedCallback(filtrationCallBack);
        brandHomePageVM.getShowEmptyView().removeOnPropertyChangedCallback(showEmptyViewCallBack);

        brandHomePageVM.getLoading().removeOnPropertyChangedCallback(loadingCallBack);
        brandHomePageVM.getSuccess().removeOnPropertyChangedCallback(successCallBack);
        brandHomePageVM.getFailure().removeOnPropertyChangedCallback(failureCallBack);
    }

    @Override
    public void onItemClick(BLSSearchResult blsSearchResult, int position, int type) {
        try {
            JsonObject jsonObject = new JsonObject();
            // Type 0 opens the product page by product id, and type 1 opens the promotion page by
            // promotion id; other types are ignored.
            if (type == 0) {
                jsonObject.addProperty("productId", blsSearchResult.getResultCommodity().getProductionInfo().getProductId());
                PageManager.getInstance().navigate(this, "CommodityPage", jsonObject);
            } else if (type == 1) {
                jsonObject.addProperty("mktPromotionId", blsSearchResult.getResultMktPromotion().getMktPromotionId());
                PageManager.getInstance().navigate(this, "YgActivityDetails", jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            PageManager.getInstance().back(this, null, null);
        } else if (id == R.id.brandSearch) {
            //调转至品牌商的搜索页面
            PageManager.getInstance().navigate(this, "SearchPage",
                    SearchPage.getSearchPageParams(null, brandHomePageVM.getStoreType(), brandHomePageVM.getStoreCode(), null, brandHomePageVM.getBrandId()));
        } else if (id == R.id.ibMore) {
            if (popupWindowHelper == null) {
                // Created on the first tap and reused, so later taps show the same popup again.
                popupWindowHelper = new PopupWindowHelper(this, PopupWindowHelper.POPUP_TYPE_NORMAL, "BrandHomePage");
            }
            popupWindowHelper.showAsDropdown(brandHomePageBinding.more.ibMore);
        } else if (id == R.id.rbPrice) {
            // The price control toggles between 4 and 3, and from any other sort it starts at 4.
            // For example, the first tap from the default tab gives 4 with the ascending arrow,
            // and the next tap gives 3 with the descending arrow.
            BLSCloudFiltration filtration = brandHomePageVM.getFiltration().get();
            if (filtration.getSortType() == 3) {
                filtration.setSortType(4);
            } else if (filtration.getSortType() == 4) {
                filtration.setSortType(3);
            } else {
                filtration.setSortType(4);
            }
            updateRbPriceDrawRight(filtration.getSortType());
            // The new sort type is already in the shared filtration object, so the refresh uses
            // it.
            brandHomePageVM.refreshData();
        } else if (id == R.id.llFilter) {
            //筛选
            brandHomePageBinding.drawerLayout.openDrawer(Gravity.RIGHT);
        }

    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.show();
    }

    private void cancelLoading() {
        // Dismisses only a dialog that exists and is showing, so it is harmless to call before any
        // loading has started.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private Observable.OnPropertyChangedCallback loadingCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any change to the loading flag shows the dialog, whatever its new value. It
                    // is dismissed when the success or failure flag changes.
                    showLoading();
                }
            });

        }
    };
    private Observable.OnPropertyChangedCallback successCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Success does not clear the paging guard; that happens when the result list
                    // itself changes.
                    cancelLoading();
                    brandHomePageBinding.refreshLayout.finishRefresh();
                }
            });

        }
    };
    private Observable.OnPropertyChangedCallback failureCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int i) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cancelLoading();
                    // Clearing the guard here lets the next bottom scroll retry a failed page
                    // load.
                    isLoadingMore = false;
                    brandHomePageBinding.refreshLayout.finishRefresh();
                    ObservableField observableField = (ObservableField) sender;
                    // The failure field is expected to hold an exception, which decides whether
                    // the user is sent to the login page.
                    Exception exception = (Exception) observableField.get();
                    RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, BrandHomePage.this);
                }
            });
        }
    };

}
