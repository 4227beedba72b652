/*
 * Hosts a store shopping page: it reads launch parameters from the activity intent, builds its
 * views through data binding, and fills them from ShoppingPageVMV2 observable fields whose change
 * callbacks post their work to the UI thread. A header fragment, a tabbed ViewPager of feed pages
 * and a new-gift-package dialog are created on first data and reused on later updates.
 * Location-dependent work (loadData2, navigateToStoreListPage) runs through the permission aspect
 * via the AjcClosure classes. A permission refusal falls back to a store-group query unless it
 * came from the store-list click. onCreateView runs parserIntent before the data load, because
 * loading reads storeGroupId.
 */
package com.bl.function.trade.store.view.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutShoppingFragmentBinding;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.search.view.activity.SearchPage;
import com.bl.function.trade.store.cms.cmsNavigationBar.OnCMSNavigationBarClickListener;
import com.bl.function.trade.store.view.ObtainStoreCallBack;
import com.bl.function.trade.store.view.adapter.ShoppingFragmentPageAdapterV2;
import com.bl.function.trade.store.vm.ShoppingPageVMV2;
import com.bl.function.trade.store.vm.StoreRecordVM;
import com.bl.permission.aop.IPermissionRefuseListener;
import com.bl.permission.aop.PermissionAnnotation;
import com.bl.permission.aop.PermissionHandler;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.util.BLCloudUrlParser;
import com.bl.util.DisplayUtils;
import com.bl.util.scheme.BLSSchemeManager;
import com.bl.widget.BackTopButton;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.sdk.util.eventTrack.EventTrackAspect;
import com.dorvenex.service.cloudstore.homepage.model.BLSNewGiftPack;
import com.dorvenex.service.cloudstore.homepage.model.BLSTab;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Observer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several listener interfaces so the fragment itself serves as the layout's click
 * handler, app-bar offset listener, permission-refusal callback, user-info Observer, page-change
 * listener and feed-load listener.
 */
public class ShoppingFragmentV2 extends Fragment implements OnCMSNavigationBarClickListener, AppBarLayout.OnOffsetChangedListener,
        IPermissionRefuseListener, Observer, ViewPager.OnPageChangeListener, IFeedLoadCompleteListener {
    private CsLayoutShoppingFragmentBinding binding;
    private ShoppingPageVMV2 shoppingPageVM;
    private StoreRecordVM storeRecordVM;
    private ShoppingFragmentPageAdapterV2 viewPagerAdapter;
    private ShoppingHeaderFragment headerFragment;

    private String storeGroupId;
    private String fromPageId;
    private String jumpUrl;

    /**
     * Set true only by navigateToStoreList, so the refusal callbacks can tell a refusal for the
     * store-list click from one for the initial location load; those callbacks reset it.
     */
    private boolean isLocationPermissionClick = false;

    // new user package dialog
    private NewGiftPackageDialog newGiftPackageDialog;

    private BackTopButton backTopButton;

    /**
     * Static join-point descriptors built once in ajc$preClinit; each aspect-wrapped method passes
     * its own descriptor to Factory.makeJP so the aspect sees which method is running.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShoppingFragmentV2.java", ShoppingFragmentV2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "loadData2", "com.bl.function.trade.store.view.fragment.ShoppingFragmentV2", "", "", "", "void"), 348);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "navigateToStoreListPage", "com.bl.function.trade.store.view.fragment.ShoppingFragmentV2", "", "", "", "void"), 424);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "sensorsPVTrack", "com.bl.function.trade.store.view.fragment.ShoppingFragmentV2", "", "", "", "void"), 562);
    }

    static {
        // Fills the join-point descriptors when the class loads, before any instance can call the
        // wrapped methods.
        ajc$preClinit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the root is returned to the fragment
        // manager at the end.
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_layout_shopping_fragment, container, false);
        // Runs first so storeGroupId and fromPageId are set before attemptToGetStoreData may
        // trigger loadData2, which passes storeGroupId to the location lookup.
        parserIntent();
        initView();
        // Must precede attemptToGetStoreData, because loadData and loadData2 dereference
        // shoppingPageVM, which is only created here.
        initVM();
        attemptToGetStoreData();
        // Registered here and removed in onDestroy; update() then forwards member changes to the
        // header and the tab pages.
        UserInfoContext.getInstance().addObserver(this);
        return binding.getRoot();
    }

    private void attemptToGetStoreData() {
        if (getActivity() != null) {
            // Data is loaded here only when the intent carries no store: the store held already,
            // then the nearest store by location. When a store is found, the callback does nothing
            // in this method.
            BLCloudUrlParser.parseIntentToGetCloudStore(getActivity().getIntent(), new ObtainStoreCallBack() {
                @Override
                public void obtainStore(BLSCloudStore store) {
                    if (store == null) {
                        loadData();
                        loadData2();
                    }
                }
            });
        }
    }

    private void parserIntent() {
        // getActivity() is used without a null check, so this relies on being called from
        // onCreateView while attached; a null or empty params string skips all parsing.
        String data = getActivity().getIntent().getStringExtra("params");
        if (data != null && !data.equals("")) {
            // Each key is read only when present and not JSON null, so missing keys leave their
            // fields null.
            JsonObject jsonObject = new Gson().fromJson(data, JsonObject.class);
            if (jsonObject.has("fromPageId") && !jsonObject.get("fromPageId").isJsonNull()) {
                fromPageId = jsonObject.get("fromPageId").getAsString();
            }
            if (jsonObject.has("storeGroupId") && !jsonObject.get("storeGroupId").isJsonNull()) {
                storeGroupId = jsonObject.get("storeGroupId").getAsString();
            }
            if (jsonObject.has("jumpUrl") && !jsonObject.get("jumpUrl").isJsonNull()) {
                jumpUrl = jsonObject.get("jumpUrl").getAsString();
                // jumpUrl arrives URL-encoded; the decoded form goes to the scheme manager at
                // once, while the field keeps the raw value.
                String decode = Uri.decode(jumpUrl);
                BLSSchemeManager.getInstance().parseSchema(getActivity(), decode);
            }
        }

    }

    private void initView() {
        // Keeps two pages on each side of the current one alive, so nearby tab feeds are not
        // recreated on short swipes.
        binding.viewPager.setOffscreenPageLimit(2);
        // Posted so the behavior is read after the view has been laid out; if it is still null,
        // drag handling stays at its default.
        binding.appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    // canDrag always returning true lets touches on the app bar itself drag it.
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return true;
                        }
                    });
                }
            }
        });
        binding.appBarLayout.addOnOffsetChangedListener(this);
        binding.refreshLayout.setEnableLoadMore(false);
        // Content ignores touches while a refresh runs, so it cannot be scrolled mid-reload.
        binding.refreshLayout.setDisableContentWhenRefresh(true);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads the template with false, unlike the true passed by
                // loadData, and also requeries the gift package; the spinner is stopped by the
                // header or succeed field callbacks.
                refreshShoppingFragment();
                shoppingPageVM.queryNewActivityPackage();
            }
        });
        binding.setShowBackButton(false);
        // The layout binds its click handlers to this fragment, which is why it implements the
        // navigation bar listener.
        binding.setHandler(this);

        // new gift package
        binding.ivGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the dialog only when it is not already added and this fragment is visible,
                // then clears the VM's new-package flag; the dialog's onDismiss sets it back to
                // true.
                if (!newGiftPackageDialog.isAdded() && !isHidden()) {
                    newGiftPackageDialog.showAllowingStateLoss(getActivity());
                    shoppingPageVM.setNewPackageFlag(false);
                }
            }
        });

        // back top button
        backTopButton = binding.backTopBtn;
    }

    private void initVM() {
        shoppingPageVM = new ShoppingPageVMV2();
        storeRecordVM = new StoreRecordVM();
        // The list and store info are captured on the callback thread, and the fragment
        // transaction is posted to the UI thread.
        shoppingPageVM.getHeaderComponentField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableField) {
                    List headerComponentList = (List) ((ObservableField) sender).get();

                    String storeCode = shoppingPageVM.getStoreCode();
                    String storeType = shoppingPageVM.getStoreType();
                    Log.d("blp --- ", "getHeaderComponentField:" + headerComponentList.size() + ";" + storeCode + ";" + storeType);
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("blp --- " ,"headerFragment == null : " +  (headerFragment == null) );
                                // The first delivery creates and adds the header fragment; later
                                // ones reload it in place and add it again only when it is not
                                // attached, so the field holds a single instance.
                                if (headerFragment == null) {
                                    headerFragment = ShoppingHeaderFragment.newInstance("", headerComponentList, storeCode, storeType);
                                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

                                    transaction.add(R.id.shopping_header_fragment, headerFragment);
                                    // commitAllowingStateLoss lets the add proceed even after the
                                    // activity has saved its state, at the cost of the change not
                                    // being restored.
                                    transaction.commitAllowingStateLoss();
                                } else {
                                    if (headerFragment.isAdded()) {
                                        headerFragment.reloadView("", headerComponentList, storeCode, storeType);
                                    } else {
                                        headerFragment.reloadView("", headerComponentList, storeCode, storeType);
                                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                                        transaction.add(R.id.shopping_header_fragment, headerFragment);
                                        transaction.commitAllowingStateLoss();
                                    }
                                }
                                // Ends a pull-to-refresh once the header has been rebuilt.
                                binding.refreshLayout.finishRefresh(true);
                            }
                        });
                    }


                }
            }
        });

        shoppingPageVM.getTabComponentField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableField) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        // The list is read on the callback thread and the tab rebuild is posted to
                        // the UI thread, with this fragment as the feed-load listener.
                        List<BLSTab> tabComponentList = (List<BLSTab>) ((ObservableField) sender).get();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadTabComponent(tabComponentList, ShoppingFragmentV2.this);
                            }
                        });
                    }
                }
            }
        });

        shoppingPageVM.getNavComponentField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Activity activity = getActivity();
                // Button flags are read from the VM at callback time, then applied to the binding
                // on the UI thread.
                boolean hasSearchButton = shoppingPageVM.hasSearchButton();
                boolean hasMemberCodeButton = shoppingPageVM.hasMemberCodeButton();
                boolean hasScanButton = shoppingPageVM.hasScanButton();

                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadNavigationComponent(hasSearchButton, hasMemberCodeButton, hasScanButton);
                        }
                    });
                }
            }
        });

        shoppingPageVM.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stops the refresh spinner after a 500 ms delay.
                            binding.refreshLayout.finishRefresh(500);
                        }
                    });
                }
            }
        });

        shoppingPageVM.getStoreField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableField) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a store change the title is updated, the app bar is returned
                                // to fully expanded by zeroing the behavior offset, and a page
                                // view is reported with the new store code.
                                BLSCloudStore store = (BLSCloudStore) ((ObservableField) sender).get();
                                if (store != null) {
                                    binding.setTitle(store.getStoreName());
                                }
                                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams()).getBehavior();
                                if (behavior != null) {
                                    behavior.setTopAndBottomOffset(0);
                                }
                                sensorsPVTrack();

                            }
                        });
                    }
                }
            }
        });

        shoppingPageVM.getRefreshHeaderField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The refresh is forwarded only when the header exists and is
                            // attached; otherwise the signal is dropped.
                            if (headerFragment != null && headerFragment.isAdded()) {
                                headerFragment.refreshAll();
                            }
                        }
                    });
                }

            }
        });

        shoppingPageVM.getNewPackageObservable().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableField) {
                    Object o = ((ObservableField) sender).get();
                    // Values that are not a BLSNewGiftPack, null included, are ignored before
                    // posting; on the UI thread the value is read again and rechecked for null.
                    if (!(o instanceof BLSNewGiftPack)) return;

                    if (getActivity() != null) {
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
            }
        });

        // Sets an initial title from the VM before any store arrives and exposes the VM to the
        // layout's bindings.
        binding.setTitle(shoppingPageVM.getStoreName());
        binding.setShoppingPageVM(shoppingPageVM);
    }


    private void loadData() {
        // The first load passes true, while pull-to-refresh passes false.
        shoppingPageVM.queryHomeTemplate(true);
        // query new package
        shoppingPageVM.queryNewActivityPackage();
    }

    // the body runs through the permission aspect
    @PermissionAnnotation(dialogTitle = "\"即市\"想访问您的位置",
            permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
            tips = "需要您授予位置权限，用于匹配最近的门店")
    private void loadData2() {
        try {
            // Builds the join point for this call and hands a closure to PermissionHandler's
            // around advice; the real body, loadData2_aroundBody0, runs only if the advice
            // proceeds.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            PermissionHandler handler = PermissionHandler.aspectOf();
            Object[] state = {this, joinPoint};
            handler.aroundAspectJ(new ShoppingFragmentV2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it only lets the catch block
            // end without falling through.
            throw rethrow(thrown);
        }
    }

    static final void loadData2_aroundBody0(ShoppingFragmentV2 fragment, JoinPoint joinPoint) {
        // The location lookup gets the activity and the storeGroupId parsed from the intent, which
        // is null when params lacked that key.
        fragment.shoppingPageVM.getLocationAndUpdate(fragment.getActivity(), fragment.storeGroupId);
    }

    private void refreshShoppingFragment() {
        // The null check guards a refresh that comes before initVM has run.
        if (shoppingPageVM != null) {
            shoppingPageVM.queryHomeTemplate(false);
        }
    }

    private void loadTabComponent(List<BLSTab> tabComponentList, IFeedLoadCompleteListener listener) {
        // A null or empty tab list hides both the content pager and the tab strip, but the adapter
        // is still reset with that list.
        if (tabComponentList != null && !tabComponentList.isEmpty()) {
            binding.content.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.VISIBLE);
        } else {
            binding.content.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
        }

        if (viewPagerAdapter == null) {
            // The adapter is reused across reloads. It uses the child fragment manager, so the
            // pages belong to this fragment.
            viewPagerAdapter = new ShoppingFragmentPageAdapterV2(getChildFragmentManager());
        }
        viewPagerAdapter.initData(tabComponentList, shoppingPageVM.getStoreCode(), shoppingPageVM.getStoreType(), listener);
        binding.viewPager.setAdapter(viewPagerAdapter);
        binding.viewPager.addOnPageChangeListener(this);
        // Old tabs are removed before setupWithViewPager rebuilds them from the adapter; titles
        // are then set by index from the adapter's list, and indexes with no tab are skipped.
        binding.tabLayout.removeAllTabs();
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        List<String> tabTitles = viewPagerAdapter.getTabTitles();
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(tabTitles.get(i));
            }
        }


        // The back-to-top button starts bound to the first page's list, and onPageSelected rebinds
        // it when the page changes.
        if (viewPagerAdapter.getFragments() != null && viewPagerAdapter.getFragments().size() > 0) {
            updateBackTopButton(viewPagerAdapter.getFragments().get(0));
        }
    }

    private void updateBackTopButton(Fragment fragment) {
        // Only these two fragment types expose a list view; for any other page the button keeps
        // its previous scroll target.
        if (fragment instanceof ShoppingFeedFragmentV2) {
            backTopButton.setScrollLayout(((ShoppingFeedFragmentV2) fragment).getListView());
        } else if (fragment instanceof NewNewCommodityFragment) {
            backTopButton.setScrollLayout(((NewNewCommodityFragment) fragment).getListView());
        }
    }

    private void loadNavigationComponent(boolean hasSearchButton, boolean hasMemberCodeButton, boolean hasScanButton) {
        binding.setHasSearchButton(hasSearchButton);
        binding.setHasMemberCode(hasMemberCodeButton);
        binding.setHasScanButton(hasScanButton);
    }

    // the body runs through the permission aspect
    @PermissionAnnotation(dialogTitle = "\"即市\"想访问您的位置",
            permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
            tips = "需要您授予位置权限，用于匹配最近的门店")
    private void navigateToStoreListPage() {
        try {
            // Same wrapping as loadData2: the body, navigateToStoreListPage_aroundBody2, runs only
            // if the permission advice proceeds.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            PermissionHandler handler = PermissionHandler.aspectOf();
            Object[] state = {this, joinPoint};
            handler.aroundAspectJ(new ShoppingFragmentV2$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void navigateToStoreListPage_aroundBody2(ShoppingFragmentV2 fragment, JoinPoint joinPoint) {
        // An empty fromPageId, or any value other than BLVisitStorePage, opens the store selection
        // page; BLVisitStorePage instead calls the visit-store component and records a click with
        // the store code and type.
        if (TextUtils.isEmpty(fragment.fromPageId)) {
            fragment.navigateStoreSelectionPage();
        } else {
            if (fragment.fromPageId.equals("BLVisitStorePage")) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // If building the params throws, the component call is skipped, but the click
                    // below is still tracked.
                    jsonObject.put("tag", "1");
                    CC.obtainBuilder("VisitStorePageComponent")
                            .setContext(fragment.getActivity())
                            .setActionName("toVisitStorePage")
                            .setParams(jsonObject)
                            .build()
                            .call();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsClickManager.SensorsTrackIBLButtonClick(fragment.getActivity(), "AGD203", fragment.shoppingPageVM.getStoreCode(), fragment.shoppingPageVM.getStoreType());
            } else {
                fragment.navigateStoreSelectionPage();
            }
        }
    }

    private void navigateStoreSelectionPage() {
        JsonObject object = new JsonObject();
        // Passes the VM's latitude and longitude with storeGroupId; a null storeGroupId is written
        // as JSON null by Gson's addProperty.
        object.addProperty("latitude", shoppingPageVM.getLatitude());
        object.addProperty("longitude", shoppingPageVM.getLongitude());
        object.addProperty("storeGroupId", storeGroupId);
        PageManager.getInstance().navigate(getActivity(), "YGStoreListPage", object);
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
        // The flag is set before the wrapped call, so a refusal from this click does not fall back
        // to the store-group query.
        isLocationPermissionClick = true;
        navigateToStoreListPage();
    }

    @Override
    public void navigateToSearch() {
        sensorsClickButton("搜索入口");
        PageManager.getInstance().navigate(getActivity(), "SearchPage", SearchPage.getSearchPageParams("", shoppingPageVM.getStoreType(), shoppingPageVM.getStoreCode()));
    }

    @Override
    public void navigateToScan() {
        JsonObject object = new JsonObject();
        sensorsClickButton("扫一扫");
        object.addProperty("type", 0);
        PageManager.getInstance().navigate(getActivity(), "ScanQrcodePage", object);
    }

    @Override
    public void navigateToQRCode() {
        // A logged-out user is sent to the login page instead of the member code page.
        if (UserInfoContext.getInstance().getUser() != null) {
            PageManager.getInstance().navigate(getActivity(), "PersonalQrCodePage");
        } else {
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
        }
    }

    private void sensorsClickButton(String buttonName) {
        // Clicks are reported under the page name that PVPageNameUtils derives from YGHomePage0.
        SensorsClickManager.SensorsClickButton(getActivity(), 0,
                buttonName, "", PVPageNameUtils.getSensorsPVName("YGHomePage0")
        );
    }

    @Override
    public void permissionRefused() {
        // A refusal from the store-list click only clears the flag; a refusal during the initial
        // load queries the store for storeGroupId instead of using the location.
        if (isLocationPermissionClick) {
            isLocationPermissionClick = false;
        } else {
            shoppingPageVM.queryStoreForYgList(storeGroupId);
        }

    }

    @Override
    public void permissionRefusedBySetting() {
        // Same branching as permissionRefused, for the by-setting refusal callback.
        if (isLocationPermissionClick) {
            isLocationPermissionClick = false;
        } else {
            shoppingPageVM.queryStoreForYgList(storeGroupId);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is zero when expanded and negative while collapsing, so distance is the
        // scrolled-up amount in pixels.
        int distance = -verticalOffset;
        double distanceDouble = -verticalOffset;
        // Four bands by distance: at least dip2px(128) shows the toolbar with fully opaque icons;
        // above dip2px(88) fades the icons; from dip2px(58) the icons are hidden and the name
        // width shrinks with distance; below that the name gets the widest limit.
        if (shoppingPageVM.hasSearchButton()) {
            if (distance >= DisplayUtils.dip2px(128)) {
                binding.storeNameTv.setMaxWidth(DisplayUtils.dip2px(185));
                binding.appToolBar.setVisibility(View.VISIBLE);
                binding.searchBtn.setImageAlpha(255);
                binding.scanBtn.setImageAlpha(255);
                binding.qrcodeBtn.setImageAlpha(255);
            } else if (distance > DisplayUtils.dip2px(88)) {
                binding.storeNameTv.setMaxWidth(DisplayUtils.dip2px(185));
                binding.appToolBar.setVisibility(View.VISIBLE);
                // Example with dip2px(128)=384, dip2px(40)=120 and distance 324: value is
                // 60/120*160=80, so alpha is 175; just above the dip2px(88) edge, value nears 160
                // (alpha about 95), and at dip2px(128) it is 0 (alpha 255).
                double value = (DisplayUtils.dip2px(128) - distanceDouble) * 1.0 / DisplayUtils.dip2px(40) * 160;
                binding.scanBtn.setImageAlpha((int) (255 - value));
                binding.searchBtn.setImageAlpha((int) (255 - value));
                binding.qrcodeBtn.setImageAlpha((int) (255 - value));
            } else if (distance >= DisplayUtils.dip2px(58)) {
                // The width grows as distance falls below dip2px(88): with dip2px(88)=264 and
                // distance 254, the argument is 185+10*3=215, which is passed back through dip2px.
                binding.storeNameTv.setMaxWidth(DisplayUtils.dip2px((float) (185 + (DisplayUtils.dip2px(88) - distanceDouble) * 3)));
                binding.scanBtn.setImageAlpha(0);
                binding.searchBtn.setImageAlpha(0);
                binding.qrcodeBtn.setImageAlpha(0);
            } else {
                binding.storeNameTv.setMaxWidth(DisplayUtils.dip2px(275));
                binding.scanBtn.setImageAlpha(0);
                binding.searchBtn.setImageAlpha(0);
                binding.qrcodeBtn.setImageAlpha(0);
            }
        } else {
            // Without a search button the scan and QR icons stay opaque, and the search icon's
            // alpha is not changed here.
            binding.scanBtn.setImageAlpha(255);
            binding.qrcodeBtn.setImageAlpha(255);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports a page view each time the fragment becomes visible again.
        if (!hidden) {
            sensorsPVTrack();
        }
    }

    // 上报 门店 code
    @EventTrack(params = {"flagValue", "flagType"}, tag = "home")
    private void sensorsPVTrack() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            try {
                // The store code is written into the activity intent before the finally block
                // hands the join point to the event-track aspect, and the aspect runs even if that
                // write throws.
                Activity activity = getActivity();
                if (activity != null && activity.getIntent() != null && shoppingPageVM != null) {
                    SensorsDataManager.initStoreCodeToIntent(getActivity().getIntent(), shoppingPageVM.getStoreCode());
                }
            } finally {
                EventTrackAspect.aspectOf().weaveJoinPoint(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }


    private void initNewGiftPackageLogo(BLSNewGiftPack newGiftPack) {
        // Without an icon URL the bundled drawable is used at the view's current size; with one,
        // the view is resized to 82 dp square before the URI is loaded.
        if (TextUtils.isEmpty(newGiftPack.getActivityIconImgUrl())) {
            binding.ivGift.setImageResource(R.drawable.cs_ic_new_gift_package);
        } else {
            ViewGroup.LayoutParams layoutParams = binding.ivGift.getLayoutParams();
            layoutParams.height = DisplayUtils.dip2px(82);
            layoutParams.width = DisplayUtils.dip2px(82);
            binding.ivGift.setLayoutParams(layoutParams);
            binding.ivGift.setImageURI(Uri.parse(newGiftPack.getActivityIconImgUrl()));
        }
    }


    private void initNewGiftPackageDialog(BLSNewGiftPack newGiftPack) {
        // The dialog is created once with its listeners, and later packs update the existing
        // instance.
        if (newGiftPackageDialog == null) {
            newGiftPackageDialog = NewGiftPackageDialog.newInstance(newGiftPack);
            newGiftPackageDialog.setOnNewGiftPackageDialogListener(new NewGiftPackageDialog.OnNewGiftPackageDialogListener() {
                @Override
                public void onDismiss() {
                    // Dismissing sets the new-package flag back; a successful claim requeries the
                    // package, so the logo and dialog are refreshed.
                    shoppingPageVM.setNewPackageFlag(true);
                }

                @Override
                public void onObtainSuccess() {
                    shoppingPageVM.queryNewActivityPackage();
                }
            });
        } else {
            newGiftPackageDialog.initNewGiftPack(newGiftPack);
        }


        FragmentActivity activity = getActivity();
        // Shows the dialog automatically only when attached, not already added, visible and the
        // VM's show flag is set; both flags are then cleared, so later updates do not show it
        // again.
        if (activity != null && !newGiftPackageDialog.isAdded() && !isHidden() && shoppingPageVM.getShowNewPackageFlag()) {
            newGiftPackageDialog.showAllowingStateLoss(activity);
            shoppingPageVM.setNewPackageFlag(false);
            shoppingPageVM.setShowNewPackageFlag(false);
        }
    }

    @Override
    public void update(java.util.Observable o, Object arg) {
        // Member changes are forwarded only for user-info observables, but the gift package is
        // requeried on any notification.
        if (o instanceof UserInfoContext.UserInfoObservable) {
            BLSMember user = ((UserInfoContext.UserInfoObservable) o).getData();
            if (headerFragment != null) {
                headerFragment.notifyMemberChanged(user);
            }
            if (viewPagerAdapter != null) {
                viewPagerAdapter.notifyMemberChanged(user);
            }
        }
        shoppingPageVM.queryNewActivityPackage();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Bounds and null checks skip positions for which the adapter holds no page fragment.
        if (viewPagerAdapter != null && viewPagerAdapter.getFragments() != null && viewPagerAdapter.getFragments().size() > position
                && viewPagerAdapter.getFragments().get(position) != null) {
            updateBackTopButton(viewPagerAdapter.getFragments().get(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both VMs and unregisters the observer added in onCreateView.
        shoppingPageVM.clear();
        storeRecordVM.clear();
        UserInfoContext.getInstance().removerObserver(this);
    }

    @Override
    public void feedLoadCompleted() {
        // A feed page that finishes loading makes the header container lay out again; binding is
        // null-checked first.
        if (binding != null) {
            binding.shoppingHeaderFragment.requestLayout();
        }
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
