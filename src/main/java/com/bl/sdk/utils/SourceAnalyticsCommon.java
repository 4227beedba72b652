/*
 * Sends analytics events and user properties to SensorsDataAPI. Each public method assembles a
 * JSONObject of properties, then starts a fresh Thread that calls track, login or profileSet on
 * the shared instance for the given context. Source-position identifiers and the market value come
 * from the DigitalAnalyUtils singleton. Most methods read them on the caller's thread at call
 * time, while doLogin, doProfileSet, doSignup and the JSONObject overload of doClickResource read
 * the market inside the worker thread. Every failure is caught and printed, so callers never see
 * an exception or get a result, and events started by separate calls have no guaranteed order.
 */
package com.bl.sdk.utils;

import android.app.Activity;
import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so each call is independent of the others.
 */
public class SourceAnalyticsCommon {

    /**
     * 浏览 并统计来源
     * @param act
     * @param pageId
     * @param categoryId
     * @param memberId
     */
    public static void uploadtagSource(final Context act, String pageId, String categoryId, String memberId, JSONObject properties) {
        // These four values are read before the thread starts, so the event carries the source
        // position stored in DigitalAnalyUtils at the moment of the call, even if it changes
        // before the event is sent.
        String SourcePageLocationID = DigitalAnalyUtils.getInstance().getSourcePageLocationID();
        String SourcePageLocationContentID = DigitalAnalyUtils.getInstance().getSourcePageLocationContentID();
        String SourcePageLocationType = DigitalAnalyUtils.getInstance().getSourcePageLocationType();
        String APPMarket = DigitalAnalyUtils.getInstance().getAPPMarket();
        try {
            // Writes into the caller's own properties object, replacing any existing entries under
            // these keys. A null properties throws NullPointerException here, which the outer
            // catch prints, and no event is sent.
            properties.put("platform", "Android");
            properties.put("pageId", pageId);
            properties.put("categoryId", categoryId);
            properties.put("memberId", memberId);
            properties.put("resourceId", SourcePageLocationID);
            properties.put("deployId", SourcePageLocationContentID);
            properties.put("resourceType", SourcePageLocationType);
            properties.put("mmc", APPMarket);
            // The page id doubles as the $title property. JSONObject.put removes the key when
            // given a null value, so a null pageId leaves out both pageId and $title.
            properties.put("$title", pageId);
            // The thread starts only after every put has succeeded; if a put throws, the catch
            // below prints the error and nothing is tracked.
            new Thread(
                    new Runnable() {
                        public void run() {
                            try {
                                // Runs on the new thread after this method has returned, so any
                                // exception from the tracking call is printed there and never
                                // reaches the caller.
                                SensorsDataAPI.sharedInstance(act).track("$pageview", properties);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            ).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 浏览 并统计来源
     * @param act
     * @param pageId
     * @param categoryId
     * @param memberId
     */
    public static void uploadtagSource(final Context act, String pageId, String categoryId, String memberId) {
        String SourcePageLocationID = DigitalAnalyUtils.getInstance().getSourcePageLocationID();//资源位ID
        String SourcePageLocationContentID = DigitalAnalyUtils.getInstance().getSourcePageLocationContentID();//资源位内容ID
        String SourcePageLocationType = DigitalAnalyUtils.getInstance().getSourcePageLocationType();//资源位类型

        String APPMarket = DigitalAnalyUtils.getInstance().getAPPMarket();
        // Sends the same page-view event as the overload above, but in a fresh object, so the
        // caller adds no extra properties and nothing the caller owns is changed.
        final JSONObject properties = new JSONObject();
        try {
            properties.put("platform", "Android");
            properties.put("pageId", pageId);
            properties.put("categoryId", categoryId);
            properties.put("memberId", memberId);
            properties.put("resourceId", SourcePageLocationID);
            properties.put("deployId", SourcePageLocationContentID);
            properties.put("resourceType", SourcePageLocationType);
            properties.put("mmc", APPMarket);
            properties.put("$title", pageId);
            // The property object is complete before the thread starts and is not touched again on
            // this thread, so the worker always reads the full set.
            new Thread(
                    new Runnable() {
                        public void run() {
                            try {
                                SensorsDataAPI.sharedInstance(act).track("$pageview", properties);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            ).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  启动
     * @param act
     * @param latitude
     * @param longitude
     */
    public static void AppStart(final Context act, double latitude, double longitude) {
        // The appStart event carries only the two coordinates, with no platform, member or market
        // fields.
        final JSONObject properties = new JSONObject();
        try {
            // JSONObject.put rejects NaN and infinite doubles with JSONException. A location
            // passed as Double.NaN therefore ends in the outer catch, and no appStart event is
            // sent.
            properties.put("latitude", latitude);
            properties.put("longitude", longitude);
            new Thread(
                    new Runnable() {
                        public void run() {
                            try {
                                SensorsDataAPI.sharedInstance(act).track("appStart", properties);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            ).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     * @param act
     * @param memberId
     */
    public static void doLogin(final Context act, final String memberId) {
        new Thread(
                new Runnable() {
                    public void run() {
                        try {
                            // login runs before track on the same worker thread, so the login
                            // event is sent only after the member id has been passed to login. If
                            // login throws, the event is skipped.
                            SensorsDataAPI.sharedInstance(act).login(memberId);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("platform", "Android");
                            // The market value is read here on the worker thread, not at call time
                            // as in the page-view methods.
                            jsonObject.put("mmc", DigitalAnalyUtils.getInstance().getAPPMarket());
                            jsonObject.put("memberId", memberId);
                            SensorsDataAPI.sharedInstance(act).track("login", jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();
    }

    /**
     * 点击资源位
     * @param act
     * @param memberId
     */
    public static void doClickResource(Activity act, String memberId) {
        // Reads the source position at call time, like uploadtagSource. The resulting
        // clickResource event has no pageId, categoryId or $title.
        String SourcePageLocationID = DigitalAnalyUtils.getInstance().getSourcePageLocationID();//资源位ID
        String SourcePageLocationContentID = DigitalAnalyUtils.getInstance().getSourcePageLocationContentID();//资源位内容ID
        String SourcePageLocationType = DigitalAnalyUtils.getInstance().getSourcePageLocationType();//资源位类型

        String APPMarket = DigitalAnalyUtils.getInstance().getAPPMarket();
        final JSONObject properties = new JSONObject();
        try {
            properties.put("platform", "Android");
            properties.put("memberId", memberId);
            properties.put("resourceId", SourcePageLocationID);
            properties.put("resourceType", SourcePageLocationType);
            properties.put("deployId", SourcePageLocationContentID);
            properties.put("mmc", APPMarket);
            new Thread(
                    new Runnable() {
                        public void run() {
                            try {
                                SensorsDataAPI.sharedInstance(act).track("clickResource", properties);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            ).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置用户属性（渠道市场）
     * @param act
     */
    public static void doProfileSet(Activity act) {
        // Nothing is read on the calling thread; the activity is only passed on to sharedInstance
        // inside the worker.
        new Thread(
                new Runnable() {
                    public void run() {
                        try {
                            String APPMarket = DigitalAnalyUtils.getInstance().getAPPMarket();
                            JSONObject properties = new JSONObject();
                            properties.put("mmc", APPMarket);
                            // profileSet attaches mmc to the user's profile instead of tracking a
                            // named event.
                            SensorsDataAPI.sharedInstance(act).profileSet(properties);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();
    }

    /**
     * 注册
     * @param act
     * @param memberId
     */
    public static void doSignup(Activity act, String memberId) {
        new Thread(
                new Runnable() {
                    public void run() {
                        try {
                            // The market is read on the worker thread just before the signup event
                            // is built. Unlike doLogin, no login call is made, so memberId appears
                            // only as an event property.
                            String APPMarket = DigitalAnalyUtils.getInstance().getAPPMarket();
                            JSONObject properties = new JSONObject();
                            properties.put("platform", "Android");
                            properties.put("mmc", APPMarket);
                            properties.put("memberId", memberId);
                            SensorsDataAPI.sharedInstance(act).track("signup", properties);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();
    }

    /**
     * 搜索
     * @param act
     * @param memberId
     * @param searchResult 搜索结果
     * @param cateAtt 搜索的分类属性
     * @param codeAtt 搜索结果关联的活动码详情页路径
     * @param keyword 搜索关键字
     */
    public static void doSearch(final Activity act, final String memberId, final int searchResult, final String cateAtt,
                                final String codeAtt, final String keyword) {
        String SourcePageLocationID = DigitalAnalyUtils.getInstance().getSourcePageLocationID();//资源位ID
        String SourcePageLocationContentID = DigitalAnalyUtils.getInstance().getSourcePageLocationContentID();//资源位内容ID
        String SourcePageLocationType = DigitalAnalyUtils.getInstance().getSourcePageLocationType();//资源位类型
        String APPMarket = DigitalAnalyUtils.getInstance().getAPPMarket();
        final JSONObject properties = new JSONObject();
        try {
            properties.put("platform", "Android");
            // searchResult is stored as a JSON number and the other search fields as strings; a
            // null cateAtt, codeAtt or keyword simply leaves that key out.
            properties.put("searchResult", searchResult);//搜索结果
            properties.put("cateAtt", cateAtt);//搜索的分类属性
            properties.put("codeAtt", codeAtt);//搜索结果关联的活动码详情页路径
            properties.put("memberId", memberId);
            properties.put("resourceId", SourcePageLocationID);
            properties.put("deployId", SourcePageLocationContentID);
            properties.put("resourceType", SourcePageLocationType);
            properties.put("mmc", APPMarket);
            properties.put("keyword", keyword);

            new Thread(
                    new Runnable() {
                        public void run() {
                            try {
                                SensorsDataAPI.sharedInstance(act).track("search", properties);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            ).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入购物车
     * @param act
     * @param memberId
     * @param productId
     * @param productName
     * @param productType
     * @param productBrand
     * @param originalPrice
     * @param productCount
     * @param state
     * @param machineId
     */
    public static void doAddCart(Activity act, final String memberId, final String productId, final String productName, final String productType,
                                 final String productBrand, final double originalPrice, final int productCount, final String state, final String machineId) {
        String SourcePageLocationID = DigitalAnalyUtils.getInstance().getSourcePageLocationID();//资源位ID
        String SourcePageLocationContentID = DigitalAnalyUtils.getInstance().getSourcePageLocationContentID();//资源位内容ID
        String SourcePageLocationType = DigitalAnalyUtils.getInstance().getSourcePageLocationType();//资源位类型

        String APPMarket = DigitalAnalyUtils.getInstance().getAPPMarket();
        final JSONObject properties = new JSONObject();
        try {
            properties.put("platform", "Android");
            properties.put("productId", productId);
            properties.put("productName", productName);
            properties.put("productType", productType);
            properties.put("memberId", memberId);
            properties.put("resourceId", SourcePageLocationID);
            properties.put("deployId", SourcePageLocationContentID);
            properties.put("resourceType", SourcePageLocationType);
            properties.put("mmc", APPMarket);

            properties.put("productBrand", productBrand);//品牌
            // The single price argument is written under both originalPriceR and salePrice, so the
            // two keys always hold the same value, for example 9.9 in both when originalPrice is
            // 9.9.
            properties.put("originalPriceR", originalPrice);
            properties.put("productCount", productCount);
            properties.put("salePrice", originalPrice);
            properties.put("state", state);
            // mpShop is always sent as an empty string, so the key is present in every addCart
            // event.
            properties.put("mpShop", "");
            properties.put("machineId", machineId);


            new Thread(
                    new Runnable() {
                        public void run() {
                            try {
                                SensorsDataAPI.sharedInstance(act).track("addCart", properties);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            ).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 按钮点击
     * @param context 上下文
     * @param buttonPage 页面名称
     * @param buttonName 按钮名称
     * @param categoryId 分类ID
     */
    public static void doClickBtn(Context context, final String buttonPage, final String buttonName, final String categoryId) {
        // The whole property object is built on the worker thread and holds only the button, page,
        // category and platform fields, with no source-position or market values.
        new Thread(
                new Runnable() {
                    public void run() {
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("buttonPage", buttonPage);
                            properties.put("buttonName", buttonName);
                            properties.put("platform", "Android");
                            properties.put("categoryId", categoryId);
                            SensorsDataAPI.sharedInstance(context).track("clickButton", properties);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();
    }

    /**
     * 点击资源位，使用调用方传入的属性
     * @param act
     * @param properties
     */
    public static void doClickResource(final Context act, final JSONObject properties) {
        // The caller's JSONObject is changed on the worker thread after this method has returned,
        // gaining platform and mmc and overwriting any values already under those keys. A null
        // properties raises NullPointerException there, which is printed, and no event is sent.
        new Thread(
                new Runnable() {
                    public void run() {
                        try {
                            String APPMarket = DigitalAnalyUtils.getInstance().getAPPMarket();
                            properties.put("platform", "Android");
                            properties.put("mmc", APPMarket);
                            SensorsDataAPI.sharedInstance(act).track("clickResource", properties);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();
    }
}
