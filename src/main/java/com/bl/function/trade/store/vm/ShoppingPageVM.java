/*
 * Backs a store's shopping home page. It loads the page's component template, can show a cached
 * copy first and saves new templates per store. It also loads template previews with the store's
 * current name and reports whether a new gift package should be shown. It registers with
 * StoreContext at construction, and each store change reported there clears the search service and
 * switches the store code and type used by later queries. Results reach the view through
 * observable fields and bindable properties, and several methods simply forward to StoreContext.
 * clear() must be called to unregister and reset the shared store state.
 */
package com.bl.function.trade.store.vm;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.context.HomePageContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.bl.util.SharedPreferencesManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSHomeTemplatePreviewBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSQueryHomeTemplateBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudComponent;
import com.dorvenex.service.cloudstore.homepage.model.BLSNewGiftPack;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.other.BLSMiscellaneousService;
import com.dorvenex.service.cloudstore.other.BLSQueryStoreInfoBuilder;
import com.dorvenex.service.cloudstore.search.BLSSearchService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.jetbrains.annotations.NotNull;

public class ShoppingPageVM extends BLSBaseObservable implements Observer {

    private static String TAG = ShoppingPageVM.class.getName();
    private ObservableField<BLSNewGiftPack> newPackageObservable;
    /**
     * Null until queryNewActivityPackage gets a gift pack; after that it is true only when the
     * pack's show flag is 1.
     */
    private Boolean newPackageFlag;
    /**
     * Only stored here and reset to true on a store change; reading it is left to callers of the
     * getter.
     */
    private Boolean showNewPackageFlag = true;
    @Bindable
    private boolean forIBL;
    /**
     * Set both by store changes that arrive in update() and by setCloudStore.
     */
    private ObservableField<BLSCloudStore> cloudStoreField;
    //首页模板
    private ObservableField<ArrayMap<String, List<BLSCloudComponent>>> componentField;
    //首页组件的模板预览
    private ObservableField<BLSBaseList> previewField;
    /**
     * Holds the preview between the two steps of queryHomeTemplatePreview; it is cleared at the
     * start of each response.
     */
    private BLSBaseList preview;
    //刷新首页组件
    private ObservableField<Boolean> refreshField;
    //首页头部
    private ObservableField<List<BLSCloudComponent>> headerComponentField;
    //首页导航
    private ObservableField<BLSCloudComponent> navComponentField;
    //首页tab
    private ObservableField<BLSCloudComponent> tabComponentField;

    /**
     * Id of the template last parsed from the network; a later response with the same id only
     * flips refreshField instead of parsing again.
     */
    private String templateId;
    /**
     * Id read from the cached template, so queryHomeTemplate can ignore a response that matches
     * what the cache already showed.
     */
    private String localTemplateId;
    /**
     * Built with AnnotationExclusionStrategy and used both to write and to read the cached
     * template, so both sides share one configuration.
     */
    private Gson myGson;
    /**
     * Store code and type used by every query and as the cache key; update() replaces them on
     * store changes. They can differ from getStoreCode() and getStoreType(), which read
     * StoreContext directly.
     */
    private String storeCode;
    private String storeType;

    public ShoppingPageVM() {
        init();
        setForIBL(false);
    }

    public boolean isForIBL() {
        return forIBL;
    }

    private void setForIBL(boolean forIBL) {
        this.forIBL = forIBL;
        notifyPropertyChanged(BR.forIBL);
    }

    public void setData(String storeCode, String storeType) {
        this.storeCode = storeCode;
        this.storeType = storeType;
    }

    private void init() {
        newPackageObservable = new ObservableField<>();
        componentField = new ObservableField<>();
        cloudStoreField = new ObservableField<>();
        refreshField = new ObservableField<>();
        // This registration routes store changes into update(); clear() removes it.
        StoreContext.getInstance().addObserver(this);
        myGson = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
    }

    public ObservableField<BLSNewGiftPack> getNewPackageObservable() {
        return newPackageObservable;
    }

    public ObservableField<BLSCloudStore> getCloudStoreField() {
        return cloudStoreField;
    }

    public ObservableField<BLSCloudStore> getCloudStore() {
        return getCloudStoreField();
    }

    public ObservableField<Boolean> getRefreshField() {
        return refreshField;
    }

    @Bindable
    public Boolean getNewPackageFlag() {
        return newPackageFlag;
    }

    public void setNewPackageFlag(Boolean newPackageFlag) {
        this.newPackageFlag = newPackageFlag;
        notifyPropertyChanged(BR.newPackageFlag);
    }

    public ObservableField<ArrayMap<String, List<BLSCloudComponent>>> getComponentField() {
        return componentField;
    }

    public ObservableField<BLSBaseList> getPreviewField() {
        // Created lazily, either here or in the preview callback, whichever runs first.
        if (previewField == null) {
            previewField = new ObservableField<>();
        }
        return previewField;
    }

    /**
     * 查询门店首页模板
     */
    public void queryHomeTemplate(final boolean localCache) {
        // The cached template is published to componentField before the request is sent, so the
        // page can draw before the network answers.
        if (localCache) {
            getlocalData();
        }
        BLSHomePageService homePageService = BLSHomePageService.getInstance();
        // Request builder "1234" for category "0"; the member token is null when no user is logged
        // in.
        BLSQueryHomeTemplateBuilder homeTemplateBuilder = (BLSQueryHomeTemplateBuilder) homePageService.getRequestBuilder("1234");
        homeTemplateBuilder.setStoreCode(storeCode)
                .setStoreType(storeType)
                .setCategoryId("0")
                .setMemberToken(UserInfoContext.getInstance().getUser() == null ? null : UserInfoContext.getInstance().getUser().getMemberToken());
        startRequest(homePageService, homeTemplateBuilder.build()).then(new BLSServiceOutputPipeBaseImp() {
            @Override
            protected void onPresent(Object result) {
                if (result instanceof BLSBaseList) {
                    BLSBaseList baseList = (BLSBaseList) result;
                    String templateId = String.valueOf(baseList.getData());
                    // Because && binds tighter than ||, the response is ignored when its id is
                    // empty, or when a cached template was loaded and has the same id.
                    if (TextUtils.isEmpty(templateId) || localCache && localTemplateId != null && localTemplateId.equals(templateId)) {
                        Log.d("shoppingPageVM", "only read localData");
                    } else {
                        Log.d("shoppingPageVM", "template refresh");
                        // The same id as the last network template means the components are
                        // unchanged, so only a refresh flip is published. A new id replaces
                        // templateId, publishes the parsed components and caches them unless the
                        // list is empty.
                        if (!TextUtils.isEmpty(ShoppingPageVM.this.templateId) && templateId.equals(ShoppingPageVM.this.templateId)) {
                            refreshComponent();
                        } else {
                            ShoppingPageVM.this.templateId = templateId;
                            List<BLSCloudComponent> components = parserCloudComponents(baseList);
                            if (components.size() > 0)
                                saveData(components);
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes JSON shaped as {"templateId": ..., "componentList": [...]}, keyed by store code and
     * type, which is the shape getlocalData reads back.
     */
    private void saveData(List<BLSCloudComponent> list) {
        JsonObject object = new JsonObject();
        object.addProperty("templateId", templateId);
        object.add("componentList", myGson.toJsonTree(list).getAsJsonArray());
        String json = myGson.toJson(object);
        SharedPreferencesManager.getInstance().setTemplate(json, storeCode, storeType);
    }

    private void getlocalData() {
        if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getTemplate(storeCode, storeType))) {
            String templateJson = SharedPreferencesManager.getInstance().getTemplate(storeCode, storeType);
            JsonObject object = myGson.fromJson(templateJson, JsonObject.class);
            // A cached entry missing either key is ignored, and localTemplateId keeps its previous
            // value.
            if (object.has("templateId") && object.has("componentList")) {
                ArrayMap<String, List<BLSCloudComponent>> map = new ArrayMap<>();
                List<BLSCloudComponent> list = myGson.fromJson(object.get("componentList"), new TypeToken<ArrayList<BLSCloudComponent>>() {
                }.getType());
                localTemplateId = object.get("templateId").getAsString();
                map.put(localTemplateId, list);
                componentField.set(map);
            }
        }
    }

    @NotNull
    private List<BLSCloudComponent> parserCloudComponents(BLSBaseList baseList) {
        // Every list entry is cast to BLSCloudComponent. The map holds one entry keyed by the
        // template id, or stays empty when the response carries no data, and it is published
        // either way; the list is returned for caching.
        ArrayMap<String, List<BLSCloudComponent>> map = new ArrayMap<>();
        List<BLSCloudComponent> components = new ArrayList<>();
        for (BLSBaseModel baseModel : baseList.getList()) {
            components.add((BLSCloudComponent) baseModel);
        }
        if (baseList.getData() != null) {
            map.put((String) baseList.getData(), components);
        }
        componentField.set(map);
        return components;
    }

    /**
     * 查询门店首页模板预览
     */
    public void queryHomeTemplatePreview(String templateId) {
        BLSHomePageService homePageService = BLSHomePageService.getInstance();
        BLSHomeTemplatePreviewBuilder homeTemplatePreviewBuilder = (BLSHomeTemplatePreviewBuilder) homePageService.getRequestBuilder("1240");
        homeTemplatePreviewBuilder.setTemplateId(templateId);
        homePageService.exec(homeTemplatePreviewBuilder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                preview = null;
                if (result instanceof BLSBaseList) {
                    // Makes sure previewField exists before the second step calls set on it; that
                    // step calls set only when preview is non-null, which means this line has
                    // already run.
                    if (previewField == null) {
                        previewField = new ObservableField<>();
                    }
                    BLSBaseList baseList = (BLSBaseList) result;
                    preview = baseList;
                    if (baseList.getChild("store") instanceof BLSCloudStore) {
                        BLSCloudStore cloudStore = (BLSCloudStore) baseList.getChild("store");
                        BLSMiscellaneousService miscellaneousService = BLSMiscellaneousService.getInstance();
                        BLSQueryStoreInfoBuilder queryStoreInfoBuilder = (BLSQueryStoreInfoBuilder) miscellaneousService.getRequestBuilder("1312");
                        queryStoreInfoBuilder.setStoreCode(cloudStore.getStoreCode())
                                .setStoreType(cloudStore.getStoreType());
                        return miscellaneousService.exec(queryStoreInfoBuilder.build());
                    }
                }
                return null;
            }
        }).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // preview is a field that the first step clears and sets only on a list result; if
                // that step got something else, preview is null here and nothing is published.
                if (preview == null) {
                    return null;
                }
                if (result instanceof BLSCloudStore && preview.getChild("store") instanceof BLSCloudStore) {
                    BLSCloudStore cloudStore = (BLSCloudStore) result;
                    ((BLSCloudStore) preview.getChild("store")).setStoreName(cloudStore.getStoreName());
                }
                previewField.set(preview);
                return null;
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof StoreContext.StoreInfo) {
            clearAll();
            StoreContext.StoreInfo storeInfo = (StoreContext.StoreInfo) o;
            if (storeInfo.getData() != null) {
                BLSCloudStore cloudStore = storeInfo.getData();
                if (cloudStore != null) {
                    storeType = cloudStore.getStoreType();
                    storeCode = cloudStore.getStoreCode();
                    showNewPackageFlag = true;
                    cloudStoreField.set(cloudStore);
                }
            }
        }
    }

    public void queryNewActivityPackage() {
        // Uses the store code and type last set by setData or update(); the token is null when no
        // user is logged in.
        String token = UserInfoContext.getInstance().getUser() == null ? null : UserInfoContext.getInstance().getUser().getMemberToken();
        HomePageContext.getInstance().getNewActivityPackage(token, storeCode, storeType)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        if (result instanceof BLSNewGiftPack) {
                            BLSNewGiftPack newGiftPack = (BLSNewGiftPack) result;
                            // The flag and the observable move together: a show flag of 1
                            // publishes the pack, and any other value publishes null; results that
                            // are not a BLSNewGiftPack change nothing.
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

    private void refreshComponent() {
        // Flipping the value produces a change notification on each call, since ObservableField
        // notifies only when its value changes; null becomes false first.
        boolean refresh = refreshField.get() == null ? false : !refreshField.get();
        refreshField.set(refresh);
    }

    /**
     * Besides unregistering, this resets shared StoreContext state: its manager is cleared and
     * dropped and its current store is set to null, so any other user of StoreContext sees no
     * store afterwards.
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

    public void getLocationAndUpdate(Context context) {
        StoreContext.getInstance().getLocationAndUpdate(context, null);
    }

    public void queryStoreForYgList() {
        StoreContext.getInstance().queryStoreForYgList(null);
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

    public String getStoreCode() {
        // Reads the store held by StoreContext rather than the storeCode field; returns "" when no
        // store is set.
        return StoreContext.getInstance().getCloudStore() == null ? "" : StoreContext.getInstance().getCloudStore().getStoreCode();
    }

    public String getStoreType() {
        return StoreContext.getInstance().getCloudStore() == null ? "" : StoreContext.getInstance().getCloudStore().getStoreType();
    }

    public void setCloudStore(BLSCloudStore cloudStore) {
        // Stores the store in StoreContext and also publishes it here directly, so cloudStoreField
        // is updated whether or not the context later notifies update().
        StoreContext.getInstance().setCloudStore(cloudStore, null);

        cloudStoreField.set(cloudStore);
    }

    public void setShowNewPackageFlag(Boolean showNewPackageFlag) {
        this.showNewPackageFlag = showNewPackageFlag;
    }

    public Boolean getShowNewPackageFlag() {
        return showNewPackageFlag;
    }

    public void clearAll() {
        // Also run from update() on every store notification.
        BLSSearchService.getInstance().clear();
    }

}
