/*
 * Sends analytics events and user profile properties to the SensorsDataAPI SDK. Each tracker fills
 * a JSONObject with event fields, often first stamping the shared platform, resource, deploy, type
 * and market values through commonProperty, then hands it with an event name to track. Overloads
 * narrow to one full version by supplying a fresh JSONObject, a null button ID or the member ID
 * from UserInfoUtil. Trackers that take a JSONObject write into the caller's object rather than
 * into a copy. Apart from track, the methods catch any exception and print its stack trace, so a
 * failed event is dropped instead of reaching the caller.
 */
package cn.com.ixrarex.bailianmobile.libs.analysis;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.commonbiz.UserInfoUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class SensorsDataAnalysis {

    /**
     * Stamps the common fields first, then adds the page fields, with $title repeating pageId. A
     * null properties object sends nothing: commonProperty logs its own failure, and the first put
     * here then throws into the catch.
     */
    public static void trackPageView(Context context, String pageId, String categoryId, String memberId, JSONObject properties) {
        try {
            commonProperty(properties);
            properties.put("pageId", pageId);
            properties.put("categoryId", categoryId);
            properties.put("memberId", memberId);
            properties.put("$title", pageId);
            track(context, properties, "$pageview");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A fresh JSONObject means only the common and page fields are sent.
     */
    public static void trackPageView(Context context, String pageId, String categoryId, String memberId) {
        trackPageView(context, pageId, categoryId, memberId, new JSONObject());
    }

    /**
     * The member ID is read from UserInfoUtil at call time.
     */
    public static void trackPageView( Context context, String pageId, String categoryId) {
         trackPageView(context, pageId, categoryId, UserInfoUtil.getMemberId());
    }

    /**
     * Sends only the two coordinates under appStart, without the common fields.
     */
    public static void trackAppStart(Context context, double latitude, double longitude) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("latitude", latitude);
            properties.put("longitude", longitude);
            track(context, properties, "appStart");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackLogin(Context context, String memberId) {
        try {
            //登陆的时候尽早调用此方法
            SensorsDataAPI.sharedInstance(context).login(memberId);
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            properties.put("mmc", SensorsAnalysisUtil.getInstance().getAppMarket());
            properties.put("memberId", memberId);
            SensorsDataAPI.sharedInstance(context).track("login", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the market code as a user profile property rather than as an event.
     */
    public static void doProfileSet(Activity activity) {
        try {
            String mmc = SensorsAnalysisUtil.getInstance().getAppMarket();
             //设置用户的一些属性：
            JSONObject profilePropertie = new JSONObject();
            profilePropertie.put("mmc", mmc);
            SensorsDataAPI.sharedInstance(activity).profileSet(profilePropertie);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fields are built by hand rather than through commonProperty, so signup carries no resource,
     * deploy or type fields.
     */
    public static void trackRegister(Context context, String memberId) {
        try {
            String mmc = SensorsAnalysisUtil.getInstance().getAppMarket();
            JSONObject properties = new JSONObject();
            properties.put("platform", "Android");
            properties.put("mmc", mmc);
            properties.put("memberId", memberId);
            SensorsDataAPI.sharedInstance(context).track("signup", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * memberId comes from the argument, not from UserInfoUtil, and is put after the common fields.
     */
    public static void trackSearch(Activity activity, String memberId, int searchResult,
                                   String cateAtt, String codeAtt, String realKeyword) {
        try {
            JSONObject properties = new JSONObject();
            commonProperty(properties);
            properties.put("searchResult", searchResult);
            properties.put("cateAtt", cateAtt);
            properties.put("codeAtt", codeAtt);
            properties.put("memberId", memberId);
            properties.put("realKeyword", realKeyword);
            track(activity,properties,"search");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The common fields go first, so any product field with the same key would replace them;
     * mpShop is sent as an empty string on every call.
     */
    public static void trackAddCart(Activity activity, String memberId, String productId,
                                    String productName, String productType, String productBrand,
                                    double salePrice, int productCount, String state, String machineId) {
        try {
            JSONObject properties = new JSONObject();
            commonProperty(properties);
            properties.put("productId", productId);
            properties.put("productName", productName);
            properties.put("productType", productType);
            properties.put("memberId", memberId);
            properties.put("productBrand", productBrand);
            properties.put("originalPriceR", salePrice);
            properties.put("productCount", productCount);
            properties.put("salePrice", salePrice);
            properties.put("state", state);
            properties.put("mpShop", "");
            properties.put("machineId", machineId);
            track(activity,properties,"addCart");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a null button ID, which the full overload then leaves out of the event.
     */
    public static void trackClickBtn(Context context, String buttonPage, String buttonName, String categoryId) {
        trackClickBtn(context, buttonPage, buttonName, categoryId, null);
    }

    /**
     * Passes null properties, which the full overload replaces with a new object.
     */
    public static void trackClickBtn(Context context, String buttonPage, String buttonName, String categoryId, String buttonId) {
        trackClickBtn(context,buttonPage, buttonName, categoryId, buttonId, null);
    }

    /**
     * Writes its fields over any same-named keys already in the caller's object. No resource
     * fields are stamped here; memberId comes from UserInfoUtil.
     */
    public static void trackClickBtn(Context context, String buttonPage, String buttonName, String categoryId , String buttonId, JSONObject properties) {
        try {
            if( properties == null) {
                properties = new JSONObject();
            }
            properties.put("buttonPage", buttonPage);
            properties.put("buttonName", buttonName);
            properties.put("platform", "Android");
            properties.put("categoryId", categoryId);
            properties.put("memberId",UserInfoUtil.getMemberId());

            // buttonId is added only when it is non-empty, so the two shorter overloads never send
            // it.
            if (!TextUtils.isEmpty(buttonId)) {
                properties.put("buttonId", buttonId);
            }
            track(context,properties, "clickButton");

        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the common fields plus the given member ID under clickResource.
     */
    public static void trackClickResource(Activity activity, String memberId) {
        try {
            JSONObject jsonObject = new JSONObject();
            commonProperty(jsonObject);
            jsonObject.put("memberId", memberId);
            track(activity,jsonObject,"clickResource");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds only platform and mmc, so any resource fields must already be in the caller's object; a
     * null object makes the first put throw and nothing is sent.
     */
    public static void trackClickResource(Context context,JSONObject properties) {
        try {
            String mmc = SensorsAnalysisUtil.getInstance().getAppMarket();
            properties.put("platform", "Android");
            properties.put("mmc", mmc);
            track(context,properties,"clickResource");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent under the event name clickStatistics, with the common fields written into the caller's
     * object.
     */
    public static void trackBtnSearchResult(Context context, JSONObject properties) {
        try {
            commonProperty(properties);
            track(context,properties,"clickStatistics");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The common fields overwrite any same-named keys the caller already set before the addCart
     * event is sent.
     */
    public static void trackAddCart(Context context, JSONObject properties ) {
        try {
            commonProperty(properties);
            track(context, properties,"addCart");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the shared SensorsAnalysisUtil state at call time, so each event carries whatever the
     * setters last stored. It catches its own failures, so a caller goes on to its next put even
     * if stamping failed.
     */
    public static void commonProperty(JSONObject properties) {
        try {
            String resourceId = SensorsAnalysisUtil.getInstance().getResourceId();
            String deployId =  SensorsAnalysisUtil.getInstance().getDeployId();
            String resourceType =  SensorsAnalysisUtil.getInstance().getResourceType();
            String mmc  =  SensorsAnalysisUtil.getInstance().getAppMarket();
            properties.put("platform", "Android");
            properties.put("resourceId", resourceId);
            properties.put("deployId", deployId);
            properties.put("resourceType", resourceType);
            properties.put("mmc", mmc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no catch of its own, so exceptions raised here reach the caller; every caller in this
     * class wraps the call in a try.
     */
    public static void track(Context context, JSONObject properties, String eventName) {
         SensorsDataAPI.sharedInstance(context).track(eventName,properties);
    }

    /**
     * Starts from a fresh JSONObject, so only the exposure fields are sent.
     */
    public static void trackExposure(Context context,String resourceId, String deployId, String categoryId,
                                     String pageId) {
        trackExposure(context, resourceId, deployId, categoryId, pageId, new JSONObject());
    }
    /**
     * Unlike commonProperty, this takes resourceId and deployId from the arguments and sets
     * resourceType to 2, ignoring the shared state. A null properties object is replaced with a
     * new one before any put.
     */
    public static void trackExposure(Context context,String resourceId,
                                       String deployId, String categoryId, String pageId, JSONObject properties) {
            String mmc = SensorsAnalysisUtil.getInstance().getAppMarket();
            if (properties == null) {
                properties = new JSONObject();
            }
        try {


            properties.put("platform", "Android");
            properties.put("resourceType", "2");
            properties.put("mmc", mmc);
            properties.put("deployId", deployId);
            properties.put("resourceId", resourceId);
            properties.put("categoryId", categoryId);
            properties.put("pageId", pageId);
            // The member ID is read from UserInfoUtil at call time, not passed in.
            properties.put("memberId", UserInfoUtil.getMemberId());

            track(context, properties, "$expoRecom");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
