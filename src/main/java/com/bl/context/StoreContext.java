/*
 * Keeps one shared record of the user's coordinates and the currently selected store, and
 * broadcasts store changes to observers. A location request through CloudLocationManager stores
 * converted coordinates, or the default ones on error, then queries the store list and hands the
 * first store to setCloudStore with the locate flag. A five-second timer runs the same query if no
 * location callback has arrived by then. Clicked or scanned stores are instead reloaded by code
 * and type before being tagged. Every path ends in updateAll, which passes the current store to
 * the single StoreInfo observable on the main thread, and the remaining methods each build one
 * service request and return its promise.
 */
package com.bl.context;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.bl.util.CloudLocationManager;
import com.bl.util.CoordinateTransformUtil;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSBaseContextImp;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSContext;
import com.dorvenex.service.cloudstore.commodity.BLSGoodsGuideBuilder;
import com.dorvenex.service.cloudstore.commodity.BLSGoodsService;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryStoreListBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSRecordChangeStoreBuilder;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.other.BLSMiscellaneousService;
import com.dorvenex.service.cloudstore.other.BLSQueryStoreInfoBuilder;
import com.dorvenex.service.cloudstore.other.BLSQueryStoreSingleFlagBuilder;
import com.dorvenex.service.cloudstore.shop.BLSQueryMerchantInfoBuilder;
import com.dorvenex.service.cloudstore.shop.BLSQueryRecommendGoodsList;
import com.dorvenex.service.cloudstore.shop.BLSQueryShopDetailBuilder;
import com.dorvenex.service.cloudstore.shop.BLSShopService;

import java.util.Observable;
import java.util.Observer;

public class StoreContext implements IBLSContext{
    /**
     * Key of the only entry in dataBindMap; every observer registration and every update goes
     * through the StoreInfo stored under it.
     */
    private static final int LOCATION_TYPE = 1;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no lazy
     * check.
     */
    private static StoreContext sInstance = new StoreContext();

    /**
     * Starting coordinates are kept as strings because they go straight into the store-list
     * request; showError and initDefaultLocation write the same pair back.
     */
    private String latitude = "31.163897";
    private String longitude = "121.233748";
    /**
     * Set to true by either location callback and read by the five-second fallback in
     * getLocationAndUpdate; nothing sets it back to false, so once any callback has fired, later
     * fallbacks never query.
     */
    private boolean isLocation = false;
    /**
     * Store that updateAll publishes; the locate path reads this field rather than its argument,
     * so it must be assigned before setCloudStore is called with locate.
     */
    private BLSCloudStore cloudStore;
    private CloudLocationManager manager;
    /**
     * Bound to the main looper so that updateAll can move observer notifications onto the UI
     * thread.
     */
    private Handler myHandler;

    /**the map of data-binding object stores StoreContext may have*/
    private SparseArray<StoreInfo> dataBindMap;

    /**
     * Holds observers registered per service name; the one-argument addObserver uses StoreInfo
     * instead.
     */
    private BLSBaseContextImp ctxImp;
    /**change store type*/
    public enum ChangeStoreFlag{
        locate,click,scan
    }

    /**
     * Observable wrapper around the current store; setData always marks it changed, so observers
     * are notified even when the same store object is set again.
     */
    public class StoreInfo extends Observable{
        private BLSCloudStore data;
        public void setData(BLSCloudStore data) {
            this.data = data;
            setChanged();
            notifyObservers(data);
        }
        public BLSCloudStore getData() {
            return data;
        }
    }

    /**
     * The StoreInfo must be put under LOCATION_TYPE here, because addObserver, removeObserver and
     * updateAll fetch it without ever creating one.
     */
    private StoreContext() {
        this.myHandler = new Handler(Looper.getMainLooper());
        //init bind data object map
        this.dataBindMap = new SparseArray<>();
        this.dataBindMap.put(LOCATION_TYPE, new StoreInfo());

        //init service enter
        this.ctxImp = new BLSBaseContextImp();
    }

    public static StoreContext getInstance() {
        return sInstance;
    }

    /**
     * add observer observes binding store change
     * @param observer
     */
    public void addObserver(Observer observer) {
        // A null observer is ignored rather than passed to Observable.addObserver, which throws on
        // null.
        if(observer == null)
            return;
        this.dataBindMap.get(LOCATION_TYPE).addObserver(observer);
    }


    /**
     * add service enter observer
     * @param serviceName
     * @param observer
     */
    @Override
    public void addObserver(String serviceName, Observer observer) {
        this.ctxImp.addObserver(serviceName, observer);
    }

    /**
     * remove observer
     * @param observer
     */
    @Override
    public void removeObserver(Observer observer) {
        if(observer == null)
            return;
        this.dataBindMap.get(LOCATION_TYPE).deleteObserver(observer);
    }


    /**
     * get address latitude
     * @return
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * get address longitude
     * @return
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * set address latitude
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * set address longitude
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public BLSCloudStore getCloudStore() {
        return this.cloudStore;
    }

    /**
     * set store info
     * @param cloudStore
     * @param flag
     */
    public void setCloudStore(final BLSCloudStore cloudStore, final ChangeStoreFlag flag) {
        // A null store is ignored and nobody is notified.
        if(cloudStore != null) {
            // Locate skips the detail query and tags the field's store with 0; queryStoreForYgList
            // assigns the field just before calling here.
            if(flag == ChangeStoreFlag.locate) {
                // the located store is expected to be already held in the field
                this.cloudStore.setData(0);
                updateAll();
            } else {
                // Click, scan and null flags reload the store's details by code and type, so
                // observers receive the full record instead of the summary that was passed in.
                StoreContext.this.queryStoreInfo(cloudStore.getStoreCode(), cloudStore.getStoreType())
                        .then(new IBLPromiseResultHandler() {
                            @Override
                            public Object onResult(Object responseObj) {
                                // A response that is not a store leaves the current store
                                // unchanged and notifies nobody.
                                if(responseObj instanceof BLSCloudStore) {
                                    StoreContext.this.cloudStore = (BLSCloudStore) responseObj;

                                    // The tag records how the store was chosen: null for no flag,
                                    // 1 for click, 2 for scan; for example a scanned store ends up
                                    // with setData(2) before updateAll runs.
                                    if(flag == null)
                                        StoreContext.this.cloudStore.setData(null);
                                    else {
                                        switch (flag) {
                                            case click:
                                                StoreContext.this.cloudStore.setData(1);
                                                break;
                                            case scan:
                                                StoreContext.this.cloudStore.setData(2);
                                                break;
                                            // With the current three constants this case is not
                                            // reached, because locate is handled in the outer
                                            // branch before any query.
                                            default:
                                                StoreContext.this.cloudStore.setData(-1);
                                                break;
                                        }
                                    }

                                    updateAll();
                                }
                                return null;
                            }
                        })
                        .except(new IBLPromiseResultHandler() {
                            @Override
                            public Object onResult(Object responseObj) {
                                // When the query fails, the passed store itself becomes current
                                // and gets the same tag, so the switch still happens with the data
                                // the caller had.
                                StoreContext.this.cloudStore = cloudStore;
                                if(flag == null)
                                    StoreContext.this.cloudStore.setData(null);
                                else {
                                    switch (flag) {
                                        case click:
                                            StoreContext.this.cloudStore.setData(1);
                                            break;
                                        case scan:
                                            StoreContext.this.cloudStore.setData(2);
                                            break;
                                        default:
                                            StoreContext.this.cloudStore.setData(-1);
                                            break;
                                    }
                                }
                                updateAll();
                                return null;
                            }
                        });
            }
        }
    }

    public CloudLocationManager getManager() {
        return manager;
    }

    public void setManager(CloudLocationManager ma) {
        manager = ma;
    }

    /**
     * 获取导购员绑定门店
     * @param shopCode
     * @param memberToken
     * @param requiredStatus
     * @return
     */
    public BLPromise getGoodsGuide(String shopCode, String memberToken, int requiredStatus) {
        // Like the other request methods below, this takes the service singleton, casts the
        // builder registered for the request code, fills in the fields and returns the promise
        // from exec without looking at its result.
        BLSGoodsService service = BLSGoodsService.getInstance();
        BLSGoodsGuideBuilder builder =  (BLSGoodsGuideBuilder) service.getRequestBuilder("1403");
        builder.setShopCode(shopCode).setMemberToken(memberToken).setRequiredStatus(requiredStatus);
        return service.exec(builder.build());
    }

    /**
     * 查询入驻商信息
     * @param memberId
     * @return
     */
    public  BLPromise getMerChantInfo(String memberId) {
        BLSShopService service = BLSShopService.getInstance();
        BLSQueryMerchantInfoBuilder builder = (BLSQueryMerchantInfoBuilder) service.getRequestBuilder("1507");
        builder.setMemberId(memberId);
        return service.exec(builder.build());
    }

    /**
     * 查询商家详情
     * @param shopCode
     * @return
     */
    public  BLPromise getShopInfo(String shopCode) {
        BLSShopService service = BLSShopService.getInstance();
        BLSQueryShopDetailBuilder builder = (BLSQueryShopDetailBuilder) service.getRequestBuilder("1500");
        builder.setShopCode(shopCode);
        return service.exec(builder.build());
    }

    /**
     * 查询推荐商品
     * @param shopCode
     * @param productId
     * @return
     */
    public  BLPromise getRecommandGoodsList(String shopCode, String productId) {
        BLSShopService service = BLSShopService.getInstance();
        BLSQueryRecommendGoodsList builder = (BLSQueryRecommendGoodsList) service.getRequestBuilder("1506");
        builder.setShopCode(shopCode).setProductId(productId);
        return service.exec(builder.build());
    }

    /**
     * 切换门店记录
     * @param storeCode
     * @param storeType
     * @param memberToken
     * @param enterType
     */
    public void recordChangeStore(String storeCode, String storeType, String memberToken, int enterType) {
        BLSHomePageService service = BLSHomePageService.getInstance();
        BLSRecordChangeStoreBuilder builder = (BLSRecordChangeStoreBuilder) service.getRequestBuilder("1239");
        // The category is always "0", and the promise from exec is dropped, so callers get no
        // success or failure signal.
        builder.setStoreCode(storeCode).setStoreType(storeType).setEnterType(enterType).setCategoryId("0").setMemberToken(memberToken);
        service.exec(builder.build());
    }

    /**
     * 查询绑定门店信息
     * @param storeGroupId
     */
    public void queryStoreForYgList(final String storeGroupId) {
        BLSHomePageService service = BLSHomePageService.getInstance();
        service.clear();
        BLSQueryStoreListBuilder builder = (BLSQueryStoreListBuilder) service.getRequestBuilder("1206");
        // The current latitude and longitude fields go into the request, so coordinates should be
        // set before this runs; a null group id is passed through as is.
        builder.setLatitude(latitude).setLongitude(longitude).setRange(999999999).setStoreGroupId(storeGroupId);
        builder.setCategoryId("0");

        service.exec(builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object responseObj) {
                        if (responseObj instanceof BLSBaseList) {
                            BLSBaseList list = (BLSBaseList) responseObj;
                            // An empty list leaves the current store untouched; otherwise the
                            // first entry is assigned to the field before setCloudStore, whose
                            // locate path reads the field rather than the argument.
                            if (list.getList().size() > 0) {
                                cloudStore = (BLSCloudStore) list.getList().get(0);
                                setCloudStore(cloudStore, ChangeStoreFlag.locate);
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * 查询门店详情
     * @param storeCode
     * @param storeType
     * @return
     */
    private BLPromise queryStoreInfo(String storeCode, String storeType){
        BLSMiscellaneousService service = BLSMiscellaneousService.getInstance();
        BLSQueryStoreInfoBuilder builder = (BLSQueryStoreInfoBuilder) service.getRequestBuilder("1312");
        builder.setStoreCode(storeCode).setStoreType(storeType);
        return service.exec(builder.build());
    }

    /**
     * 查询门店单一标识
     * @param storeCode
     * @param storeType
     * @return
     */
    public BLPromise queryStoreSingleFlag(String storeCode, String storeType){
        BLSMiscellaneousService service = BLSMiscellaneousService.getInstance();
        BLSQueryStoreSingleFlagBuilder builder = (BLSQueryStoreSingleFlagBuilder) service.getRequestBuilder("1314");
        builder.setStoreCode(storeCode).setStoreType(storeType);
        return service.exec(builder.build());
    }

    /**
     * Publishes the current cloudStore to StoreInfo observers on the main thread: calls from other
     * threads are posted, calls already on the main thread notify synchronously.
     */
    public void updateAll() {
        final StoreInfo storeInfo = this.dataBindMap.get(LOCATION_TYPE);
        if(Looper.myLooper() != Looper.getMainLooper()) {
            // The posted runnable reads cloudStore when it runs, not when it is posted, so a store
            // set in between is the one delivered.
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(storeInfo != null) {
                        storeInfo.setData(cloudStore);
                    }
                }
            });
        } else {
            if(storeInfo != null) {
                storeInfo.setData(cloudStore);
            }
        }
    }

    /**
     * Starts a location request and, if no callback has arrived after 5*1000 = 5000 ms, queries
     * stores with whatever coordinates are held. new Handler() binds to the calling thread's
     * looper, so this must be called from a thread that has one.
     */
    public void getLocationAndUpdate(Context context, final String storeGroupId){
        try {
            getLocation(context, storeGroupId);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isLocation){
                        queryStoreForYgList(storeGroupId);
                    }
                }
            }, 5*1000L);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void getLocation( Context context, final String storeGroupId) {
        // The manager is created on first use and reused; each call replaces its listener, so the
        // callbacks use only the latest storeGroupId.
        if(manager == null){
            manager = new CloudLocationManager(context);
        }
        manager.setOnILocationListener(new CloudLocationManager.ILocationListener() {
            @Override
            public void showLocation(Location l) {
                // Marks the fallback as unnecessary before querying, so the five-second timer does
                // not send a second request.
                isLocation = true;
                // Longitude is passed first, and the result is read as longitude at index 0 and
                // latitude at index 1.
                double[]gcj = CoordinateTransformUtil.wgs84togcj02(l.getLongitude(),l.getLatitude());

                StoreContext.getInstance().setLongitude(String.valueOf(gcj[0]));
                StoreContext.getInstance().setLatitude(String.valueOf(gcj[1]));

                Log.d("StoreContext"  , "getLocation complete");

                queryStoreForYgList(storeGroupId);
                manager.clear();
            }

            @Override
            public void showError() {
                // The error path also sets the flag so the timer does not repeat the query, and it
                // restores the default coordinates.
                isLocation = true;

                StoreContext.getInstance().setLatitude("31.163897");
                StoreContext.getInstance().setLongitude("121.233748");

                // Unlike the success path, the caller's storeGroupId is not used here; the query
                // goes out with no group.
                queryStoreForYgList(null);
                manager.clear();
            }
        });
        manager.getLocation();
    }

    /**
     * Skips location entirely: resets the default coordinates and queries the store list without a
     * group id.
     */
    public void initDefaultLocation() {
        StoreContext.getInstance().setLatitude("31.163897");
        StoreContext.getInstance().setLongitude("121.233748");

        queryStoreForYgList(null);
    }
}
