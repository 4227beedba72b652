// Stand-in for JPush's cn.jpush.android.api.JPushInterface (JPush Android is served by no registry). There is no
// push service here: init and debug mode are remembered, setAlias answers its callback with what it was given,
// and no message, notification or registration ever arrives by itself. The ACTION_ and EXTRA_ names are the
// broadcast actions and extras the app's push receiver reads.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static final String TAG = "JPushInterface";

    private static boolean debugMode;
    private static Context appContext;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Unlike the JPush library, which starts its push service and registers the device here, this
     * stub only stores the application context, and debug mode must already be set for the log
     * line.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (debugMode) Log.d(TAG, "init " + appContext.getPackageName());
    }

    /**
     * Answers on the main thread with code 0, the alias and no tags, as a push
     * server that accepted it would.
     */
    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        if (debugMode) Log.d(TAG, "setAlias " + newAlias);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, null);
                }
            });
        }
    }

    /** No push server hands out an id here, so the id is empty, as before a registration. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
