/*
 * Drives a store home page by holding the current cloud store and fetching that store's home
 * template. The template's components are split into a navigation bar, a tab list and header
 * components, and each is exposed through observable fields for data binding. The view model
 * observes StoreContext: when the store's code or type changes, it swaps the store and queries the
 * template and the new-gift-pack data again. Templates are cached in shared preferences per store
 * code and type. When returning from login, the cached copy is rendered before the network request
 * is sent. A network result is rebuilt in full only when its template id differs from the one
 * held; otherwise the existing components are refreshed in place.
 */
package com.bl.function.trade.store.vm;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.context.HomePageContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.cms.cmsNavigationBar.CMSNavigationBarVM;
import com.bl.function.trade.store.cms.cmsTab.CMSTabVM;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.bl.util.SharedPreferencesManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryHomeTemplateBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudComponent;
import com.dorvenex.service.cloudstore.homepage.model.BLSNewGiftPack;
import com.dorvenex.service.cloudstore.homepage.model.BLSTab;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.search.BLSSearchService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * Implements java.util.Observer so StoreContext can push store changes into update(); registration
 * happens in initVM and is undone in clear().
 */
public class ShoppingPageVMV2 extends BLSBaseObservable implements Observer {
    private static final String TAG = ShoppingPageVMV2.class.getName();

    /**
     * Every template component that is neither the navigation bar nor the tab list, in the order
     * the template lists them.
     */
    private ObservableField<List<BLSCloudComponent>> headerComponentField;
    /**
     * Its true/false value carries no meaning; it is flipped to make bindings redraw the
     * navigation bar.
     */
    private ObservableBoolean navComponentField;
    private ObservableField<List<BLSTab>> tabComponentField;
    private ObservableField<BLSCloudStore> storeField;
    private CMSNavigationBarVM navigationBarVM;
    private CMSTabVM tabVM;

    /**
     * Navigation bar and tab list components from the last handled template, or null when that
     * template had none.
     */
    private BLSCloudComponent tabComponent;
    private BLSCloudComponent navComponent;

    /**
     * Uses the same exclusion strategy for writing and reading the cached template, so both sides
     * see the same set of fields.
     */
    private Gson myGson;

    /**
     * Id of the last template rendered, from the network or the cache; queryHomeTemplate compares
     * against it to decide between a rebuild and a refresh.
     */
    private String templateId;

    private ObservableField<BLSNewGiftPack> newPackageObservable;

    /**
     * Null until the first gift pack response arrives, then true only when that response's show
     * flag is 1.
     */
    private Boolean newPackageFlag;

    /**
     * Reset to true on every store change in update(); otherwise it is only changed through its
     * setter.
     */
    private Boolean showNewPackageFlag = true;

    /**
     * Flipped, not read for its value, so header views rebind without a new list being set.
     */
    private ObservableBoolean refreshHeaderField;

    // For IBL Home Page
    @Bindable
    private boolean forIBL;

    public boolean isForIBL() {
        return forIBL;
    }

    private void setForIBL(boolean forIBL) {
        this.forIBL = forIBL;
        notifyPropertyChanged(BR.forIBL);
    }

    /**
     * initVM must run first because it creates storeField, which is then seeded with the store
     * StoreContext holds at construction time.
     */
    public ShoppingPageVMV2() {
        initVM();
        setForIBL(false);
        storeField.set(StoreContext.getInstance().getCloudStore());

        tabComponent = null;
        navComponent = null;
    }

    private void initVM() {
        headerComponentField = new ObservableField<>();
        navComponentField = new ObservableBoolean();
        tabComponentField = new ObservableField<>();
        storeField = new ObservableField<>();
        newPackageObservable = new ObservableField<>();
        refreshHeaderField = new ObservableBoolean();
        StoreContext.getInstance().addObserver(this);
        myGson = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
    }

    public ObservableField<BLSNewGiftPack> getNewPackageObservable() {
        return newPackageObservable;
    }

    public ObservableBoolean getRefreshHeaderField() {
        return refreshHeaderField;
    }

    @Bindable
    public Boolean getNewPackageFlag() {
        return newPackageFlag;
    }

    public void setNewPackageFlag(Boolean flag) {
        this.newPackageFlag = flag;
        notifyPropertyChanged(BR.newPackageFlag);
    }

    /**
     * When isBackFromLogin is true and a store code and type exist, the cached template is
     * rendered first, and its id is kept in templateId so that the network reply can be compared
     * against it.
     */
    public void queryHomeTemplate(boolean isBackFromLogin) {
        BLSCloudStore cloudStore = storeField.get();
        if (cloudStore != null) {
            String storeCode = cloudStore.getStoreCode();
            String storeType = cloudStore.getStoreType();
            if (storeCode != null && storeType != null && isBackFromLogin) {
                getLocalData(cloudStore.getStoreCode(), cloudStore.getStoreType());
            }
            BLSHomePageService service = BLSHomePageService.getInstance();
            BLSQueryHomeTemplateBuilder builder = (BLSQueryHomeTemplateBuilder) service.getRequestBuilder("1234");
            builder.setStoreCode(cloudStore.getStoreCode())
                    .setStoreType(cloudStore.getStoreType())
                    .setCategoryId(isForIBL() ? "1" : "0")
                    .setMemberToken(UserInfoContext.getInstance().getUser() == null ? null : UserInfoContext.getInstance().getUser().getMemberToken());
            // storeCode and storeType are captured before the request, so the reply is cached
            // under the store the request was made for.
            startRequest(service, builder.build()).then(new BLSServiceOutputPipeBaseImp() {
                @Override
                protected void onPresent(Object data) {
                    if (data instanceof BLSBaseList) {
                        BLSBaseList list = (BLSBaseList) data;
                        String dataString = String.valueOf(list.getData());
                        if (!TextUtils.isEmpty(dataString)) {
                            // Traced cases: back from login with cached "T1" and reply "T1" does
                            // nothing, not even loadSuccessfully; a reply of "T2" rebuilds and
                            // re-caches; when not back from login, a reply equal to templateId
                            // goes to refreshComponent.
                            if (!isBackFromLogin || templateId == null || !templateId.equals(dataString)) {
                                if (!dataString.equals(templateId)) {
                                    // templateId is updated before saveData, so the cached JSON
                                    // stores the id that matches its component list.
                                    templateId = dataString;
                                    handleComponents(list.getList());
                                    saveData(list.getList(), storeCode, storeType);
                                } else {
                                    refreshComponent();
                                }
                                loadSuccessfully();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Makes a single pass over the list; entries that are not BLSCloudComponent are ignored, and
     * if several navigation or tab components appear, the last one wins.
     */
    private void handleComponents(List<BLSBaseModel> list) {
        boolean hasNav = false;
        boolean hasTab = false;
        List<BLSCloudComponent> headerList = new ArrayList<>();
        for (BLSBaseModel data : list) {
            if (data instanceof BLSCloudComponent) {
                BLSCloudComponent component = (BLSCloudComponent) data;
                if (component.getType() == ComponentTypeManager.NAVIGATION_BAR) {
                    hasNav = true;
                    navComponent = component;
                } else if (component.getType() == ComponentTypeManager.TAB_LIST) {
                    hasTab = true;
                    tabComponent = component;
                } else {
                    headerList.add(component);
                }
            }
        }
        // Clears components kept from a previous template, so a template without them empties the
        // bar and the tabs.
        if (!hasNav) {
            navComponent = null;
        }
        if (!hasTab) {
            tabComponent = null;
        }
        // Navigation and tab loading start before the header list is published.
        queryNavComponentInfo();
        queryTabComponentInfo();
        headerComponentField.set(headerList);
    }

    /**
     * Used when the template id is unchanged: the header only rebinds, while the navigation and
     * tab content is fetched again by content id.
     */
    private void refreshComponent() {
        boolean flag = refreshHeaderField.get();
        refreshHeaderField.set(!flag);
        queryNavComponentInfo();
        queryTabComponentInfo();
    }

    /**
     * With no tab component, an empty list is published rather than null.
     */
    private void queryTabComponentInfo() {
        if (tabComponent == null) {
            tabComponentField.set(new ArrayList<BLSTab>());
        } else {
            String contentId = tabComponent.getContentId();
            // The tab VM is built once, with the first component's content id and type; later
            // templates reuse it and pass only the new content id.
            if (tabVM == null) {
                tabVM = new CMSTabVM(contentId, null, tabComponent.getType());
                tabVM.getTabField().addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (sender instanceof ObservableField) {
                            // The tab VM's list is copied into tabComponentField on each change.
                            tabComponentField.set((List<BLSTab>) ((ObservableField) sender).get());
                        }
                    }
                });
                tabVM.loadData();
            } else {
                tabVM.reloadData(contentId, null);
            }
        }
    }

    /**
     * Without a navigation component, no load runs and the success callback never fires, so
     * navComponentField is flipped directly after creating an empty bar VM or clearing the
     * existing one.
     */
    private void queryNavComponentInfo() {
        if (navComponent == null) {
            if (navigationBarVM == null) {
                navigationBarVM = createNavigationBarVM("", ComponentTypeManager.NAVIGATION_BAR);
            } else {
                navigationBarVM.clearNav();
            }
            boolean value = navComponentField.get();
            navComponentField.set(!value);
        } else {
            String contentId = navComponent.getContentId();
            if (navigationBarVM == null) {
                navigationBarVM = createNavigationBarVM(contentId, navComponent.getType());
                // After a load or reload, the success callback set up in createNavigationBarVM
                // flips navComponentField.
                navigationBarVM.loadData();
            } else {
                navigationBarVM.reloadData(contentId, null);
            }
        }
    }

    /**
     * A bar VM whose every successful load flips navComponentField, so the bar is redrawn after a
     * load or reload.
     */
    private CMSNavigationBarVM createNavigationBarVM(String contentId, int modeId) {
        CMSNavigationBarVM vm = new CMSNavigationBarVM(contentId, null, modeId);
        vm.getSucceedField().addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                boolean value = navComponentField.get();
                navComponentField.set(!value);
            }
        });
        return vm;
    }

    /**
     * Writes JSON of the form {"templateId": id, "componentList": [...]} under the given store
     * code and type.
     */
    private void saveData(List<BLSBaseModel> baseModels, String storeCode, String storeType) {
        JsonObject object = new JsonObject();
        object.addProperty("templateId", templateId);
        object.add("componentList", myGson.toJsonTree(baseModels).getAsJsonArray());
        String json = myGson.toJson(object);

        SharedPreferencesManager.getInstance().setTemplate(json, storeCode, storeType);
    }

    /**
     * Does nothing unless the cached JSON has both keys; the component list is read back as
     * BLSCloudComponent entries so that handleComponents can sort it.
     */
    private void getLocalData(String storeCode, String storeType) {
        if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getTemplate(storeCode, storeType))) {
            String json = SharedPreferencesManager.getInstance().getTemplate(storeCode, storeType);
            JsonObject object = myGson.fromJson(json, JsonObject.class);
            if (object.has("templateId") && object.has("componentList")) {
                Map<String, BLSBaseModel> map = new ArrayMap<>();
                List<BLSBaseModel> list = myGson.fromJson(object.get("componentList"), new TypeToken<ArrayList<BLSCloudComponent>>() {
                }.getType());
                templateId = object.get("templateId").getAsString();
                handleComponents(list);
            }
        }
    }

    /**
     * Does nothing without a current store; the member token is null for a signed-out user.
     */
    public void queryNewActivityPackage() {
        BLSCloudStore cloudStore = storeField.get();
        if (cloudStore != null) {
            String token = UserInfoContext.getInstance().getUser() == null ? null : UserInfoContext.getInstance().getUser().getMemberToken();
            HomePageContext.getInstance().getNewActivityPackage(token, cloudStore.getStoreCode(), cloudStore.getStoreType()).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object data) {
                    if (data instanceof BLSNewGiftPack) {
                        BLSNewGiftPack newGiftPack = (BLSNewGiftPack) data;
                        // A show flag of 1 sets the flag true and publishes the pack; any other
                        // value sets the flag false and clears the pack; a result that is not a
                        // gift pack leaves both unchanged.
                        setNewPackageFlag(newGiftPack.getShowFlag() == 1);
                        if (newGiftPack.getShowFlag() == 1) {
                            newPackageObservable.set(newGiftPack);
                        } else {
                            newPackageObservable.set(null);
                        }
                    }
                    return null;
                }
            });
        }
    }

    @Override
    public void update(java.util.Observable o, Object arg) {
        if (o instanceof StoreContext.StoreInfo) {
            clearAll();
            StoreContext.StoreInfo storeInfo = (StoreContext.StoreInfo) o;
            if (storeInfo.getData() != null) {
                BLSCloudStore cloudStore = storeInfo.getData();
                if (cloudStore != null) {
                    BLSCloudStore orginStore = storeField.get();
                    // A reload happens when there was no previous store or the code or type
                    // differs; for example, store A of type 1 becoming A of type 2 reloads, while
                    // the same code and type only replaces the store object.
                    if (orginStore == null || (!cloudStore.getStoreCode().equals(orginStore.getStoreCode()) || !cloudStore.getStoreType().equals(orginStore.getStoreType()))) {
                        showNewPackageFlag = true;
                        storeField.set(cloudStore);
                        queryHomeTemplate(false);
                        queryNewActivityPackage();
                    } else {
                        storeField.set(cloudStore);
                    }
                }
            }
        }
    }

    /**
     * Stops observing StoreContext, then clears and drops its manager and resets its cloud store.
     */
    public void clear() {
        StoreContext.getInstance().removeObserver(this);
        if (StoreContext.getInstance().getManager() != null) {
            StoreContext.getInstance().getManager().clear();
            StoreContext.getInstance().setManager(null);
        }

        if (StoreContext.getInstance().getCloudStore() != null) {
            StoreContext.getInstance().setCloudStore(null, null);
        }
    }

    /**
     * These location, staff-list and update calls pass straight through to the StoreContext
     * singleton and do not touch this view model's fields.
     */
    public void getLocationAndUpdate(Context context, String managerId) {
        StoreContext.getInstance().getLocationAndUpdate(context, managerId);
    }

    public void queryStoreForYgList(String staffNumber) {
        StoreContext.getInstance().queryStoreForYgList(staffNumber);
    }

    public void setLatitude(String latitude) {
        StoreContext.getInstance().setLatitude(latitude);
    }

    public void setLongitude(String longitude) {
        StoreContext.getInstance().setLongitude(longitude);
    }

    public String getLatitude() {
        return StoreContext.getInstance().getLatitude();
    }

    public String getLongitude() {
        return StoreContext.getInstance().getLongitude();
    }

    public void updateAll() {
        StoreContext.getInstance().updateAll();
    }

    /**
     * Returns an empty string when no store is held; getStoreType and getStoreName follow the same
     * rule.
     */
    public String getStoreCode() {
        if (storeField != null && storeField.get() != null) {
            return storeField.get().getStoreCode();
        } else {
            return "";
        }
    }

    public String getStoreType() {
        if (storeField != null && storeField.get() != null) {
            return storeField.get().getStoreType();
        } else {
            return "";
        }
    }

    public String getStoreName() {
        if (storeField != null && storeField.get() != null) {
            return storeField.get().getStoreName();
        } else {
            return "";
        }
    }

    public void setShowNewPackageFlag(Boolean showFlag) {
        this.showNewPackageFlag = showFlag;
    }

    public Boolean getShowNewPackageFlag() {
        return this.showNewPackageFlag;
    }

    /**
     * Clears the search service's state; update() calls it on each store notification.
     */
    public void clearAll() {
        BLSSearchService.getInstance().clear();
    }

    public ObservableField<List<BLSCloudComponent>> getHeaderComponentField() {
        return headerComponentField;
    }

    public ObservableBoolean getNavComponentField() {
        return navComponentField;
    }

    public ObservableField<List<BLSTab>> getTabComponentField() {
        return tabComponentField;
    }

    public ObservableField<BLSCloudStore> getStoreField() {
        return storeField;
    }

    /**
     * False until a navigation bar VM exists; hasScanButton and hasMemberCodeButton follow the
     * same rule.
     */
    public boolean hasSearchButton() {
        return navigationBarVM != null && navigationBarVM.hasSearchButton();
    }

    public boolean hasScanButton() {
        return navigationBarVM != null && navigationBarVM.hasScanButton();
    }

    public boolean hasMemberCodeButton() {
        return  navigationBarVM != null && navigationBarVM.hasMemberCode();
    }
}
