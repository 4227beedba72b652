/*
 * Static wrappers over android.util.Log. String.valueOf turns a null message into the text "null",
 * so Log never receives null. The one-argument forms use the tag BLSdk.
 */
package com.bl.sdk.log;

import android.util.Log;

/**
 * 日志输出，写到 logcat
 */
public class Logger {

    private static final String DEFAULT_TAG = "BLSdk";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }
}
