/*
 * Builds a store's shopping home page: a header fragment, a CMS navigation bar, a tab indicator
 * and a ViewPager of feed fragments, all inside a sticky-nav pull-to-refresh layout. onCreateView
 * binds the layout, registers callbacks on the ShoppingPageVM's observable fields, restores saved
 * store data and asks the URL parser for a store, falling back to a store-list query when none is
 * returned. A new cloud store caches its code and type, then requests the gift pack and the home
 * template. The template's component map sets up the tabs, the navigation bar and the header. The
 * tab indicator's result() builds one fragment per tab, and the refresh and load-more gestures are
 * routed to the fragment of the current page. storeCode and storeType are shared by the header,
 * the feed fragments, the search entry and tracking.
 */
package com.bl.function.trade.store.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsFragmentShoppingBinding;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.search.view.activity.SearchPage;
import com.bl.function.trade.store.cms.cmsNavigationBar.OnCMSNavigationBarClickListener;
import com.bl.function.trade.store.view.ObtainStoreCallBack;
import com.bl.function.trade.store.view.adapter.ContentViewPagerAdapter;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.bl.function.trade.store.view.component.TabComponent;
import com.bl.function.trade.store.vm.ShoppingPageVM;
import com.bl.permission.aop.IPermissionRefuseListener;
import com.bl.permission.aop.PermissionAnnotation;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.util.BLCloudUrlParser;
import com.bl.util.DisplayUtils;
import com.bl.widget.BackTopButton;
import com.bl.widget.LoadingDialog;
import com.bl.widget.refreshlayout.BGACircleNormalRefreshViewHolder;
import com.bl.widget.refreshlayout.BGARefreshLayout;
import com.bl.widget.refreshlayout.BGARefreshNormalType;
import com.bl.widget.refreshlayout.BGAStickyNavLayout;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudComponent;
import com.dorvenex.service.cloudstore.homepage.model.BLSNewGiftPack;
import com.dorvenex.service.cloudstore.homepage.model.BLSTab;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店购物首页：头部模板、导航栏与tab内容页
 */
public class ShoppingFragment extends Fragment implements ViewPager.OnPageChangeListener, BGARefreshLayout.BGARefreshLayoutDelegate
        , ShoppingHeaderFragment.OnLayoutListener
        , FeedBaseFragment.OnNewDataListener, IPermissionRefuseListener, Observer, TabComponent.OnTabResultListener, OnCMSNavigationBarClickListener {
    /**
     * Pager whose pages are the tab fragments; its current item indexes both tabList and
     * mFragments.
     */
    private ViewPager mContentVp;
    /**
     * One fragment per tab, in tab order, rebuilt on each result(); null until the first tab list
     * arrives and again after onDetach.
     */
    private Fragment[] mFragments;
    private TabComponent mIndicator;
    private BGARefreshLayout mRefreshLayout;
    private BackTopButton backTopButton;
    private FrameLayout shoppingLayout;
    private NewGiftPackageDialog newGiftPackageDialog;
    private ShoppingHeaderFragment shopHeaderFragment;
    private ContentViewPagerAdapter contentViewPagerAdapter;
    /**
     * Tabs last delivered by the indicator; the tab type at the current index decides which
     * fragment class the refresh and load-more code casts to.
     */
    private List<BLSTab> tabList;
    /**
     * Page index last reported by onPageSelected; hasNewData checks it against the NEWWEEK tab.
     */
    private int position = 0;
    private SimpleDraweeView ivGift;
    /**
     * Created lazily in initShoppingPageVM; it owns the store, location, template and gift-pack
     * queries.
     */
    private ShoppingPageVM shoppingPageVM;
    private CsFragmentShoppingBinding binding;
    /**
     * Taken from the launching intent's "params" JSON; it decides where the navigation bar's store
     * entry leads.
     */
    private String fromPageId;
    /**
     * Set from a new cloud store or from the restored bundle; a pull-to-refresh only queries when
     * both storeCode and storeType are non-null.
     */
    private String storeCode;
    private String storeType;
    private View rootView;
    private LoadingDialog loadingDialog;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the root view back to the framework,
        // which attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_fragment_shopping, container, false);
        rootView = binding.getRoot();
        parserIntent();
        // The view model has to exist before it is handed to the binding on the next line.
        initShoppingPageVM();
        binding.setShoppingPageVM(shoppingPageVM);
        binding.setHandler(this);
        // Converts the 40dp sticky limit to pixels for the sticky layout.
        binding.stickNavLayout.setLimitHeight(DisplayUtils.dip2px(40.0F));
        binding.stickNavLayout.setVerticalScrollListener(new BGAStickyNavLayout.VerticalScrollListener() {
            @Override
            public void onScroll(int currentScroll) {
                // Forwards each vertical scroll offset so the navigation bar can change its look
                // as the page scrolls.
                binding.cmsNavigationBar.handleScroll(currentScroll);
            }
        });
        initView();
        // Rebuilds the store and location from the keys written in onSaveInstanceState;
        // "longtitude" is spelled the same way in both places, so the two must change together.
        if (savedInstanceState != null) {
            /**
             * 恢复保存的cloudStore
             */
            BLSCloudStore cloudStore = getBlsCloudStore(savedInstanceState);
            shoppingPageVM.setCloudStore(cloudStore);
            if (savedInstanceState.get("latitude") != null) {
                shoppingPageVM.setLatitude(savedInstanceState.getString("latitude"));
            }
            if (savedInstanceState.get("longtitude") != null) {
                shoppingPageVM.setLongitude(savedInstanceState.getString("longtitude"));
            }
            if (savedInstanceState.get("memberId") != null && savedInstanceState.get("memberToken") != null) {
                BLSMember member = new BLSMember("member");
                member.setMemberId(savedInstanceState.getString("memberId"));
                member.setMemberToken(savedInstanceState.getString("memberToken"));
            }
        }
        // The observer is removed in onDetach and also in onCreate on restore, so a recreated
        // fragment is not registered twice.
        UserInfoContext.getInstance().addObserver(this);
        setListener();
        // Runs last, after the callbacks and listeners are in place, so any field change caused by
        // the query reaches them.
        attemptToGetStoreData();
        return rootView;
    }

    /**
     * Only a non-empty "params" string is parsed, and only a present, non-JSON-null "fromPageId"
     * is kept; otherwise fromPageId stays null, which leads to the store-selection page.
     */
    private void parserIntent() {
        String params = getActivity().getIntent().getStringExtra("params");
        if (params != null && !params.equals("")) {
            Gson gson = new Gson();
            JsonObject jsonParamsObject = gson.fromJson(params, JsonObject.class);
            if (jsonParamsObject.has("fromPageId") && !jsonParamsObject.get("fromPageId").isJsonNull()) {
                fromPageId = jsonParamsObject.get("fromPageId").getAsString();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On restore, removing the support-library fragment key before super.onCreate stops the
        // fragment manager from recreating saved child fragments. The header and tab fragments are
        // instead rebuilt from freshly loaded data.
        if (savedInstanceState != null) {
            UserInfoContext.getInstance().removerObserver(this);
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Registers the four view-model callbacks. Gift-pack, store and refresh changes post their
     * view work to the UI thread with runOnUiThread, and each of them returns early once the
     * fragment is detached from its activity.
     */
    private void initShoppingPageVM() {
        if (shoppingPageVM == null) {
            shoppingPageVM = new ShoppingPageVM();
        }
        // Values that are not a BLSNewGiftPack, null included, are ignored. The runnable reads the
        // field again when it runs, so it acts on the latest gift pack.
        shoppingPageVM.getNewPackageObservable().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableField) {
                    ObservableField thisObservableField = (ObservableField) sender;
                    if (!(thisObservableField.get() instanceof BLSNewGiftPack) || getActivity() == null)
                        return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BLSNewGiftPack newGiftPack = (BLSNewGiftPack) ((ObservableField) sender).get();
                            if (newGiftPack != null) {
                                initNewGiftPackageLogo(newGiftPack);
                                initNewGiftPackageDialog(newGiftPack);
                            }
                        }
                    });
                }
            }
        });
        // A new store resets the sticky scroll and stops any running refresh or load-more before
        // the title is set and the dependent queries are sent.
        shoppingPageVM.getCloudStoreField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ObservableField thisObservableField = (ObservableField) sender;
                if (thisObservableField.get() instanceof BLSCloudStore) {
                    BLSCloudStore cloudStore = (BLSCloudStore) thisObservableField.get();
                    Activity activity = getActivity();
                    if (activity == null)
                        return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.stickNavLayout.resetScroll();
                            binding.refreshLayout.endLoadingMore();
                            binding.refreshLayout.endRefreshing();
                            binding.cmsNavigationBar.initTitle(cloudStore.getStoreName());
                            // storeCode and storeType must be set before queryHomeTemplate,
                            // because the component callback passes them to the header and
                            // result() passes them to each feed fragment.
                            storeCode = cloudStore.getStoreCode();
                            storeType = cloudStore.getStoreType();
                            // Passing true here differs from the false sent by a pull-to-refresh
                            // in onBGARefreshLayoutBeginRefreshing.
                            sensorsPVTrack();
                            queryNewActivityPackage();
                            shoppingPageVM.queryHomeTemplate(true);
                        }
                    });
                }
            }
        });

        // The component map's first key is the header id and its value holds the page components.
        // For example, {"h1": [nav bar, tab list, banner]} calls initNavigationBar and then
        // initTab, and initHeader receives "h1" with all three components.
        shoppingPageVM.getComponentField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableField) {
                    ArrayMap<String, List<BLSCloudComponent>> map = (ArrayMap<String, List<BLSCloudComponent>>) ((ObservableField) sender).get();
                    if (map.size() > 0) {
                        String headerId = map.keyAt(0);
                        List<BLSCloudComponent> blsCloudComponentList = map.get(headerId);
                        Activity activity = getActivity();
                        // An empty component list ends the refresh spinner and skips the header,
                        // tab and navigation-bar setup.
                        if ((blsCloudComponentList == null || blsCloudComponentList.size() == 0) && activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    endRefreshing(false);
                                }
                            });
                            return;
                        }
                        boolean isHasTabComponent = false;
                        for (int i = 0; i < blsCloudComponentList.size(); i++) {
                            int type = blsCloudComponentList.get(i).getType();
                            // 9001: tab组件，5001: 导航栏组件
                            if (type == ComponentTypeManager.TAB_LIST) {
                                initTab(blsCloudComponentList.get(i));
                                isHasTabComponent = true;
                            } else if (type == ComponentTypeManager.NAVIGATION_BAR) {
                                initNavigationBar(blsCloudComponentList.get(i));
                            }
                        }
                        // With no tab component the indicator is still set up with null, and the
                        // refresh is ended here because no tab fragment exists to end it through
                        // its refreshing callback.
                        if (!isHasTabComponent) {
                            initTab(null);
                            endRefreshing(false);
                        }
                        // The header gets the whole list, tab and navigation-bar components
                        // included.
                        initHeader(headerId, blsCloudComponentList, storeCode, storeType);
                    }
                }
            }
        });
        // A refresh signal reloads the header only if it is attached, then the navigation bar,
        // then the current tab's fragment; it returns before the tab step when tabs or fragments
        // are missing.
        shoppingPageVM.getRefreshField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (shopHeaderFragment != null && shopHeaderFragment.isAdded())
                            shopHeaderFragment.refreshAll();
                        if (binding.cmsNavigationBar != null) {
                            binding.cmsNavigationBar.refresh();
                        }
                        if (tabList == null || mFragments == null || tabList.size() == 0 || tabList.size() < mContentVp.getCurrentItem() || mFragments.length < mContentVp.getCurrentItem()) {
                            return;
                        }
                        // These casts rely on result() creating a NewNewCommodityFragment for
                        // FEED_NEWWEEK and a ShoppingFeedFragment for every other tab type. Only
                        // the FEED_ALL tab also requests the gift pack again.
                        switch (tabList.get(mContentVp.getCurrentItem()).getTabType()) {
                            case ComponentTypeManager.FEED_NEWCOMMODITY:
                            case ComponentTypeManager.FEED_COUPON:
                            case ComponentTypeManager.FEED_ACTIVITY:
                            case ComponentTypeManager.FEED_NEWRECOMMEND:
                                ((ShoppingFeedFragment) mFragments[mContentVp.getCurrentItem()]).onBGARefreshLayoutBeginRefreshing(mRefreshLayout);
                                break;
                            case ComponentTypeManager.FEED_ALL:
                                ((ShoppingFeedFragment) mFragments[mContentVp.getCurrentItem()]).onBGARefreshLayoutBeginRefreshing(mRefreshLayout);
                                queryNewActivityPackage();
                                break;
                            case ComponentTypeManager.FEED_NEWWEEK:
                                ((NewNewCommodityFragment) mFragments[mContentVp.getCurrentItem()]).onBGARefreshLayoutBeginRefreshing(mRefreshLayout);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies each present key into a new BLSCloudStore; absent keys leave that store field unset.
     * It also writes storeCode and storeType into the fragment's fields as a side effect.
     */
    @NonNull
    private BLSCloudStore getBlsCloudStore(@Nullable Bundle bundle) {
        BLSCloudStore cloudStore = new BLSCloudStore("cloudStore");
        if (bundle.get("storeName") != null) {
            cloudStore.setStoreName(bundle.getString("storeName"));
        }
        if (bundle.get("shopAddress") != null) {
            cloudStore.setAddr(bundle.getString("shopAddress"));
        }
        if (bundle.get("storeCode") != null) {
            storeCode = bundle.getString("storeCode");
            cloudStore.setStoreCode(storeCode);
        }
        if (bundle.get("storeType") != null) {
            storeType = bundle.getString("storeType");
            cloudStore.setStoreType(storeType);
        }
        return cloudStore;
    }

    /**
     * Caches views from the binding. The gift icon starts hidden, and the refresh header uses the
     * grey circle style.
     */
    private void initView() {
        mRefreshLayout = binding.refreshLayout;
        backTopButton = binding.backTopBtn;
        mContentVp = binding.vpViewpagerContent;
        mIndicator = binding.indicator;
        shoppingLayout = binding.frameShoppingHeader;
        ivGift = binding.ivGift;
        ivGift.setVisibility(View.GONE);
        mIndicator.setOnTabResultListener(this);
        mRefreshLayout.setRefreshViewHolder(new BGACircleNormalRefreshViewHolder(getActivity(), true, BGARefreshNormalType.TYPE_GREY));
    }

    private void attemptToGetStoreData() {
        if (getActivity() != null) {
            // Only a null store from the intent triggers the store-list query; a non-null store
            // leads to no action in this callback.
            BLCloudUrlParser.parseIntentToGetCloudStore(getActivity().getIntent(), new ObtainStoreCallBack() {
                @Override
                public void obtainStore(BLSCloudStore cloudStore) {
                    if (cloudStore == null) {
                        loadData();
                    }
                }
            });
        }
    }

    private void loadData() {
        shoppingPageVM.queryStoreForYgList();
    }


    /**
     * Declared to run behind a location-permission request with the dialog text shown; it asks the
     * view model for the device location. Refusals come back through permissionRefused and
     * permissionRefusedBySetting.
     */
    @PermissionAnnotation(dialogTitle = "\"即市\"想访问您的位置", tips = "需要您授予位置权限，用于匹配最近的门店", permissions = {Manifest
            .permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    private void loadData2() {
        shoppingPageVM.getLocationAndUpdate(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 关闭已显示的礼包弹窗，并重新请求新的活动礼包
     */
    private void queryNewActivityPackage() {
        // Dismisses a dialog that is still showing and drops the instance, so the next gift pack
        // creates a new dialog with fresh listeners. The new-package flag is cleared before the
        // query is sent.
        if (newGiftPackageDialog != null && newGiftPackageDialog.isAdded())
            newGiftPackageDialog.dismissPackageDialog(getActivity());
        newGiftPackageDialog = null;
        if (shoppingPageVM != null) {
            shoppingPageVM.setNewPackageFlag(false);
            shoppingPageVM.queryNewActivityPackage();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports the page view again each time the fragment becomes visible.
        if (!hidden)
            sensorsPVTrack();
    }


    @EventTrack(
            params = {"flagValue", "flagType"},
            tag = "home"
    )
    private void sensorsPVTrack() {
        if (getActivity() != null) {
            if (getActivity().getIntent() != null && StoreContext.getInstance().getCloudStore() != null) {
                SensorsDataManager.initStoreCodeToIntent(getActivity().getIntent(), StoreContext.getInstance().getCloudStore().getStoreCode());
            }
        }
    }


    /**
     * Reuses an existing dialog by loading the new gift pack into it. The dialog is shown only
     * when the fragment is attached and not hidden, the dialog is not already added, and the view
     * model's show flag is set.
     */
    private void initNewGiftPackageDialog(BLSNewGiftPack newGiftPack) {
        if (newGiftPackageDialog == null) {
            newGiftPackageDialog = NewGiftPackageDialog.newInstance(newGiftPack);
            newGiftPackageDialog.setOnNewGiftPackageDialogListener(new NewGiftPackageDialog.OnNewGiftPackageDialogListener() {
                @Override
                public void onDismiss() {
                    // Dismissing the dialog sets the new-package flag again; claiming the gift
                    // successfully reloads the gift pack.
                    shoppingPageVM.setNewPackageFlag(true);
                }

                @Override
                public void onObtainSuccess() {
                    queryNewActivityPackage();
                }
            });
        } else {
            newGiftPackageDialog.initNewGiftPack(newGiftPack);
        }
        FragmentActivity thisActivity = getActivity();
        if (thisActivity != null && !newGiftPackageDialog.isAdded() && !isHidden()
                && shoppingPageVM.getShowNewPackageFlag()) {
            newGiftPackageDialog.showAllowingStateLoss(thisActivity);
            // Both flags are cleared after showing, so another automatic popup needs the show flag
            // to be set again.
            shoppingPageVM.setNewPackageFlag(false);
            shoppingPageVM.setShowNewPackageFlag(false);
        }

    }


    private void initNewGiftPackageLogo(@NonNull BLSNewGiftPack newGiftPack) {
        if (ivGift == null) {
            return;
        }
        // An empty icon URL falls back to the bundled drawable; otherwise the icon becomes an 82dp
        // square loaded from the URL.
        if (TextUtils.isEmpty(newGiftPack.getActivityIconImgUrl())) {
            ivGift.setImageResource(R.drawable.cs_ic_new_gift_package);
        } else {
            ViewGroup.LayoutParams layoutParams = ivGift.getLayoutParams();
            layoutParams.height = DisplayUtils.dip2px(82.0F);
            layoutParams.width = DisplayUtils.dip2px(82.0F);
            ivGift.setLayoutParams(layoutParams);
            ivGift.setImageURI(Uri.parse(newGiftPack.getActivityIconImgUrl()));
        }
    }


    /**
     * Writes the keys that onCreateView and getBlsCloudStore read back. The store name is taken
     * from the navigation bar's title, and member data is saved only when both id and token are
     * non-empty.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("storeCode", storeCode);
        outState.putString("storeType", storeType);
        outState.putString("longtitude", shoppingPageVM.getLongitude());
        outState.putString("latitude", shoppingPageVM.getLatitude());
        outState.putString("storeName", binding.cmsNavigationBar.getTitle());
        if (UserInfoContext.getInstance().getUser() != null) {
            BLSMember loginInfo = UserInfoContext.getInstance().getUser();
            if (!TextUtils.isEmpty(loginInfo.getMemberId()) && !TextUtils.isEmpty(loginInfo
                    .getMemberToken())) {
                outState.putString("memberId", loginInfo.getMemberId());
                outState.putString("memberToken", loginInfo
                        .getMemberToken());
            }
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Set when the navigation bar's store entry is tapped, so a permission refusal caused by that
     * tap is used up once instead of starting a store-list query.
     */
    private boolean isLocationPermissionClick = false;

    @PermissionAnnotation(dialogTitle = "\"即市\"想访问您的位置", tips = "需要您授予位置权限，用于匹配最近的门店", permissions = {Manifest
            .permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    private void navigateToStoreListPage() {
        if (TextUtils.isEmpty(fromPageId)) {
            navigateStoreSelectionPage();
        } else if (fromPageId.equals("BLVisitStorePage")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tag", "1");
                CC.obtainBuilder("VisitStorePageComponent")
                        .setContext(getActivity())
                        .setActionName("toVisitStorePage")
                        .setParams(jsonObject)
                        .build()
                        .call();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsClickManager.SensorsTrackIBLButtonClick(getActivity(), "AGD203", storeCode, storeType);
        } else {
            navigateStoreSelectionPage();
        }
    }

    /**
     * Sends the view model's current latitude and longitude so the store list can be ordered by
     * distance.
     */
    private void navigateStoreSelectionPage() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("latitude", shoppingPageVM.getLatitude());
        jsonObject.addProperty("longitude", shoppingPageVM.getLongitude());
        PageManager.getInstance().navigate(getActivity(), "YGStoreListPage", jsonObject);
    }


    /**
     * 上报按钮点击埋点
     *
     * @param hintStr 按钮名称
     */
    private void sensorsClickButton(String hintStr) {
        // Reports the click against the tracked page name derived from "YGHomePage0".
        SensorsClickManager.SensorsClickButton(getActivity(), 0, hintStr, "", PVPageNameUtils.getSensorsPVName("YGHomePage0"));
    }

    /**
     * The refresh layout's gestures come back to this fragment. Tapping the gift icon shows the
     * dialog again unless it is already added or this fragment is hidden.
     */
    private void setListener() {
        mRefreshLayout.setDelegate(this);
        ivGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!newGiftPackageDialog.isAdded() && !isHidden()) {
                    newGiftPackageDialog.showAllowingStateLoss(getActivity());
                    shoppingPageVM.setNewPackageFlag(false);
                }
            }
        });
    }


    /**
     * The first call creates the header fragment and adds it to the header frame. Later calls
     * reload the existing header in place if it is still added. Nothing happens while this
     * fragment is not added.
     */
    private void initHeader(String headerId, List<BLSCloudComponent> blsCloudComponentList, String storeCode, String storeType) {
        if (!isAdded())
            return;
        if (shopHeaderFragment == null) {
            shopHeaderFragment = ShoppingHeaderFragment.newInstance(headerId,
                    blsCloudComponentList, storeCode, storeType);
            shopHeaderFragment.setOnLayoutListener(ShoppingFragment.this);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.frame_shopping_header, shopHeaderFragment);
            // commitAllowingStateLoss lets the add go through even if it happens after the state
            // was saved.
            ft.commitAllowingStateLoss();
        } else {
            if (shopHeaderFragment.isAdded()) {
                shopHeaderFragment.reloadView(headerId, blsCloudComponentList, storeCode, storeType);
            }
        }
    }


    /**
     * A null component still sets up the indicator as a TAB_LIST with no content id. The indicator
     * reports its tab list back through result().
     */
    private void initTab(BLSCloudComponent cloudComponent) {
        if (cloudComponent == null) {
            mIndicator.init(null, ComponentTypeManager.TAB_LIST, mContentVp);
        } else {
            mIndicator.init(cloudComponent.getContentId(), cloudComponent.getType(),
                    mContentVp);
        }
    }

    /**
     * Navigation-bar taps come back through back, navigateToStoreList, navigateToSearch,
     * navigateToScan and navigateToQRCode below.
     */
    private void initNavigationBar(BLSCloudComponent cloudComponent) {
        if (cloudComponent != null) {
            binding.cmsNavigationBar.initData(cloudComponent.getContentId(), "", cloudComponent.getType());
            binding.cmsNavigationBar.setOnCMSNavigationBarClickListener(this);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        if (mFragments == null || mFragments.length <= position || mFragments[position] == null)
            return;
        if (mFragments[position] instanceof ShoppingFeedFragment) {
            backTopButton.setScrollLayout(((ShoppingFeedFragment) mFragments[position])
                    .getListView());
        } else if (mFragments[position] instanceof NewNewCommodityFragment) {
            ((NewNewCommodityFragment) mFragments[position]).hideRedIcon();
            backTopButton.setScrollLayout(((NewNewCommodityFragment) mFragments[position])
                    .getListView());
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a known store the template query is skipped.
        if (shoppingPageVM != null && storeCode != null && storeType != null) {
            shoppingPageVM.queryHomeTemplate(false);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more goes to the current tab's fragment, and false is returned when there are no
        // tabs or fragments or the tab type is not handled. For example, with tabs [FEED_ALL,
        // FEED_NEWWEEK] on page 1, a NewNewCommodityFragment handles it.
        if (tabList == null || mFragments == null || tabList.size() <= mContentVp.getCurrentItem() || mFragments.length <= mContentVp.getCurrentItem()) {
            return false;
        }
        switch (tabList.get(mContentVp.getCurrentItem()).getTabType()) {
            case ComponentTypeManager.FEED_NEWCOMMODITY:
            case ComponentTypeManager.FEED_COUPON:
            case ComponentTypeManager.FEED_ACTIVITY:
            case ComponentTypeManager.FEED_NEWRECOMMEND:
            case ComponentTypeManager.FEED_ALL:
                return ((ShoppingFeedFragment) mFragments[mContentVp.getCurrentItem()]).onBGARefreshLayoutBeginLoadingMore(refreshLayout);
            case ComponentTypeManager.FEED_NEWWEEK:
                return ((NewNewCommodityFragment) mFragments[mContentVp.getCurrentItem()]).onBGARefreshLayoutBeginLoadingMore(refreshLayout);
        }
        return false;
    }

    @Override
    public void height(int height) {
        ViewGroup.LayoutParams p = shoppingLayout.getLayoutParams();
        p.height = height;
        shoppingLayout.setLayoutParams(p);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (shoppingPageVM != null) {
            shoppingPageVM.clear();
        }
        if (mFragments != null) {
            mFragments = null;
        }
        if (binding != null)
            binding.unbind();
        if (shopHeaderFragment != null)
            shopHeaderFragment = null;
        UserInfoContext.getInstance().removerObserver(this);
    }

    @Override
    public void hasNewData(boolean hasNew) {
        if (mIndicator != null) {
            if (tabList != null && tabList.size() > position
                    && tabList.get(position).getTabType() == ComponentTypeManager.FEED_NEWWEEK
                    && hasNew) {
                if (mFragments != null && mFragments.length > position && mFragments[position] instanceof NewNewCommodityFragment) {
                    ((NewNewCommodityFragment) mFragments[position]).hideRedIcon();
                }
                return;
            }
            mIndicator.setShowRedPoint(hasNew);
            mIndicator.setShowPosition(ComponentTypeManager.FEED_NEWWEEK);
            mIndicator.updateData(position);
        }
    }

    @Override
    public void permissionRefused() {
        if (isLocationPermissionClick) {
            isLocationPermissionClick = false;
            return;
        }
        shoppingPageVM.queryStoreForYgList();
    }

    @Override
    public void permissionRefusedBySetting() {
        if (isLocationPermissionClick) {
            isLocationPermissionClick = false;
            return;
        }
        shoppingPageVM.queryStoreForYgList();
    }

    @Override
    public void back() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void navigateToStoreList() {
        isLocationPermissionClick = true;
        navigateToStoreListPage();
    }

    @Override
    public void navigateToSearch() {
        // Records the click, then opens search scoped to the current store's type and code.
        sensorsClickButton("搜索入口");
        PageManager.getInstance().navigate(getActivity(), "SearchPage",
                SearchPage.getSearchPageParams("", storeType, storeCode));

    }

    @Override
    public void navigateToScan() {
        // Opens the on-site order page with an empty order id.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", "");
        PageManager.getInstance().navigate(getActivity(), "OnSiteOrderPage",
                jsonObject);
    }

    @Override
    public void navigateToQRCode() {
        // A logged-in user sees the personal QR code page; anyone else is sent to login.
        if (UserInfoContext.getInstance().getUser() != null) {
            PageManager.getInstance().navigate(getActivity(), "PersonalQrCodePage");
        } else {
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
        }
    }

    @Override
    public void result(List<BLSTab> list) {
        mFragments = new Fragment[list.size()];
        tabList = list;
        for (int i = 0; i < list.size(); i++) {
            int tabType = list.get(i).getTabType();
            FeedBaseFragment fragment;
            if (tabType == ComponentTypeManager.FEED_NEWWEEK) {
                fragment = new NewNewCommodityFragment();
                NewNewCommodityFragment newNewCommodityFragment = (NewNewCommodityFragment) fragment;
                newNewCommodityFragment.setRefreshingCallBack(new NewNewCommodityFragment.onRefreshingCallBack() {
                    @Override
                    public void callback(boolean isLoadingMore) {
                        endRefreshing(isLoadingMore);
                    }
                });
            } else {
                fragment = ShoppingFeedFragment.newInstance(tabType, storeCode,
                        storeType, list.get(i).getComponentList());
                ShoppingFeedFragment feedFragment = (ShoppingFeedFragment) fragment;
                feedFragment.setRefreshingCallBack(new NewNewCommodityFragment.onRefreshingCallBack() {
                    @Override
                    public void callback(boolean isLoadingMore) {
                        endRefreshing(isLoadingMore);
                    }
                });
            }
            mFragments[i] = fragment;
        }
        // The fragments are built even when the fragment is not added, but the pager and adapter
        // are only touched while it is added.
        if (!isAdded())
            return;
        if (mFragments != null && mFragments.length > 0) {
            mContentVp.setVisibility(View.VISIBLE);
            // The adapter is created once and refilled on later tab lists.
            if (contentViewPagerAdapter == null) {
                contentViewPagerAdapter = new ContentViewPagerAdapter(getChildFragmentManager(), mFragments, null);
                mContentVp.setAdapter(contentViewPagerAdapter);
            } else
                contentViewPagerAdapter.initFragments(mFragments, null);
            // Setting the offscreen limit to the tab count keeps every tab's page alive; three
            // tabs give a limit of 3.
            mContentVp.setOffscreenPageLimit(mFragments.length);
            mContentVp.setOnPageChangeListener(this);
            mIndicator.setmViewPager(mContentVp);
        }
        // An empty tab list hides the pager.
        if (mFragments == null || (mFragments != null && mFragments.length == 0)) {
            mContentVp.setVisibility(View.GONE);
        }
        if (mFragments != null)
            binding.stickNavLayout.refreshViewPagerChanged();
        // The back-to-top button starts on the first tab's list, matching the pager's first page.
        if (mFragments != null && mFragments.length != 0 && mFragments[0] instanceof ShoppingFeedFragment) {
            backTopButton.setScrollLayout(((ShoppingFeedFragment) mFragments[0])
                    .getListView());
        } else if (mFragments != null && mFragments.length != 0 && mFragments[0] instanceof NewNewCommodityFragment) {
            backTopButton.setScrollLayout(((NewNewCommodityFragment) mFragments[0])
                    .getListView());
        }
    }

    /**
     * Public entry points that child fragments can call to stop the spinner of the matching
     * gesture.
     */
    public void endLoadingMore() {
        endRefreshing(true);
    }

    public void endRefreshing() {
        endRefreshing(false);
    }

    /**
     * true stops the load-more footer, and false stops the pull-down refresh header.
     */
    private void endRefreshing(boolean isLoadingMore) {
        if (isLoadingMore) {
            mRefreshLayout.endLoadingMore();
        } else {
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void update(java.util.Observable observable, Object o) {
        if (observable instanceof UserInfoContext.UserInfoObservable) {

            BLSMember userInfo = ((UserInfoContext.UserInfoObservable) observable).getData();
            if (shopHeaderFragment != null) {
                shopHeaderFragment.notifyMemberChanged(userInfo);
            }
            if (mFragments != null) {
                for (int i = 0; i < mFragments.length; i++) {
                    if (mFragments[i] instanceof ShoppingFeedFragment) {
                        ((ShoppingFeedFragment) mFragments[i]).notifyMemberChanged(userInfo);
                    }
                    if (mFragments[i] instanceof NewNewCommodityFragment) {
                        ((NewNewCommodityFragment) mFragments[i]).notifyMemberChanged(userInfo);
                    }
                }
            }

        }
        queryNewActivityPackage();
    }

}
