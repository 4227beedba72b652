/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null".
 */
package cn.com.ixrarex.bailianmobile.libs.util.log;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    /**
     * The tag used by the overloads that take no tag.
     */
    private static final String DEFAULT_TAG = "Logger";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }
}
