/*
 * Shows one shop's home page: a shop header on top of two swipeable tabs, goods at index 0 and a
 * dynamic feed at index 1, with a right-side filter drawer. onCreate binds the views, reads
 * shopCode from the JSON "params" extra, builds both tab fragments and wires the listeners. Once
 * the goods fragment reports its view is created, the header fragment is added. The header then
 * hands back the shop through getShop, which fills the store codes and starts the filtration
 * query. The sort, filter and search-tag state (filtration, selectedFilterTagList,
 * searchTagIdList) lives here and is pushed to the single IFilterListener after each change, while
 * pull-to-refresh and load-more go to whichever tab is showing.
 */
package com.bl.function.trade.store.view.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bl.cloudstore.R;
import com.bl.context.SearchContext;
import com.bl.context.ShopContext;
import com.bl.context.UserInfoContext;
import com.bl.function.message.NewNotificationIcon;
import com.bl.function.trade.search.view.activity.SearchPage;
import com.bl.function.trade.search.view.fragment.FiltrationFragment;
import com.bl.function.trade.store.view.adapter.ContentViewPagerAdapter;
import com.bl.function.trade.store.view.fragment.DynamicFragment;
import com.bl.function.trade.store.view.fragment.FeedBaseFragment;
import com.bl.function.trade.store.view.fragment.ShopCommodityFragment;
import com.bl.function.trade.store.view.fragment.ShopHeaderFragment;
import com.bl.toolkit.ContactGoodsGuideHelper;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.PopupWindowHelper;
import com.bl.toolkit.loginCheck.ReqLogin;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.bl.util.DisplayUtils;
import com.bl.util.ExceptionUtil;
import com.bl.util.KeyboardUtil;
import com.bl.widget.BGAFixedIndicator;
import com.bl.widget.BackTopButton;
import com.bl.widget.StoreCardMsgTextView;
import com.bl.widget.refreshlayout.BGACircleNormalRefreshViewHolder;
import com.bl.widget.refreshlayout.BGARefreshLayout;
import com.bl.widget.refreshlayout.BGARefreshNormalType;
import com.bl.widget.refreshlayout.BGAStickyNavLayout;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.util.BLSStringUtil;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSSearchTag;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.search.model.BLSCloudFiltration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 名称：店铺首页
 */
public class ShopHomePage extends AppCompatActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
        View.OnClickListener
        ,ViewPager.OnPageChangeListener
        , FiltrationFragment.OnFiltrationListener
        , ShopCommodityFragment.ISearchTagListener
        , ShopHeaderFragment.OnTotalHeightListener,
        FeedBaseFragment.OnNewDataListener, BGAFixedIndicator.OnFiltrationClickListener, BGAFixedIndicator.OnSearchTagClickListener,
        ShopHeaderFragment.IShopInfo,ShopCommodityFragment.IViewCreateListener {

    /**
     * Sticky scroll container; the y it reports in onLocationChange switches the top bar between
     * its transparent and opaque styles.
     */
    private BGAStickyNavLayout navLayout;
    private ImageButton ibMore;
    private NewNotificationIcon tvMsgPoint;
    /**
     * Created on the first ibMore click and reused for later clicks.
     */
    private PopupWindowHelper popupWindowHelper;

    private DrawerLayout drawerLayout;
    private ImageView backBtn,backBlackBtn;
    private BGARefreshLayout mRefreshLayout;
    private FrameLayout shopLayout;
    private ViewPager mContentVp;
    private BGAFixedIndicator mIndicator;
    /**
     * The array index is the ViewPager page: 0 holds shopCommodityFragment and 1 holds
     * dynamicFragment. The refresh switches and onPageSelected rely on this order for their casts
     * and cases.
     */
    private Fragment[] mFragments;
    private ShopCommodityFragment shopCommodityFragment;
    private ShopHeaderFragment shopHeaderFragment;
    private DynamicFragment dynamicFragment;
    private TextView shopSearch;
    private StoreCardMsgTextView shoppingCartNotification;
    /**
     * Tab titles, matched by index with mFragments and passed together to the pager adapter.
     */
    private String[] mTitles;
    private FiltrationFragment filterFragment;
    private BackTopButton backTopButton;


    private LinearLayout shopHeaderLayout;
    /**
     * Tag selection last delivered by FiltrationFragment.filtrate. It stays null until then and is
     * forwarded as-is on every filterInfo call.
     */
    private Map<String, List<String>> selectedFilterTagList;
    /**
     * Index of the selected page, kept by onPageSelected; hasNewData reads it to tell whether the
     * feed tab is showing.
     */
    private int position = 0;
    /**
     * The only receiver of filter changes, set through setOnFilterListener; while it is null,
     * changes are only stored here.
     */
    private IFilterListener mIFilterListener;
    /**
     * Holds at most one search tag id, because onTagClick clears it before adding; it is null when
     * no tag is chosen.
     */
    private List<String> searchTagIdList;
    /**
     * Set once the filter fragment has been added to flFilter, so it is never added twice.
     */
    private boolean isSetFilterData = false;
    /**
     * Null until the getFiltration result arrives; later replaced by filtrate and changed in place
     * by the sort clicks.
     */
    private BLSCloudFiltration filtration;
    /**
     * Latest item count from the goods fragment's filter callback; it is reused when the
     * indicator's filter button opens the drawer.
     */
    private int totalCount = 0;
    private Handler mHanlder = new Handler();

    /**
     * Comes only from the intent; storeType, storeCode and storeName stay null until getShop fills
     * them.
     */
    private String shopCode;
    private String storeType;
    private String storeCode;
    private String storeName;
    private BLSCloudShop cloudShop;

    /**
     * Last scroll offset reported by navLayout.
     */
    private int locationY = 0;
    private SimpleDraweeView shopBackgroud;


    /**
     * Each clickable view gets a String tag because onClick switches on the tag; a registered view
     * without one would make that switch throw on null.
     */
    @Override
    @EventTrack(params = {"flagValue","flagType"})
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_shop_home_page_new);

        ibMore = findViewById(R.id.ibMore);
        tvMsgPoint = findViewById(R.id.tvMsgPoint);
        ibMore.setOnClickListener(this);
        ibMore.setTag("ibMore");

        navLayout = findViewById(R.id.navLayout);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // Locked closed so an edge swipe cannot open the filter drawer; only openDrawer calls open
        // it, and the drawer listener unlocks it while it is open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        backBtn = (ImageView) findViewById(R.id.back_btn);
        backBlackBtn = (ImageView) findViewById(R.id.back_black_btn);

        backBlackBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        // Both back buttons share one tag and so run the same onClick branch; only one of them is
        // visible at a time.
        backBtn.setTag("back_btn");
        backBlackBtn.setTag("back_btn");

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshViewHolder(new BGACircleNormalRefreshViewHolder(this, true, BGARefreshNormalType.TYPE_TRANSPARENT));

        backTopButton = findViewById(R.id.back_top_btn);
        shopSearch = (TextView) findViewById(R.id.shop_search);
        shopSearch.setOnClickListener(this);
        shopSearch.setTag("shop_search");

        // The view is looked up twice, once for the listener and once for the tag.
        findViewById(R.id.shop_cart_tv).setOnClickListener(this);
        findViewById(R.id.shop_cart_tv).setTag("shop_cart_tv");

        shoppingCartNotification = (StoreCardMsgTextView) findViewById(R.id.shop_cart_notification);

        findViewById(R.id.shop_contact_tv).setOnClickListener(this);
        findViewById(R.id.shop_contact_tv).setTag("shop_contact_tv");

        mContentVp = (ViewPager) findViewById(R.id.vp_viewpager_content);

        mIndicator = (BGAFixedIndicator) findViewById(R.id.indicator);

        shopLayout = (FrameLayout) findViewById(R.id.frame_shop_header);

        shopBackgroud = findViewById(R.id.shop_bg);
        // The background is one third of the screen width tall, for example 360 px on a 1080 px
        // wide screen. The same value is the scroll threshold in onLocationChange and the image
        // height requested in getShop.
        shopBackgroud.getLayoutParams().height = DisplayUtils.ScreenWidth/3;

        shopHeaderLayout = findViewById(R.id.shop_home_header_layout);

        // getParseIntent runs first so that shopCode is set before initShopCodeToIntent below uses
        // it.
        getParseIntent();
        initContent();
        setListener();

        SensorsDataManager.initShopCodeToIntent(getIntent(),shopCode);
    }

    /**
     * Hides the goHome_ll view; it is called from getShop once a shop arrives.
     */
    private void showGoHome(){
        View goHome = findViewById(R.id.goHome_ll);
        goHome.setVisibility(View.GONE);
    }


    /**
     * Gson returns null for a missing extra, so obj can be null and each use is guarded. A
     * shopCode key is read as a string. Resource tracking is set up only when resourceId,
     * resourceType and deployId are all present; each of them that holds JSON null becomes "". For
     * example, {"resourceId":null,"resourceType":"t","deployId":"d"} gives code "", type "t" and
     * deployId "d".
     */
    private void getParseIntent(){
        String objStr = getIntent().getStringExtra("params");
        JsonObject obj = new Gson().fromJson(objStr, JsonObject.class);
        if(obj!=null && obj.has("shopCode"))
            shopCode = obj.get("shopCode").getAsString();

        if(obj!=null && obj.has("resourceId") && obj.has("resourceType") && obj.has("deployId")){
            BLSCloudResource bls = new BLSCloudResource("resource");
            bls.setCode( obj.get("resourceId").isJsonNull()?"":obj.get("resourceId").getAsString());
            bls.setType( obj.get("resourceType").isJsonNull()?"":obj.get("resourceType").getAsString());
            bls.setDeployId(obj.get("deployId").isJsonNull()?"":obj.get("deployId").getAsString());
            SensorsResourceContext.getInstance().initCloudResource(bls);
        }
    }


    /**
     * Called through setViewCreate, so the header is added only after the goods fragment's view
     * exists. The header fragment reports back through onTotalHeight and getShop.
     */
    private void initHeader() {
        shopHeaderFragment = new ShopHeaderFragment();
        shopHeaderFragment.setOnTotalHeightListener(this);
        shopHeaderFragment.setShopInfoListener(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frame_shop_header, shopHeaderFragment);
        fragmentTransaction.commit();
    }


    /**
     * Builds the two tab fragments and their callbacks before the adapter is set, so that both are
     * fully wired when the pager first shows them.
     */
    private void initContent() {
        mFragments = new Fragment[2];
        shopCommodityFragment = new ShopCommodityFragment();
        mFragments[0] = shopCommodityFragment;

        // The goods fragment asks for the drawer here. The count is kept for later, and opening
        // the drawer also adds the filter fragment or updates its count.
        shopCommodityFragment.setOnShowFilterListener(new ShopCommodityFragment.IShowFilterListener() {
            @Override
            public void setFilter(boolean show, int count) {
                totalCount = count;
                if (show) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    setDataForFilterFragment(totalCount);
                } else {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
            }
        });

        // Points the back-to-top button at the goods list's scroll view as soon as the fragment
        // offers it.
        shopCommodityFragment.setOnShowButtonListener(new FeedBaseFragment.OnShowButtonListener() {
            @Override
            public void show(ViewGroup scrollView) {
                if (backTopButton != null) {
                    backTopButton.setScrollLayout(scrollView);
                }
            }
        });

        shopCommodityFragment.setOnViewCreateListener(this);

        shopCommodityFragment.setSearchTagListener(this);

        dynamicFragment = new DynamicFragment();
        dynamicFragment.setOnNewDataListener(this);
        mFragments[1] = dynamicFragment;

        mTitles = new String[2];
        mTitles[0] = "商品";
        mTitles[1] = "动态";

        // With only two pages, an offscreen limit of 2 keeps both fragments alive when the user
        // switches tabs.
        mContentVp.setAdapter(new ContentViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mContentVp.setOffscreenPageLimit(2);
        mContentVp.setOnPageChangeListener(this);
        mIndicator.setType(2000);
        // These are the same red-point calls that hasNewData repeats when the feed reports new
        // data.
        mIndicator.setShowPosition(1);
        mIndicator.setShowRedPoint(true);

        // Starts the indicator on page 0 and ties it to the pager.
        mIndicator.initData(0, mContentVp);
        mIndicator.setOnFiltrationClickListener(this);
        mIndicator.setOnSearchTagClickListener(this);

    }

    /**
     * 初始化筛选内容
     */
    private void setDataForFilterFragment(int totalCount) {
        // The filter fragment is added at most once; later calls only update its count. Until the
        // filter data has arrived nothing is added, so a later call can still add it.
        if (!isSetFilterData) {
            // If the filtration query has not finished, nothing is added and the drawer opens
            // without content. A later call adds the fragment once the data is there.
            if (filtration != null) {
                filterFragment = FiltrationFragment.newInstance(filtration, totalCount);
                filterFragment.setOnFiltrationListener(this);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.flFilter, filterFragment);
                fragmentTransaction.commit();
                isSetFilterData = true;
            }
        } else {
            if (filterFragment!=null)
                filterFragment.setTotalCount(totalCount);
        }
    }

    /**
     * Sets the refresh delegate and the drawer and scroll listeners; it must run after the views
     * are bound in onCreate.
     */
    private void setListener() {
        mRefreshLayout.setDelegate(this);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // While the drawer is open it is unlocked so it can be swiped shut; on close it is
                // locked again, and the soft keyboard is dismissed with it.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                KeyboardUtil.closeSoftKeyboard(ShopHomePage.this);
            }
        });

        navLayout.setOnLayoutChangeListener(new BGAStickyNavLayout.LayoutChangeListener() {
            @Override
            public void onLocationChange(int y) {
                locationY = y;
                // Past one third of the screen width, which is the background image's height, the
                // bar turns opaque with dark icons. For example, on a 1080 px screen y = 361
                // switches to the opaque style, while y = 360 keeps the transparent one.
                if(y > DisplayUtils.ScreenWidth/3){
                    shopHeaderLayout.setBackgroundColor(getResources().getColor(R.color.cs_white));
                    backBtn.setVisibility(View.GONE);
                    backBlackBtn.setVisibility(View.VISIBLE);
                    ibMore.setColorFilter(Color.parseColor("#383838"));
                    shopSearch.setBackground(getResources().getDrawable(R.drawable.cs_bg_search2));
                    shopSearch.setTextColor(Color.parseColor("#3f444444"));
                }else{
                    shopHeaderLayout.setBackgroundColor(getResources().getColor(R.color.cs_transparent));
                    backBtn.setVisibility(View.VISIBLE);
                    backBlackBtn.setVisibility(View.GONE);
                    ibMore.setColorFilter(Color.parseColor("#00000000"));
                    shopSearch.setBackground(getResources().getDrawable(R.drawable.cs_bg_search));
                    shopSearch.setTextColor(Color.parseColor("#b2ffffff"));
                }
            }
        });
    }


    /**
     * Needs storeType and storeCode, so it runs from getShop after they are set. The member token
     * is sent when a user is logged in, and null otherwise.
     */
    private void getFiltration() {
        SearchContext.getInstance().querySearchOrCategoryFiltration(shopCode, storeType,
                storeCode,
                null,
                null,
                null,
                null,
                UserInfoContext.getInstance().getUser() == null ? null : UserInfoContext.getInstance().getUser().getMemberToken())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(final Object o) {
                        // The result is stored on the UI thread, where the click and drawer
                        // handlers that read filtration also run.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (o != null) {
                                    filtration = (BLSCloudFiltration) o;
                                    // Each fresh result starts with sort type 2 before any sort
                                    // click changes it.
                                    filtration.setSortType(2);
                                }
                            }
                        });
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(final Object o) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The error object is cast to Exception, and its message is shown
                                // as a short toast.
                                Toast.makeText(ShopHomePage.this, ExceptionUtil.getMsgOfException((Exception)o), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return null;
                    }
                });
    }


    /**
     * The refresh gesture belongs to this activity, but the work goes to the fragment of the page
     * currently shown.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        switch (mContentVp.getCurrentItem()) {
            case 0:
                shopCommodityFragment.onBGARefreshLayoutBeginRefreshing(refreshLayout);
                break;
            case 1:
                dynamicFragment.onBGARefreshLayoutBeginRefreshing(refreshLayout);
                break;
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        switch (mContentVp.getCurrentItem()) {
            case 0:
                return shopCommodityFragment.onBGARefreshLayoutBeginLoadingMore(refreshLayout);

            case 1:
                return dynamicFragment.onBGARefreshLayoutBeginLoadingMore(refreshLayout);
        }
        // Any page index other than 0 or 1 starts no load-more and returns false.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The message dot refreshes on every return to the page.
        if(tvMsgPoint != null)
            tvMsgPoint.refresh(true);

    }

    /**
     * Only does something after getShop has stored cloudShop; before that the cart badge is left
     * as it is.
     */
    private void refreshStoreCardMsg() {
        if (cloudShop != null)
            shoppingCartNotification.resume(cloudShop.getStoreCode(), cloudShop.getStoreType());
    }

    /**
     * 停止刷新
     */
    public void endRefreshing() {
        mRefreshLayout.endRefreshing();
    }

    /**
     * 停止加载更多
     */
    public void endLoadingMore() {
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onClick(View v) {
        // The keys are the tags set in onCreate; a tag with no case is ignored.
        switch ((String) v.getTag()) {
            case "back_btn":
                PageManager.getInstance().back(this, null,null);
                break;
            case "ibMore":
                if (popupWindowHelper == null) {
                    popupWindowHelper = new PopupWindowHelper(this, PopupWindowHelper.POPUP_TYPE_NORMAL, "ShopHomepage");
                }
                popupWindowHelper.showAsDropdown(ibMore);
                break;
            case "shop_search":
                // Search opens only after getShop has supplied storeType and storeCode alongside
                // shopCode; before that the tap does nothing.
                if(TextUtils.isEmpty(shopCode) || TextUtils.isEmpty(storeType) || TextUtils.isEmpty(storeCode))
                    break;

                SensorsClickManager.SensorsClickButton(this,0,"搜索入口","", PVPageNameUtils.getSensorsPVName("ShopHomepage"));
                PageManager.getInstance().navigate(this, "SearchPage",
                        SearchPage.getSearchPageParams(shopCode, storeType, storeCode));

                break;
            case "shop_category_tv":
                // Sends the same three shop identifiers that search uses.
                JsonObject params = new JsonObject();
                params.addProperty("shopCode", shopCode);
                params.addProperty("storeType", storeType);
                params.addProperty("storeCode", storeCode);
                PageManager.getInstance().navigate(this, "ShopCommodityCategory",params);
                break;
            case "shop_cart_tv":
                goShopCart();
                break;
            case "shop_contact_tv":
                contactCustomSupport();
                break;

        }
    }

    @ReqLogin
    private void contactCustomSupport(){
        // Passes the cached shop and the current user's member id and token to the contact helper.
        new ContactGoodsGuideHelper().shopContact(ShopHomePage.this,cloudShop,UserInfoContext.getInstance().getUser().getMemberId(),UserInfoContext.getInstance().getUser().getMemberToken(),0, true);
    }


    @ReqLogin
    private void goShopCart(){
        // Before getShop has run there is no shop to open a cart for, so the tap neither tracks
        // nor navigates.
        if (cloudShop != null) {
            SensorsClickManager.SensorsClickButton(this,0,"门店购物袋","",PVPageNameUtils.getSensorsPVName("ShopHomepage"));
            JsonObject params = new JsonObject();
            params.addProperty("storeCode", cloudShop.getStoreCode());
            params.addProperty("storeType", cloudShop.getStoreType());
            PageManager.getInstance().navigate(this, "ShopCartPage", params);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored first so that hasNewData sees the new page straight away.
        this.position = position;
        Log.d(ShopHomePage.class.getSimpleName(), "name --> " + mFragments[position].getClass().getSimpleName());
        if (position == 0) {
            if (backTopButton != null)
                backTopButton.setScrollLayout(((ShopCommodityFragment) mFragments[position]).getScrollView());

            if (mIndicator != null)
                mIndicator.updateData(position);
        }

        if (position == 1) {
            // Entering the feed tab clears its red icon.
            dynamicFragment.hideRedIcon();
            if (backTopButton != null) {
                // If the feed's list view does not exist yet, the back-to-top button keeps its
                // previous scroll target.
                if (((DynamicFragment) mFragments[position]).getListView() != null)
                    backTopButton.setScrollLayout(((DynamicFragment) mFragments[position]).getListView());
            }

            if (mIndicator != null)
                mIndicator.updateData(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void filtrate(BLSCloudFiltration filtrationEntity, Map<String, List<String>> selectedFilterTagList) {
        // Keeps the drawer's result so that later sort and tag clicks resend the same filter
        // choices along with their own change.
        this.selectedFilterTagList = selectedFilterTagList;
        this.filtration = filtrationEntity;
        if (mIFilterListener != null)
            mIFilterListener.filterInfo(filtrationEntity, selectedFilterTagList, searchTagIdList);
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void setSearchTag(List<BLSSearchTag> tags) {
        if (mIndicator != null)
            mIndicator.setSearchTag(tags);
    }

    /**
     * When the feed tab is already showing and new data arrives, only its red icon is hidden and
     * the indicator is left alone. Otherwise the red point on tab 1 follows hasNew. For example,
     * on page 0 hasNew = true shows the point, and hasNew = false hides it.
     */
    @Override
    public void hasNewData(boolean hasNew) {
        if (mIndicator != null) {
            if (position == 1 && dynamicFragment != null && hasNew) {
                dynamicFragment.hideRedIcon();
                return;
            }
            mIndicator.setShowRedPoint(hasNew);
            mIndicator.setShowPosition(1);
            mIndicator.updateData(position);
        }
    }

    @Override
    public void onTotalHeight(int total) {
    }

    /**
     * Types 1 and 2 store upordown directly as the sort type. Type 3 stores it and then swaps 3
     * and 4, so upordown 3 becomes sort 4, 4 becomes 3, and 5 stays 5. Type 4 opens the filter
     * drawer with the last totalCount. Every branch does nothing before the filtration has
     * arrived, and other type values are ignored.
     */
    @Override
    public void onClick(int type, int upordown) {
        switch (type) {
            case 1:
                if (filtration != null) {
                    filtration.setSortType(upordown);
                    if (mIFilterListener != null)
                        mIFilterListener.filterInfo(filtration, selectedFilterTagList, searchTagIdList);
                }
                break;
            case 2:
                if (filtration != null) {
                    filtration.setSortType(upordown);
                    if (mIFilterListener != null)
                        mIFilterListener.filterInfo(filtration, selectedFilterTagList, searchTagIdList);
                }
                break;
            case 3:
                if (filtration != null) {
                    filtration.setSortType(upordown);
                    if (filtration.getSortType() == 3)
                        filtration.setSortType(4);
                    else if (filtration.getSortType() == 4)
                        filtration.setSortType(3);
                    if (mIFilterListener != null)
                        mIFilterListener.filterInfo(filtration, selectedFilterTagList, searchTagIdList);
                }
                break;
            case 4:
                if (filtration != null) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    setDataForFilterFragment(totalCount);
                }
                break;
        }
    }

    @Override
    public void onTagClick(BLSSearchTag tag,int position) {

        // Tracking needs both a shopCode and a non-empty tag title; the title is sent as the
        // resource deployId.
        if(tag != null){
            if(!TextUtils.isEmpty(shopCode)
                    && !TextUtils.isEmpty(tag.getSearchTagTitle())){
                BLSCloudResource bls = new BLSCloudResource("");
                bls.setType("Csshop1");
                bls.setCode(shopCode);
                bls.setDeployId(tag.getSearchTagTitle());
                SensorsResourceContext.getInstance().initCloudResource(bls);
                SensorsClickManager.SensorsClickResource(ShopHomePage.this,0,bls,"ShopHomepage");
            }

        }

        // A null tag clears the tag filter. Otherwise the list is reset to hold just this tag's
        // id, so tags never pile up.
        if (tag == null)
            searchTagIdList = null;
        else {
            if (searchTagIdList == null)
                searchTagIdList = new ArrayList<>();
            searchTagIdList.clear();
            searchTagIdList.add(tag.getSearchTagId());
        }
        // The change is pushed even when filtration is still null, so the listener must allow a
        // null filtration.
        if (mIFilterListener != null)
            mIFilterListener.filterInfo(filtration, selectedFilterTagList, searchTagIdList);

    }

    /**
     * Gets the full current filter state on each change: the filtration with its sort type, the
     * drawer's tag selection, and the single search tag id or null.
     */
    public interface IFilterListener {
        void filterInfo(BLSCloudFiltration filtration, Map<String, List<String>> selectedFilterTagList, List<String> searchTagIdList);
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnFilterListener(IFilterListener mIFilterListener) {
        this.mIFilterListener = mIFilterListener;
    }

    /**
     * A null shop is ignored. Otherwise the shop is cached, the store fields are filled, and the
     * store codes are published.
     */
    @Override
    public void getShop(BLSCloudShop cloudShop) {
        if(cloudShop != null){
            this.cloudShop = cloudShop;
            storeType = cloudShop.getStoreType();
            storeCode = cloudShop.getStoreCode();
            storeName = cloudShop.getStoreName();

            // Shared through ShopContext while this page lives; onDestroy clears it.
            ShopContext.getInstance().setCloudShop(cloudShop);
            // Must follow the store field updates above, because the query reads storeType and
            // storeCode.
            getFiltration();
            refreshStoreCardMsg();

            showGoHome();
            // Returns early when BLSStringUtil.checkNull flags the image value, so no background
            // is loaded.
            if(BLSStringUtil.checkNull(cloudShop.getShopBackgroundImg()))
                return;
            // The image is requested at screen width by one third of it, the same size as the
            // background view set in onCreate.
            shopBackgroud.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(cloudShop.getShopBackgroundImg()),DisplayUtils.ScreenWidth,DisplayUtils.ScreenWidth/3));
        }

    }

    @Override
    public void setViewCreate() {
        // Runs when the goods fragment reports its view is created, which puts off adding the
        // header until then.
        initHeader();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first; only a second press leaves the page.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared shop so that it does not outlive this page.
        ShopContext.getInstance().setCloudShop(null);
    }

    /**
     * Returns null until getShop has received a shop.
     */
    public BLSCloudShop getCloudShop() {
        return cloudShop;
    }
}
