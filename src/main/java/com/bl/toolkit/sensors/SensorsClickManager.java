/*
 * Builds analytics events for user actions and sends them through the Sensors Data SDK. The
 * actions covered are IM sessions, resource clicks, add-to-cart, buy-now, search, button clicks,
 * QR scans, install and start, friend requests, follows, page views, tab flips and shares. Each
 * static method fills a JSONObject from its arguments and from shared singleton state, then calls
 * track. That state is the logged-in user from UserInfoContext, the current store from
 * StoreContext, and mmc, mmc_p and a stored resource from SensorsResourceContext. Every event is
 * sent only while the static flag index is true, and an exception caught while an event is built
 * means that event is not sent. App start runs asynchronously: a location lookup, or a 5-second
 * timer as fallback, leads to SensorsRecord, where the first-launch flag picks the install event
 * or the start event.
 */
package com.bl.toolkit.sensors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;

import com.bl.context.CloudMemberContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.util.CloudLocationManager;
import com.bl.util.CoordinateTransformUtil;
import com.bl.util.SharedPreferencesManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; callers use the static methods, and index is the only mutable field,
 * shared by every caller in the process.
 */
public class SensorsClickManager {
    /**
     * SensorsSearch compares its type argument with the literals 1 to 4 rather than with these
     * constants, so the two sets must stay equal; any other type leaves cateAtt out of the event.
     */
    public static final int TYPE_SEARCH_BY_KEYWORD = 1;// 标记为搜索事件时的类型，关键字搜索
    public static final int TYPE_SEARCH_BY_CATEGORY = 2;// 标记为搜索事件时的类型，类目搜索
    public static final int TYPE_SEARCH_BY_TAG = 3;// 标记为搜索事件时的类型，标签搜索
    public static final int TYPE_SEARCH_BY_BRANDID = 4;// 标记为搜索事件时的类型，品牌搜索
    /**
     * Each tracking method reads this when it runs, not when the app starts. SensorsOpenImC reads
     * it inside the promise callback, and SensorsTrackIBLPV reads it only when scheduling, so a
     * change during the 3-second delay does not stop that page view.
     */
    public static boolean index = true; // 用来判断是否打点

    /**
     * 发起IM会话
     */
    public static void SensorsOpenImC(final Context context, final String memberId, final String buttonName, final int buttonId,
                                      final String staffId, final String pageId, final BLSCloudShop mBLSCloudShop) {
        // Looks up the staff contact asynchronously, so the event is built later on whatever
        // thread the promise delivers on. The caller gets no result and cannot tell whether
        // anything was tracked.
        CloudMemberContext.getInstance().queryContactInfo(staffId).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                // Nothing is tracked unless the result is a BLSCloudContact whose role is a
                // BLSCloudEmployeeRole with a non-empty employee name; customers or failed lookups
                // produce no event.
                if (o instanceof BLSCloudContact) {
                    BLSCloudContact contact = (BLSCloudContact) o;
                    if (contact.getRoleInfo() instanceof BLSCloudEmployeeRole) {
                        final String employeeName = ((BLSCloudEmployeeRole) contact.getRoleInfo()).getEmployeeName();
                        if (index) {
                            if (!TextUtils.isEmpty(employeeName)) {
                                try {
                                JSONObject object = new JSONObject();
                                object.put("memberId", memberId);
                                object.put("buttonName", buttonName);
                                object.put("buttonID", buttonId);
                                object.put("staffId", staffId);
                                object.put("staffName", employeeName);
                                object.put("pageId", pageId);
                                object.put("categoryId", SensorsDataManager.getCategoryId());
                                // The shop must not be null, but each of its fields is optional: a
                                // null field leaves its key out rather than sending an empty
                                // value.
                                if (mBLSCloudShop.getStoreCode() != null) {
                                    object.put("storeId", mBLSCloudShop.getStoreCode());
                                }
                                if (mBLSCloudShop.getStoreName() != null) {
                                    object.put("storeName", mBLSCloudShop.getStoreName());
                                }
                                if (mBLSCloudShop.getStoreType() != null) {
                                    object.put("storeType", mBLSCloudShop.getStoreType());
                                    // The same store type is written under two keys, storeType and
                                    // businessType, so reports keyed on either one see the value.
                                    object.put("businessType", mBLSCloudShop.getStoreType());
                                }
                                if (mBLSCloudShop.getShopCode() != null) {
                                    object.put("merchantId", mBLSCloudShop.getShopCode());
                                }
                                if (mBLSCloudShop.getName() != null) {
                                    object.put("merchantName", mBLSCloudShop.getName());
                                }
                                SensorsDataAPI.sharedInstance(context).track(SensorsDataManager.getEventNameOpenIMC(), object);
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // The return value is passed on to the promise chain; null means this handler
                // produces no further result.
                return null;
            }
        });
    }

    /**
     * Tracks a tap on a home-page resource and also stores that resource in
     * SensorsResourceContext. SensorsAddCart, SensorsByNow and SensorsSearch later read a resource
     * from that context through getBlsCloudResource and attach its deployId, type and code.
     */
    public static void SensorsClickResource(Context mContext, int contentOrderNumber, BLSCloudResource resource, String pageId) {
        if(index){
            try {
                JSONObject object = new JSONObject();
                if (UserInfoContext.getInstance().getUser() != null) {
                    object.put("memberId", UserInfoContext.getInstance().getUser().getMemberId());
                }
                // mmc and mmc_p come from SensorsResourceContext, not from the caller, so they
                // reflect whatever was last stored there.
                String mmc = SensorsResourceContext.getInstance().getMMC();
                if (!TextUtils.isEmpty(mmc)) {
                    object.put("mmc", mmc);
                }
                String mmc_p = SensorsResourceContext.getInstance().getMmc_p();
                if (!TextUtils.isEmpty(mmc_p)) {
                    object.put("mmc_p", mmc_p);
                }
                // The page id is mapped through PVPageNameUtils, and the key is added only when
                // the mapping gives a non-empty name; an unmapped id leaves pageId out.
                if (!TextUtils.isEmpty(PVPageNameUtils.getSensorsPVName(pageId))) {
                    object.put("pageId", PVPageNameUtils.getSensorsPVName(pageId));
                }
                // A null resource throws NullPointerException here, before initCloudResource runs.
                // The catch at the end handles it, so nothing is tracked and the context keeps its
                // previous resource.
                object.put("deployId", resource.getDeployId());
                object.put("resourceId", resource.getCode());
                object.put("resourceType", resource.getType());
                object.put("contentOrdernumber", contentOrderNumber);
                // Runs after the resource fields are written and before the event is sent, so the
                // context is updated even when tracking itself does nothing further with it.
                SensorsResourceContext.getInstance().initCloudResource(resource);
                BLSCloudStore reqStore = StoreContext.getInstance().getCloudStore();
                if (reqStore != null) {
                    if (!TextUtils.isEmpty(reqStore.getStoreCode())) {
                        object.put("storeId", reqStore.getStoreCode());
                    }
                    // storeType is written only when the store code is non-empty, not when the
                    // type is.
                    if (!TextUtils.isEmpty(reqStore.getStoreCode())) {
                        object.put("storeType", reqStore.getStoreType());
                    }
                    if (!TextUtils.isEmpty(reqStore.getStoreName())) {
                        object.put("storeName", reqStore.getStoreName());
                    }
                }
                //事件埋点 点击资源
                SensorsDataAPI.sharedInstance(mContext).track(SensorsDataManager.getEventNameClickResourceC(), object);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.getStackTrace();
            }
        }
    }

    /**
     * Tracks an add-to-cart on the commodity page. The event combines the commodity's product and
     * price data, the shop passed in, and the resource and mmc values last stored in
     * SensorsResourceContext.
     */
    public static void SensorsAddCart(Context mContext, BLSCloudCommodity cart, int productCount, String pageState, BLSCloudShop mBLSCloudShop) {
        if(index){
            // With a null product id no event is sent; productionInfo and saleInfo themselves must
            // be non-null.
            if(cart.getProductionInfo().getProductId()!=null) {
                try {
                    JSONObject object = new JSONObject();
                    if (UserInfoContext.getInstance().getUser() != null) {
                        object.put("memberId", UserInfoContext.getInstance().getUser().getMemberId());
                    }
                    // pageId is fixed to the mapped name of CommodityPage, whatever screen the
                    // caller is on.
                    object.put("pageId", PVPageNameUtils.getSensorsPVName("CommodityPage"));
                    object.put("categoryId", SensorsDataManager.getCategoryId());
                    object.put("productId", cart.getProductionInfo().getProductId());
                    if (cart.getProductionInfo().getGoodsStandaName() != null) {
                        object.put("productName", cart.getProductionInfo().getGoodsStandaName());
                    }

                    // Market price goes out as originalPriceR and goods price as salePrice;
                    // priceType is a fixed label marking salePrice as the current price.
                    object.put("originalPriceR", cart.getSaleInfo().getMarketPrice());
                    object.put("productCount", productCount);
                    object.put("priceType", "当前售价");
                    object.put("salePrice", cart.getSaleInfo().getGoodsPrice());
                    object.put("state", pageState);
                    // The shop name fills both productBrand and merchantName, so the brand
                    // reported is the merchant, not a brand of the product.
                    if (!TextUtils.isEmpty(mBLSCloudShop.getName())) {
                        object.put("productBrand", mBLSCloudShop.getName());
                        object.put("merchantName", mBLSCloudShop.getName());
                    }
                    if (!TextUtils.isEmpty(mBLSCloudShop.getShopCode())) {
                        object.put("merchantId", mBLSCloudShop.getShopCode());
                    }
                    if (!TextUtils.isEmpty(mBLSCloudShop.getStoreCode())) {
                        object.put("storeId", mBLSCloudShop.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(mBLSCloudShop.getStoreType())) {
                        object.put("businessType", mBLSCloudShop.getStoreType());
                        object.put("storeType", mBLSCloudShop.getStoreType());
                    }
                    if (!TextUtils.isEmpty(mBLSCloudShop.getStoreName())) {
                        object.put("storeName", mBLSCloudShop.getStoreName());
                    }
                    // Attaches the resource that SensorsClickResource last stored, if any, so a
                    // cart add can be linked to the resource click that led to it.
                    BLSCloudResource resource = SensorsResourceContext.getInstance().getBlsCloudResource();
                    if (resource != null) {
                        object.put("deployId", resource.getDeployId());
                        object.put("resourceType", resource.getType());
                        object.put("resourceId", resource.getCode());
                    }
                    if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMMC())) {
                        object.put("mmc", SensorsResourceContext.getInstance().getMMC());
                    }
                    if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMmc_p())) {
                        object.put("mmc_p", SensorsResourceContext.getInstance().getMmc_p());
                    }
                    SensorsDataAPI.sharedInstance(mContext).track(SensorsDataManager.getEventNameAddCartC(), object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tracks a buy-now from the order JSON string passed in; an empty or null string sends
     * nothing.
     */
    public static void SensorsByNow(Context mContext, String order) {
        if(index) {
            if (!TextUtils.isEmpty(order)) {
                try {
                    // The string must hold orderParam, with a shop object and a goodsList array
                    // inside it. If any of these is missing, getJSONObject or getJSONArray throws
                    // JSONException, and the event is dropped.
                    JSONObject orderParam = (new JSONObject(order)).getJSONObject("orderParam");
                    JSONObject mBLSCloudShop = orderParam.getJSONObject("shop");
                    JSONArray mBLSCloudCommodity = orderParam.getJSONArray("goodsList");
                    // Only the first entry of goodsList is reported. An empty array throws
                    // JSONException here, so an order without goods sends nothing.
                    JSONObject cart = mBLSCloudCommodity.getJSONObject(0);
                    JSONObject goods = cart.getJSONObject("goods");
                    JSONObject object = new JSONObject();
                    if (UserInfoContext.getInstance().getUser() != null) {
                        object.put("memberId", UserInfoContext.getInstance().getUser().getMemberId());
                    }
                    // Shop keys are copied with opt only when present, keeping their JSON type.
                    // storeType fills both businessType and storeType.
                    if (mBLSCloudShop.has("storeType")) {
                        object.put("businessType", mBLSCloudShop.opt("storeType"));
                    }
                    // merchantName and merchantId are written as a pair, only when the shop has
                    // both shopName and shopCode.
                    if (mBLSCloudShop.has("shopName") && mBLSCloudShop.has("shopCode")) {
                        object.put("merchantName", mBLSCloudShop.opt("shopName"));
                        object.put("merchantId", mBLSCloudShop.opt("shopCode"));
                    }
                    if (mBLSCloudShop.has("storeName")) {
                        object.put("storeName", mBLSCloudShop.opt("storeName"));
                    }
                    if (mBLSCloudShop.has("storeType")) {
                        object.put("storeType", mBLSCloudShop.opt("storeType"));
                    }
                    if (mBLSCloudShop.has("storeCode")) {
                        object.put("storeId", mBLSCloudShop.opt("storeCode"));
                    }
                    // optString gives an empty string for a missing key, so productId and
                    // productName are always present, and may be empty.
                    object.put("productId", goods.optString("productId"));
                    object.put("productName", goods.optString("goodsStandaName"));
                    object.put("productBrand", mBLSCloudShop.optString("shopName"));
                    // optDouble gives NaN for a missing or non-numeric price, and JSONObject.put
                    // throws JSONException for NaN. A goods entry without marketPrice or
                    // goodsPrice therefore sends no event at all.
                    object.put("originalPriceR", goods.optDouble("marketPrice"));
                    object.put("priceType", "当前售价");
                    object.put("salePrice", goods.optDouble("goodsPrice"));
                    // A missing count is reported as 0.
                    object.put("productCount", cart.optInt("count"));

                    BLSCloudResource resource = SensorsResourceContext.getInstance().getBlsCloudResource();
                    if (resource != null) {
                        object.put("deployId", resource.getDeployId());
                        object.put("resourceType", resource.getType());
                        object.put("resourceId", resource.getCode());
                    }
                    if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMMC())) {
                        object.put("mmc", SensorsResourceContext.getInstance().getMMC());
                    }
                    if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMmc_p())) {
                        object.put("mmc_p", SensorsResourceContext.getInstance().getMmc_p());
                    }
                    SensorsDataAPI.sharedInstance(mContext).track(SensorsDataManager.getEventNameByNow(), object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tracks a search. content is the result count as given by the caller, type picks the
     * search-kind label, and code is the category, tag or brand id for non-keyword searches.
     */
    public static void SensorsSearch(Context mContext, int content, int type, String code, String pageId, String keyword) {
        if(index){
            try {
                JSONObject object = new JSONObject();
                object.put("searchResult", content);
                if (UserInfoContext.getInstance().getUser() != null) {
                    object.put("memberId", UserInfoContext.getInstance().getUser().getMemberId());
                }
                // Example: type 2 gives the category-search label; type 5 or 0 matches no branch,
                // so the event has no cateAtt.
                if (type == 1) {
                    object.put("cateAtt", "关键词搜索");
                } else if (type == 2) {
                    object.put("cateAtt", "类目搜索");
                } else if (type == 3) {
                    object.put("cateAtt", "标签搜索");
                } else if (type == 4) {
                    object.put("cateAtt", "品牌搜索");
                }
                if (!TextUtils.isEmpty(PVPageNameUtils.getSensorsPVName(pageId))) {
                    object.put("pageId", PVPageNameUtils.getSensorsPVName(pageId));
                }
                if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMMC())) {
                    object.put("mmc", SensorsResourceContext.getInstance().getMMC());
                }
                if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMmc_p())) {
                    object.put("mmc_p", SensorsResourceContext.getInstance().getMmc_p());
                }
                if (!TextUtils.isEmpty(keyword)) {
                    object.put("keyword", keyword);
                }
                // With a null code, put removes the key in Android's JSONObject, so keyword
                // searches that pass null send no codeAtt.
                object.put("codeAtt", code);
                BLSCloudResource resource = SensorsResourceContext.getInstance().getBlsCloudResource();
                if (resource != null) {
                    object.put("deployId", resource.getDeployId());
                    object.put("resourceType", resource.getType());
                    object.put("resourceId", resource.getCode());
                }
                // Store fields come from the store currently held in StoreContext, not from a shop
                // argument; with no store selected they are left out.
                BLSCloudStore reqStore = StoreContext.getInstance().getCloudStore();
                if (reqStore != null) {
                    if (!TextUtils.isEmpty(reqStore.getStoreCode())) {
                        object.put("storeId", reqStore.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(reqStore.getStoreCode())) {
                        object.put("storeType", reqStore.getStoreType());
                    }
                    if (!TextUtils.isEmpty(reqStore.getStoreName())) {
                        object.put("storeName", reqStore.getStoreName());
                    }
                }
                SensorsDataAPI.sharedInstance(mContext).track(SensorsDataManager.getEventNameSearch(), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a plain button click with the caller's id, name, position and page, plus the shared
     * categoryId and a fixed Android platform tag; it reads no user or store state.
     */
    public static void SensorsClickButton(Context mContext, int buttonId, String buttonName, String position, String page) {
        if(index){
            try {
                JSONObject object = new JSONObject();
                object.put("buttonID", buttonId);
                object.put("buttonName", buttonName);
                object.put("buttonLocation", position);
                object.put("buttonPage", page);
                object.put("categoryId", SensorsDataManager.getCategoryId());
                object.put("platform", "Android");
                //点击按钮
                SensorsDataAPI.sharedInstance(mContext).track(SensorsDataManager.getEventNameButtonClick(), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tracks a QR code scan. Note the argument mapping: id is sent under url and url under
     * urlType, while mmc comes from the caller and mmc_p from SensorsResourceContext.
     */
    public static void SensorsScanQRCode(Context mContext, String id, String url, String targetId, String mmc) {
        if(index){
            try {
                JSONObject object = new JSONObject();
                object.put("targetId", targetId);
                if (UserInfoContext.getInstance().getUser() != null) {
                    object.put("memberId", UserInfoContext.getInstance().getUser().getMemberId());
                }
                object.put("url", id);
                object.put("urlType", url);
                if (!TextUtils.isEmpty(mmc)) {
                    object.put("mmc", mmc);
                }
                String mmc_p = SensorsResourceContext.getInstance().getMmc_p();
                if (!TextUtils.isEmpty(mmc_p)) {
                    object.put("mmc_p", mmc_p);
                }
                // Unlike SensorsClickResource and SensorsSearch, storeType here is guarded by the
                // store type itself being non-empty.
                BLSCloudStore reqStore = StoreContext.getInstance().getCloudStore();
                if (reqStore != null) {
                    if (!TextUtils.isEmpty(reqStore.getStoreCode())) {
                        object.put("storeId", reqStore.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(reqStore.getStoreType())) {
                        object.put("storeType", reqStore.getStoreType());
                    }
                    if (!TextUtils.isEmpty(reqStore.getStoreName())) {
                        object.put("storeName", reqStore.getStoreName());
                    }
                }
                SensorsDataAPI.sharedInstance(mContext).track(SensorsDataManager.getEventNameScanQRCode(), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the first-install event with no properties; SensorsRecord calls it once, on the first
     * launch.
     */
    public static void SensorsAPPInstall(Context context) {
        if(index) {
            JSONObject mFirstObject = new JSONObject();
            SensorsDataAPI.sharedInstance(context).track(SensorsDataManager.eventNameFirstInstall, mFirstObject);
        }
    }

    /**
     * Sends the app-start event. x is reported as latitude and y as longitude;
     * SensorsTrackAppStart passes the converted coordinates, or 0 and 0 when no location arrived
     * in time.
     */
    public static void SensorsAPPStart(Context context, double x, double y) {
        if(index) {
            JSONObject mStartObject = new JSONObject();
            try {
                if (UserInfoContext.getInstance().getUser() != null && !TextUtils.isEmpty(UserInfoContext.getInstance().getUser().getMemberId())) {
                    mStartObject.put("memberId", UserInfoContext.getInstance().getUser().getMemberId());
                }
                // Coordinates are sent only when both are non-zero. Example: (31.2, 0) sends
                // neither, so a point exactly on the equator or prime meridian also drops its
                // location.
                if (x != 0 && y != 0) {
                    mStartObject.put("latitude", x);
                    mStartObject.put("longitude", y);
                }
                SensorsDataAPI.sharedInstance(context).track(SensorsDataManager.eventNameAPPStart, mStartObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tracks accepting a friend request: fromMemberId is the requester and the logged-in user is
     * the receiver. An empty fromMemberId sends nothing.
     */
    @SuppressLint("SimpleDateFormat")
    public static void SensorsAllowToBeFriend(Context context, String fromMemberId, String page, int buttonID) {
        if(index){
            if (!TextUtils.isEmpty(fromMemberId)) {
                JSONObject mAllowFriendObject = new JSONObject();
                try {
                    // When no user is logged in, none of these properties are written, yet the
                    // track call below still runs and sends the event with an empty property
                    // object.
                    if (UserInfoContext.getInstance().getUser() != null && !TextUtils.isEmpty(UserInfoContext.getInstance().getUser().getMemberId())) {
                        mAllowFriendObject.put("fromAccountMemberId", fromMemberId);
                        mAllowFriendObject.put("toAccountMemberId", UserInfoContext.getInstance().getUser().getMemberId());
                        // The time is formatted in the device's default time zone, to the second,
                        // as a string rather than a timestamp.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        String passTime = formatter.format(curDate);
                        mAllowFriendObject.put("passTime", passTime);
                        // buttonID 0 is the accept button and 1 the verify-pass button. Any other
                        // value leaves both buttonName and buttonID out.
                        if (buttonID == 0) {
                            mAllowFriendObject.put("buttonName", "接受");
                            mAllowFriendObject.put("buttonID", 0);
                        } else if (buttonID == 1) {
                            mAllowFriendObject.put("buttonName", "验证通过");
                            mAllowFriendObject.put("buttonID", 1);
                        }
                        mAllowFriendObject.put("pageId", PVPageNameUtils.getSensorsPVName(page));
                        if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMmc_p())) {
                            mAllowFriendObject.put("mmc_p", SensorsResourceContext.getInstance().getMmc_p());
                        }
                        if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMMC())) {
                            mAllowFriendObject.put("mmc", SensorsResourceContext.getInstance().getMMC());
                        }
                    }
                    SensorsDataAPI.sharedInstance(context).track(SensorsDataManager.getEventAllowToBeFriend(), mAllowFriendObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tracks sending a friend request from the logged-in user to toAccount. Like
     * SensorsAllowToBeFriend, it still sends an empty event when no user is logged in.
     */
    public static void SensorsApplyToBeFriend(Context context, String toAccount, String page) {
        if(index) {
            if (!TextUtils.isEmpty(toAccount)) {
                JSONObject mApplyFriendObject = new JSONObject();
                try {
                    if (UserInfoContext.getInstance().getUser() != null && !TextUtils.isEmpty(UserInfoContext.getInstance().getUser().getMemberId())) {
                        mApplyFriendObject.put("fromAccountMemberId", UserInfoContext.getInstance().getUser().getMemberId());
                        mApplyFriendObject.put("toAccountMemberId", toAccount);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        String applyTime = formatter.format(curDate);
                        mApplyFriendObject.put("applyTime", applyTime);
                        // The button fields are fixed: this path always reports the add-friend
                        // button with id 0.
                        mApplyFriendObject.put("buttonName", "加为好友");
                        mApplyFriendObject.put("buttonID", 0);
                        mApplyFriendObject.put("pageId", PVPageNameUtils.getSensorsPVName(page));
                        if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMmc_p())) {
                            mApplyFriendObject.put("mmc_p", SensorsResourceContext.getInstance().getMmc_p());
                        }
                        if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMMC())) {
                            mApplyFriendObject.put("mmc", SensorsResourceContext.getInstance().getMMC());
                        }
                    }
                    // Uses the same event name getter as SensorsAllowToBeFriend. The two are told
                    // apart only by their properties, applyTime here against passTime there.
                    SensorsDataAPI.sharedInstance(context).track(SensorsDataManager.getEventAllowToBeFriend(), mApplyFriendObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Starts a location lookup and records install or start once, when the first of three things
     * happens: a location arrives, the lookup fails, or 5 seconds pass. Every path calls
     * manager.clear(), and the timer uses isCleared to see whether a callback has already run.
     */
    public static void SensorsTrackAppStart(final Activity activity) {
        try {
            final CloudLocationManager manager = new CloudLocationManager(activity);
            manager.setOnILocationListener(new CloudLocationManager.ILocationListener() {
                @Override
                public void showLocation(Location location) {
                    // Location gives longitude and latitude separately; the conversion below takes
                    // them in that order.
                    double longitude = location.getLongitude();
                    double latitude = location.getLatitude();

                    // The result's element 1 is passed as x, which SensorsAPPStart reports as
                    // latitude, and element 0 as y, reported as longitude.
                    double wgs84[] = CoordinateTransformUtil.wgs84togcj02(longitude, latitude);
                    SensorsRecord(activity, wgs84[1], wgs84[0]);
                    // Clearing marks the lookup as handled, so the 5-second timer sees isCleared
                    // and does not record a second time.
                    manager.clear();
                }

                @Override
                public void showError() {
                    // On error, the store coordinates held in StoreContext are used instead and
                    // parsed from strings. This runs in a later callback, outside the try below,
                    // so a parse failure is not caught there.
                    double longitude = Double.valueOf(StoreContext.getInstance().getLongitude());
                    double latitude = Double.valueOf(StoreContext.getInstance().getLatitude());

                    double wgs84[] = CoordinateTransformUtil.wgs84togcj02(longitude, latitude);
                    SensorsRecord(activity, wgs84[1], wgs84[0]);
                    manager.clear();
                }
            });
            // The listener is registered before the request starts, so an immediate result is not
            // missed.
            manager.getLocation();

            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only when neither callback has cleared the manager within 5000 ms is the
                    // start recorded, with 0,0, which leaves location out of the event.
                    if (!manager.isCleared()) {
                        SensorsRecord(activity, 0, 0);
                        manager.clear();
                    }
                }
            }, 5000);
        } catch (NullPointerException e) {
            // Only failures during the synchronous setup above reach this catch; errors inside the
            // callbacks or the timer happen later and are not caught here.
            e.printStackTrace();
        }
    }

    /**
     * Sends the install event on the first launch and the start event on every later launch. The x
     * and y arguments are used only for the start event.
     */
    private static void SensorsRecord(Activity activity, double x, double y) {
            if (SharedPreferencesManager.getInstance().isAppFirstLaunch()) {
                SensorsAPPInstall(activity);
                // The flag is cleared even when index is false and SensorsAPPInstall sent nothing,
                // so an install event skipped this way is not sent on a later launch.
                SharedPreferencesManager.getInstance().setIsAppFirstLaunch(false);
            } else if (!SharedPreferencesManager.getInstance().isAppFirstLaunch()) {
                SensorsAPPStart(activity, x, y);
            }

    }

    /**
     * Tracks following or unfollowing a merchant. isLike picks both the event name and whether the
     * follow or the unfollow keys are filled; an empty text sends nothing.
     */
    public static void SensorsClickShopFollow(Activity activity, boolean isLike, String pageId, String text, String memberId) {
        if(index){
            if (!TextUtils.isEmpty(text)) {
                JSONObject object = new JSONObject();
                try {
                    object.put("platform", "Android");
                    object.put("categoryId", SensorsDataManager.getCategoryId());
                    object.put("pageId", PVPageNameUtils.getSensorsPVName(pageId));
                    // Follow and unfollow use separate key pairs, so each event carries only the
                    // pair that fits its action.
                    if (isLike) {
                        object.put("followType", "商户");
                        object.put("followContent", text);
                    } else {
                        object.put("unfollowType", "商户");
                        object.put("unfollowContent", text);
                    }
                    // The member id comes from the caller, not from UserInfoContext, and is sent
                    // as given, even when null.
                    object.put("memberId", memberId);
                    if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMMC())) {
                        object.put("mmc", SensorsResourceContext.getInstance().getMMC());
                    }
                    SensorsDataAPI.sharedInstance(activity).track(isLike ? SensorsDataManager.getEventClickFollow() : SensorsDataManager.getEventClickUnFollow(), object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Goods version of SensorsClickShopFollow, with the same flow and event names. It differs only
     * in the type label and in putting the member id under the key memberID.
     */
    public static void SensorsClickGoodsFollow(Activity activity, boolean isLike, String pageId, String text, String memberId) {
        if(index) {
            if (!TextUtils.isEmpty(text)) {
                JSONObject object = new JSONObject();
                try {
                    object.put("platform", "Android");
                    object.put("categoryId", SensorsDataManager.getCategoryId());
                    object.put("pageId", PVPageNameUtils.getSensorsPVName(pageId));
                    if (isLike) {
                        object.put("followType", "商品");
                        object.put("followContent", text);
                    } else {
                        object.put("unfollowType", "商品");
                        object.put("unfollowContent", text);
                    }
                    // The key here is spelled memberID, while most other events in this class use
                    // memberId; reports must look under this spelling for goods follows.
                    object.put("memberID", memberId);
                    if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMMC())) {
                        object.put("mmc", SensorsResourceContext.getInstance().getMMC());
                    }
                    SensorsDataAPI.sharedInstance(activity).track(isLike ? SensorsDataManager.getEventClickFollow() : SensorsDataManager.getEventClickUnFollow(), object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Sends a page view for a cloud store page, 3 seconds after the call, on the calling thread's
     * Looper. The delay means user and mmc values are read when it fires, not when it is called.
     */
    public static void SensorsTrackIBLPV(final Activity activity, final String storeCode, final String category) {
        if(index){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JSONObject mJsonObject = new JSONObject();
                    try {
                        // Example: category "A1" and store code "1001" give pageId
                        // APP_逛店云店_A1_1001. Null arguments appear as the text null.
                        mJsonObject.put("pageId", "APP_逛店云店_" + category + "_" + storeCode);
                        mJsonObject.put("categoryId", "APP_Shop");
                        mJsonObject.put("flagType", "业态id");
                        mJsonObject.put("flagValue", category);
                        mJsonObject.put("businessType", "门店id");
                        mJsonObject.put("businessValue", storeCode);
                        if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMMC())) {
                            mJsonObject.put("mmc", SensorsResourceContext.getInstance().getMMC());
                        }
                        mJsonObject.put("platform", "Android");
                        if (UserInfoContext.getInstance().getUser() != null) {
                            mJsonObject.put("memberId", UserInfoContext.getInstance().getUser().getMemberId());
                        }
                        // Sent as the SDK's preset page-view event name rather than through a
                        // SensorsDataManager getter.
                        SensorsDataAPI.sharedInstance(activity).track("$pageview", mJsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Tracks cloud store button clicks under the event name clickButton. Only the ids AGD203 and
     * AGD501 add a name, location and page; any other id sends just platform, buttonId and
     * categoryId.
     */
    public static void SensorsTrackIBLButtonClick(Activity activity, String buttonId, String storeCode, String category) {
        if(index){
            JSONObject mJsonObject = new JSONObject();
            try {
                mJsonObject.put("platform", "Android");
                mJsonObject.put("buttonId", buttonId);
                if ("AGD203".equals(buttonId)) {
                    // The switch-store details, such as the name with category and store code, are
                    // added only when both values are non-empty. Location and page are still set
                    // either way.
                    if (!TextUtils.isEmpty(storeCode) && !TextUtils.isEmpty(category)) {
                        mJsonObject.put("buttonName", "APP_门店切换按钮_" + category + "_" + storeCode);
                        mJsonObject.put("cateAtt", "业态id");
                        mJsonObject.put("codeAtt", category);
                        mJsonObject.put("businessType", "门店id");
                        mJsonObject.put("businessValue", storeCode);
                    }
                    mJsonObject.put("buttonLocation", "页面顶部");
                    mJsonObject.put("buttonPage", "逛店_云店页");
                } else if ("AGD501".equals(buttonId)) {
                    mJsonObject.put("buttonLocation", "页面底部");
                    mJsonObject.put("buttonName", "APP_云店回首页");
                    mJsonObject.put("buttonPage", "逛店_云店页");
                }
                mJsonObject.put("categoryId", "APP_Shop");
                SensorsDataAPI.sharedInstance(activity).track("clickButton", mJsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tracks switching tabs on a store or merchant page. The category fills businessValue and
     * storeType, and the merchant pair is sent only when both merchantId and merchantName are
     * non-empty.
     */
    public static void SensorsTrackFlip(Activity activity, String storeId, String category, String name, String merchantId, String merchantName, String tabIdentify, String pid) {
        if(index) {
            JSONObject mJsonObject = new JSONObject();
            try {
                mJsonObject.put("platform", "Android");
                mJsonObject.put("businessType", "业态id");
                mJsonObject.put("businessValue", category);
                mJsonObject.put("storeId", storeId);
                mJsonObject.put("storeType", category);
                mJsonObject.put("storeName", name);
                if (!TextUtils.isEmpty(merchantId) && !TextUtils.isEmpty(merchantName)) {
                    mJsonObject.put("merchantId", merchantId);
                    mJsonObject.put("merchantName", merchantName);
                }
                // flagType carries the raw tab id, and flagValue below carries its label.
                mJsonObject.put("flagType", tabIdentify);
                // Example: "2" gives the activity label, while an unknown id such as "7" falls
                // back to the all-updates label, the same as "0". A null tabIdentify throws
                // NullPointerException in the switch, and the catch drops the event.
                switch (tabIdentify) {
                    case "0":
                        mJsonObject.put("flagValue", "全部动态");
                        break;
                    case "1":
                        mJsonObject.put("flagValue", "新品动态");
                        break;
                    case "2":
                        mJsonObject.put("flagValue", "活动动态");
                        break;
                    case "3":
                        mJsonObject.put("flagValue", "商户商品");
                        break;
                    case "4":
                        mJsonObject.put("flagValue", "商户券动态");
                        break;
                    default:
                        mJsonObject.put("flagValue", "全部动态");
                        break;
                }
                if (UserInfoContext.getInstance().getUser() != null) {
                    mJsonObject.put("memberId", UserInfoContext.getInstance().getUser().getMemberId());
                }
                if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMMC())) {
                    mJsonObject.put("mmc", SensorsResourceContext.getInstance().getMMC());
                }
                String mmc_p = SensorsResourceContext.getInstance().getMmc_p();
                if (!TextUtils.isEmpty(mmc_p)) {
                    mJsonObject.put("mmc_p", mmc_p);
                }
                // The page id is always written, even when the mapped name is empty, unlike
                // SensorsClickResource and SensorsSearch, which skip an empty name.
                mJsonObject.put("pageId", PVPageNameUtils.getSensorsPVName(pid));

                SensorsDataAPI.sharedInstance(activity).track(SensorsDataManager.getEventFlip(), mJsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tracks a share to the channel named by platformName, adding the current user, mmc, the
     * mapped page id and the current store fields when they are present.
     */
    public static void SensorsTrackShare(Activity activity, String platformName, String pid) {
        if(index){
            JSONObject json = new JSONObject();
            try {
                // The store is read before the other fields, but it is used only if non-null; with
                // no store selected, the store keys are left out.
                BLSCloudStore reqStore = StoreContext.getInstance().getCloudStore();
                json.put("share_Channel", platformName);
                if (UserInfoContext.getInstance().getUser() != null) {
                    json.put("memberId", UserInfoContext.getInstance().getUser().getMemberId());
                }
                if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMMC())) {
                    json.put("mmc", SensorsResourceContext.getInstance().getMMC());
                }
                json.put("pageId", PVPageNameUtils.getSensorsPVName(pid));
                if (reqStore != null) {
                    if (!TextUtils.isEmpty(reqStore.getStoreCode())) {
                        json.put("storeId", reqStore.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(reqStore.getStoreType())) {
                        json.put("storeType", reqStore.getStoreType());
                    }
                    if (!TextUtils.isEmpty(reqStore.getStoreName())) {
                        json.put("storeName", reqStore.getStoreName());
                    }
                }
                // Sent after all optional fields are written. Any exception before this line,
                // caught below, means no share event is sent.
                SensorsDataAPI.sharedInstance(activity).track(SensorsDataManager.getEventShare(), json);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
