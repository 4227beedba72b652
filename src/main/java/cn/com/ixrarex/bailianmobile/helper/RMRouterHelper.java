/*
 * Ties an activity to its own router in RMRouterManager, keyed by a tag made from the current time
 * in milliseconds. If url and parm are both null, the constructor calls onDefaultBack at once.
 * Otherwise it registers a local broadcast receiver for an action ending in that tag, creates the
 * router and jumps. onResume ignores its first call; later calls re-jump to the router's top url
 * or fall back to onDefaultBack. onDestroy empties the router and removes it by tag, and the
 * static helpers act on whichever router is on top.
 */
package cn.com.ixrarex.bailianmobile.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.com.ixrarex.bailianmobile.router.RMRouter;
import cn.com.ixrarex.bailianmobile.router.RMRouterManager;

public class RMRouterHelper extends BroadcastReceiver {

    String tag = "RMRouterHelper";
    Activity activity;
    private RMRouter mRouter;
    OnRouterReceiveListener routerReceiveListener;
    boolean isFirstLoading;
    String routerTag;

    public RMRouterHelper(Activity activity, String url, String parm, OnRouterReceiveListener routerReceiveListener) {
        this.activity = activity;
        this.routerReceiveListener = routerReceiveListener;
        isFirstLoading = true;
        // The tag names both the broadcast action and the router entry, so a sender reaches this
        // helper by appending getRouterTag to "com.ixrarex.broadcast".
        routerTag = "" + System.currentTimeMillis();
        if (url == null && parm == null) {
            Log.i(tag, "no url go back");
            if (routerReceiveListener != null) {
                routerReceiveListener.onDefaultBack();
            }
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixrarex.broadcast" + routerTag);
            LocalBroadcastManager.getInstance(activity).registerReceiver(this, intentFilter);
            // mRouter is whatever getTopRouter returns right after createRouter, and it is kept
            // for onResume and onDestroy.
            mRouter = RMRouterManager.getInstance().createRouter(routerTag).getTopRouter();
            mRouter.jump(activity, url, parm);
        }
    }

    public String getRouterTag() {
        return routerTag;
    }

    public void onResume(){
        // The first onResume follows the constructor's jump, so it does nothing; only later
        // resumes re-jump or report default back.
        if (isFirstLoading) {
            isFirstLoading = false;
        } else {
            // With no router (the null url and parm case) or no url left, onDefaultBack runs
            // instead.
            if (mRouter != null && mRouter.isUrlExist()) {
                mRouter.jumpTopUrl(activity);
            } else {
                if (routerReceiveListener != null) {
                    routerReceiveListener.onDefaultBack();
                }
            }
        }
    }

    public void onDestroy(){
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        // no router is created when neither url nor parm was given
        if (mRouter != null) {
            // The router is emptied through mRouter before the manager drops its entry by tag.
            mRouter.removeAllUrlAndParm().removeAllActivity();
        }
        mRouter = null;
        RMRouterManager.getInstance().removeRouterByTag(routerTag);
        activity = null;
        routerReceiveListener = null;
    }

    /**
     * Creates a router under a fresh time-based tag and jumps with it without registering any
     * receiver. It returns the tag so callers can look that router up later.
     */
    public static String firstJump(Activity activity, String url, String parm) {
        String routerTag = "" + System.currentTimeMillis();
        RMRouterManager.getInstance().createRouter(routerTag).getRouterByRouterTag(routerTag).jump(activity, url, parm);
        return routerTag;
    }

    public static void addActivity(Activity activity) {
        // Exceptions from the lookup or from addActivity are printed and swallowed, unlike back
        // and jump, which let them propagate.
        try {
            RMRouterManager.getInstance().getTopRouter().addActivity(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void back(Activity activity) {
        RMRouterManager.getInstance().getTopRouter().back(activity);
    }

    public static void jump(Activity activity, String url, String parm) {
        RMRouterManager.getInstance().getTopRouter().jump(activity, url, parm);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only intents with an "action" string extra reach the listener; the intent's own action
        // is not read here.
        String action = intent.getStringExtra("action");
        if (action != null && routerReceiveListener != null) {
            routerReceiveListener.onReceive(context, intent, action);
        }
    }

    public interface OnRouterReceiveListener {
        public void onReceive(Context context, Intent intent, String action);

        public void onDefaultBack();
    }
}
