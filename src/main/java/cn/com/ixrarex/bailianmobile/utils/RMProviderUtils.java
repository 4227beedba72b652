/*
 * Typed wrappers over the inherited getOpenApiResult. Each method fills a ContentValues with an
 * action name from RMConfig under K_ACTION_NAME, adds any arguments and passes it on. The getters
 * return the result string as given, and isLogin and isDebug parse it as a boolean.
 * fetchDataByRequestId and HttpPost discard the result and instead send a result ID, the app's
 * package name and the inherited broadCastPath with the request.
 */
package cn.com.ixrarex.bailianmobile.utils;

import android.content.ContentValues;
import android.content.Context;

import cn.com.ixrarex.bailianmobile.provider.CreateProviderManager;

/**
 * @filename RMProviderUtils
 */
public class RMProviderUtils extends CreateProviderManager {

    /**
     * Arguments go to CreateProviderManager unchanged; this class adds no state of its own.
     */
    public RMProviderUtils(String urlHone, Context c, String path){
        super(urlHone, c, path);

    }

    public String getMemberId(){
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_GET_MEMBER_ID);
        return getOpenApiResult(contentValues);
    }
    public String getUserInfo() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_GET_USER_INFO);
        String resultStr = getOpenApiResult(contentValues);
        return resultStr;
    }
    public String getMemberToken(){
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_GET_MEMBER_TOKEIN);
        return getOpenApiResult(contentValues);
    }
    public String getMemberMobile(){
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_GET_MEMBER_MOBILE);
        return getOpenApiResult(contentValues);
    }
    public String getBusinessType(){
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_GET_BUSINESS_TYPE);
        return getOpenApiResult(contentValues);
    }

    public boolean isLogin(){
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_IS_LOGIN);
        // Boolean.valueOf is true only for "true" in any letter case; null or any other reply
        // gives false.
        return Boolean.valueOf(getOpenApiResult(contentValues));
    }
    public boolean isDebug(){
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_IS_DEBUG);
        return Boolean.valueOf(getOpenApiResult(contentValues));
    }

    public String getKeyForJiuchengMerid(String merid) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_GET_KEY_FOR_MEMID);
        contentValues.put(RMConfig.K_GET_JIUCHENG_MERID, merid);
        return getOpenApiResult(contentValues);
    }

    /**
     * The int ID is stored under K_URL_NAME as an Integer, not a String.
     */
    public String getCommonValues(int id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_GET_COMMON_VALUES);
        contentValues.put(RMConfig.K_URL_NAME, id);
        return getOpenApiResult(contentValues);
    }

    public String getUrlByRequestId(String id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_GET_REQUEST_URL_BY_ID);
        contentValues.put(RMConfig.K_URL_ID_NAME, id);
        String tempUrl = getOpenApiResult(contentValues);
        // Logs each lookup as the request ID followed by the resolved URL before returning it.
        RMComUtils.urlLog("____url_request_id____" + id + "____url_request_url____" + tempUrl);
        return tempUrl;
    }

    /**
     * Public entry point that only forwards to getResultData.
     */
    public void fetchDataByRequestId(String id, String parm, int resultId) {
        getResultData(id, parm, resultId);
    }

    private void getResultData(String id, String parm, int resultId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_FETCH_DATA_REQUEST_BY_ID);
        // The result ID, package name and broadCastPath travel with the request to identify it and
        // the broadcast path for its reply, as the K_BROADCAST_PATH_NAME key describes. The return
        // value of getOpenApiResult is ignored.
        contentValues.put(RMConfig.K_RESULT_ID_NAME, resultId);
        contentValues.put(RMConfig.K_PACKAGE_NAME, context.getPackageName());
        contentValues.put(RMConfig.K_BROADCAST_PATH_NAME, broadCastPath);
        contentValues.put(RMConfig.K_URL_ID_NAME, id);
        contentValues.put(RMConfig.K_URL_PARM_NAME, parm);
        getOpenApiResult(contentValues);
    }

    /**
     * Same request shape as getResultData, but with V_HTTP_POST_ID and a full URL instead of a
     * request ID under K_URL_ID_NAME.
     */
    public void HttpPost(String url, String jsonString, int resultId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_HTTP_POST_ID);
        contentValues.put(RMConfig.K_RESULT_ID_NAME, resultId);
        contentValues.put(RMConfig.K_PACKAGE_NAME, context.getPackageName());
        contentValues.put(RMConfig.K_BROADCAST_PATH_NAME, broadCastPath);
        contentValues.put(RMConfig.K_URL_ID_NAME, url);
        contentValues.put(RMConfig.K_URL_PARM_NAME, jsonString);
        getOpenApiResult(contentValues);
    }

    public String getRealMerId() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_GET_REAL_MER_ID);
        return getOpenApiResult(contentValues);
    }

    public String getMemberLevelCode() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_GET_MEMBER_LEVEL_CODE);
        return getOpenApiResult(contentValues);
    }

    /**
     * Returned as the raw string from getOpenApiResult, not parsed to a number; getLongitude works
     * the same way.
     */
    public String getLatitude() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_LATITUDE);
        return getOpenApiResult(contentValues);
    }

    public String getLongitude() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RMConfig.K_ACTION_NAME, RMConfig.V_LONGITUDE);
        return getOpenApiResult(contentValues);
    }
}
