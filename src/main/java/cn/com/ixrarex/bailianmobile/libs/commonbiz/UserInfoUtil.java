/*
 * Every method makes its own synchronous CC call, blocking the calling thread for up to the bus's
 * sync timeout, and nothing is cached between calls.
 */
package cn.com.ixrarex.bailianmobile.libs.commonbiz;

import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前用户信息，经 CC 向 LoginComponent 查询：actionLoginStatus 给出 isLogin，
 * actionUserInfo 给出 userInfo（用户信息 JSON 串，如 member_id）。查询失败时视为未登录、信息为空串。
 */
public class UserInfoUtil {

    public static boolean isLogin() {
        CCResult result = CC.obtainBuilder("LoginComponent")
                .setActionName("actionLoginStatus")
                .build()
                .call();
        // getData is never null, and optBoolean yields false when isLogin is missing, so any
        // failed or empty answer reads as logged out.
        return result.isSuccess() && result.getData().optBoolean("isLogin");
    }

    public static String getMemberId() {
        return getMemberInfoByTag("member_id");
    }

    /**
     * @param tag userInfo 里的字段名
     */
    public static String getMemberInfoByTag(String tag) {
        CCResult result = CC.obtainBuilder("LoginComponent")
                .setActionName("actionUserInfo")
                .build()
                .call();
        if (!result.isSuccess()) {
            return "";
        }
        // userInfo comes as JSON serialised into a string and must be parsed a second time. Once
        // parsed, optString returns an empty string for a missing tag.
        String userInfo = result.getData().optString("userInfo");
        if (TextUtils.isEmpty(userInfo)) {
            return "";
        }
        try {
            return new JSONObject(userInfo).optString(tag);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
