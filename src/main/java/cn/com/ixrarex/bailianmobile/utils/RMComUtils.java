/*
 * Info-level logging helpers with a fixed default tag and a separate tag for request urls.
 */
package cn.com.ixrarex.bailianmobile.utils;

import android.util.Log;

/**
 * 公共工具：插件模块的日志输出
 */
public class RMComUtils {

    private static final String TAG = "RMComUtils";
    private static final String URL_TAG = "RMComUtils_url";

    public static void mLog(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void mLog(String msg) {
        mLog(TAG, msg);
    }

    /**
     * 请求地址日志
     */
    public static void urlLog(String msg) {
        mLog(URL_TAG, msg);
    }
}
