/*
 * Reads the current user's state by calling the login component synchronously. The user info
 * actions fetch data whose "userInfo" value is itself a JSON string, parse it, and pick one field;
 * a failed or null component result or a parse error gives null, while a missing field gives ""
 * from optString. isSaleMan builds on isLogin and getUserInfo.
 */
package com.ixrarex.blshare.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareProviderUtils {


    public static String getMemberToken(Context context) {
        // Each getter makes its own component call; nothing is kept between them.
        CCResult result = CC.obtainBuilder("LoginComponent").setContext(context).setActionName("actionUserInfo").build().call();
        if (result != null && result.isSuccess()) {
            JSONObject data = result.getData();
            try {
                // If userInfo is absent, optString yields "" and the parse throws, which is caught
                // and ends in a null return.
                return new JSONObject(data.optString("userInfo")).optString("member_token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getMemberId(Context context) {
        CCResult result = CC.obtainBuilder("LoginComponent").setContext(context).setActionName("actionUserInfo").build().call();
        if (result != null && result.isSuccess()) {
            JSONObject data = result.getData();
            try {
                return new JSONObject(data.optString("userInfo")).optString("member_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getMemberMobile(Context context) {
        CCResult result = CC.obtainBuilder("LoginComponent").setContext(context).setActionName("actionUserInfo").build().call();
        if (result != null && result.isSuccess()) {
            JSONObject data = result.getData();
            try {
                return new JSONObject(data.optString("userInfo")).optString("mobile");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 用户是否登录
     */
    public static boolean isLogin(Context context) {
        CCResult result = CC.obtainBuilder("LoginComponent")
                .setActionName("actionLoginStatus")
                .setContext(context)
                .build().call();
        if (result != null && result.isSuccess()) {
            JSONObject data = result.getData();
            try {
                // A missing isLogin key reads as false, the same as a failed call.
                return data.optBoolean("isLogin");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取用户信息
     */
    public static JSONObject getUserInfo(Context context) {
        CCResult result = CC.obtainBuilder("LoginComponent").setContext(context).setActionName("actionUserInfo").build().call();
        if (result != null && result.isSuccess()) {
            JSONObject data = result.getData();
            try {
                // Returns the whole parsed userInfo object rather than a single field.
                return new JSONObject(data.optString("userInfo"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 是否是分销员
     */
    public static boolean isSaleMan(Context context) {
        // Needs a logged-in user and parsable user info; getUserInfo is called again below, so one
        // check costs up to three component calls.
        if (isLogin(context) && getUserInfo(context) != null) {
            try {
                // Only the exact string "1" counts; "true" or any other value gives false.
                if (TextUtils.equals("1", getUserInfo(context).optString("isSalesman"))) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("ShareProviderUtils:", e.getMessage());
            }
        }
        return false;
    }

}
