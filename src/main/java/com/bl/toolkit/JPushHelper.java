/*
 * Binds this device to JPush under an alias and routes taps on push notifications to in-app pages.
 * setAlias and clearAlias only post a message to a handler on the main looper. The handler calls
 * JPushInterface.setAlias with either the device ID or the literal "logout". The callback logs the
 * result and, for code 6002, posts the set-alias message again after a delay unless the alias was
 * "logout". handleCloudStorePushNavigate reads the "params" extra placed by MyPushReceiver, parses
 * the nested "notice" JSON, records any mmc value and passes linkUrl to the scheme manager.
 */
package com.bl.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bl.cloudstore.BLApplication;
import com.bl.context.CloudAccessContext;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.bl.util.scheme.BLSSchemeManager;

import java.util.Set;

import org.json.JSONObject;

public class JPushHelper {

    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_CLEAR_ALIAS = 1002;

    /**
     * 设置别名
     */
    public static void setAlias(Context context) {
        // The Context argument is ignored; the handler uses BLApplication.getContext() instead.
        setAlias();
    }

    /**
     * 设置别名,以设备id作为别名
     */
    public static void setAlias() {

        // Posting through the handler makes the JPush call run on the main thread, whichever
        // thread calls this method.
        jPushHandler.sendMessage(jPushHandler.obtainMessage(MSG_SET_ALIAS));

    }

    /**
     * 清空别名
     */
    public static void clearAlias() {

        jPushHandler.sendMessage(jPushHandler.obtainMessage(MSG_CLEAR_ALIAS));
    }

    private static final String TAG = "JPushHelper";

    private static TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> set) {


            // Code 0 is logged as success and 6002 as a timeout; any other code is only logged,
            // with no retry.
            switch (code) {
                case 0:
                    if (true) {
                        Log.d(TAG, "登录成功-->Code = " + code + ", alias = " + alias + ", set = " + set);
                    }
                    break;
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    if (true) {
                        Log.d(TAG, "登录超时-->Code = " + code + ", alias = " + alias + ", set = " + set);
                    }

                    // "logout" is the alias used by clearAlias, so only set-alias requests are
                    // retried; clearing is not.
                    if (!alias.equals("logout")) {

                        jPushHandler.sendMessageDelayed(jPushHandler.obtainMessage(MSG_SET_ALIAS), 1000 * 60);

                    }
                    break;
                default:
                    if (true) {
                        Log.d(TAG, "登录失败-->Code = " + code + ", alias = " + alias + ", set = " + set);
                    }
            }

        }
    };

    /**
     * Built on the main looper, so it works even when this class is first loaded on a thread
     * without a looper.
     */
    private static Handler jPushHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // The device ID from CloudAccessContext is used as the alias, so the server
                    // can target this device by its ID.
                    JPushInterface.setAlias(BLApplication.getContext(), CloudAccessContext.getInstance().getDeviceId(), mAliasCallback);
                    break;
                case MSG_CLEAR_ALIAS:
                    JPushInterface.setAlias(BLApplication.getContext(), "logout", mAliasCallback);
                    break;
            }
        }
    };

    /**
     * 处理推送通知的跳转
     */
    public static void handleCloudStorePushNavigate(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }

        try {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            // "params" holds the JPush extras JSON that MyPushReceiver.openNotification copies
            // into the intent that starts HomePage.
            String nb = bundle.getString("params");

            if (nb == null) {
                return;
            }

            JSONObject js = new JSONObject(nb);

            String linkUrl = null;
            String mmc = null;
            // The "notice" value is parsed again as its own JSON object, e.g.
            // {"notice":"{\"linkUrl\":\"...\",\"mmc\":\"...\"}"}; without this key, nothing
            // happens.
            if (js.has("notice")) {
                String content = js.getString("notice");

                JSONObject jsContent = new JSONObject(content);

                if (jsContent.has("linkUrl")) {
                    linkUrl = jsContent.getString("linkUrl");
                }

                if (jsContent.has("mmc")) {
                    mmc = jsContent.getString("mmc");
                }

                // The mmc value is passed to SensorsResourceContext before navigation, and only
                // when it is present and non-empty.
                if (!TextUtils.isEmpty(mmc)) {
                    SensorsResourceContext.getInstance().initMMC(mmc);
                }

                BLSSchemeManager.getInstance().parseSchema(activity, linkUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
