package cn.com.ixrarex.bailianmobile.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cn.com.ixrarex.bailianmobile.router.RMRouterManager;

import java.util.List;

/**
 * Helpers that build the intents and broadcasts this module uses for navigation and page
 * statistics, plus receiver registration wrappers.
 */
public class RMServiceUtils {
    /**
     * Returns a copy of the implicit intent pinned to the single service that resolves it, or null
     * when no service or more than one service matches.
     */
    public static Intent createExplicitFromImplicitIntent(Context context,
                                                          Intent implicitIntent) {
        // Retrieve all services that can match the given intent
        // 检索所有可以与给定意图匹配的服务
        PackageManager pm = context.getPackageManager();
        // Flags 0 means no extra resolve options, so only default matching applies.
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent,
                0);
        // Make sure only one match was found
        // 确保只找到一个匹配
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        // Get component info and create ComponentName
        // 获取组件信息并创建组件名称
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // Create a new intent. Use the old one for extras and such reuse
        //  创建一个新的意图。用旧的额外和类似的重用
        Intent explicitIntent = new Intent(implicitIntent);
        // Set the component to be explicit
        // 设置组件为显式
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /**
     * @param action
     * @return Intent
     * @Title: getDefaultIntent
     * @Description: 获取Intent默认数据值
     * action("com.ixrarex.broadcast" + tag)
     * extra(
     * action:方法名
     * page_id:发送统计数据所需id
     * page_parm:发送统计数据所需param
     * )
     */
    public static Intent getDefaultIntent(String action) {
        Intent intent = new Intent();
        // The action suffix is the tag of the current top router, so only a receiver registered
        // for that exact tag hears the broadcast; this throws if there is no top router.
        intent.setAction("com.ixrarex.broadcast" + RMRouterManager.getInstance().getTopRouter().getRouterTag());
        intent.putExtra("action", action);
        return intent;
    }


    /**
     * Same single-match rule as createExplicitFromImplicitIntent, but only the package name is
     * returned; null on zero or several matches.
     */
    public static String getPackageName(Context context, Intent intent) {
        // Retrieve all services that can match the given intent
        // 检索所有可以与给定意图匹配的服务
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(intent,
                0);
        // Make sure only one match was found
        // 确保只找到一个匹配
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        // Get component info and create ComponentName
        // 获取组件信息并创建组件名称
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        return packageName;
    }

    /**
     * @param context      activity
     * @param action       过滤器
     * @param boradCastRec 广播对象
     * @Description:广播接收的封装
     */
    public static void initBoradCastRecever(Context context, String action, BroadcastReceiver boradCastRec) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        // Each registration must be paired with unregisterReceiver on the same context, or the
        // receiver leaks with that context.
        context.registerReceiver(boradCastRec, intentFilter);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver boradCastRec) {
        // The platform throws if this receiver was never registered on this context.
        context.unregisterReceiver(boradCastRec);
    }

    /**
     * @param rmActivity
     * @param pageId
     * @Description:跳转首页公用方法
     */
    public static void goMainPage(String pageId, String parm, Activity rmActivity) {
        // pageId must not be null, since equals is called on it below.
        Intent intent = getDefaultIntent("goMainPage");
        intent.putExtra("page_id", pageId);
        if (parm != null) {
            intent.putExtra("page_parm", parm);

        }
        // The main page goes through an in-process local broadcast; every other page starts an
        // activity instead.
        if (pageId.equals("MainPage")) {//首页重启刷新逻辑
            LocalBroadcastManager.getInstance(rmActivity).sendBroadcast(intent); //发送本地广播
        } else {
            Bundle bundle = new Bundle();//创建Bundle对象
            //传递父组件信息
            bundle.putString("pageId", "TestPage");
            bundle.putString("params", "");
            intent.putExtras(bundle);
            // This replaces the router-tagged action set by getDefaultIntent, so the intent is
            // used as an activity launch, not a broadcast.
            intent.setAction("android.intent.action.TestPageActivity");
            rmActivity.startActivity(intent);
        }
    }


    /**
     * @param context
     * @param jump_send_data
     * @Description:跳转资源位 统一
     */
    public static void goResourceJump(Context context, String jump_send_data) {
        // The context must be an Activity or this cast throws ClassCastException.
        goResourceJump2((Activity) context, jump_send_data);
    }

    public static void goResourceJump2(Activity rmActivity, String jump_send_data) {
        Intent intent = getDefaultIntent("goResourceJump");
        // Null or whitespace-only data returns early and nothing is launched.
        if (null == jump_send_data || "".equals(jump_send_data.trim())) {
            return;
        }
        intent.putExtra("page_parm", jump_send_data);

        Bundle bundle = new Bundle();//创建Bundle对象
        //传递父组件信息
        bundle.putString("pageId", "TestPage");
        bundle.putString("params", "");
        intent.putExtras(bundle);
        intent.setAction("android.intent.action.TestPageActivity");
        rmActivity.startActivity(intent);
    }


    /**
     * @param rmActivity
     * @param pageId
     * @param pageCategoryId
     * @param jsonParms
     * @Description:活动页初始化
     */
    public static void initStatistics(Activity rmActivity, String pageId, String pageCategoryId, String jsonParms) {
        // Extras reach only receivers registered with LocalBroadcastManager in this process under
        // the current router tag.
        Intent intent2 = getDefaultIntent("initStatistics");
        intent2.putExtra("page_id", pageId);
        intent2.putExtra("pageCategoryId", pageCategoryId);
        if (jsonParms != null) {
            intent2.putExtra("page_parm", jsonParms);

        }
        LocalBroadcastManager.getInstance(rmActivity).sendBroadcast(intent2);//发送本地广播
    }

    /**
     * @param rmActivity
     * @param pageId
     * @Description:活动页点击事件
     */
    public static void initStatisticsAction(Activity rmActivity, String pageId, String pageParm) {
        Intent intent2 = getDefaultIntent("initStatisticsAction");
        intent2.putExtra("page_id", pageId);
        // Unlike initStatistics, page_parm is put even when pageParm is null.
        intent2.putExtra("page_parm", pageParm);
        LocalBroadcastManager.getInstance(rmActivity).sendBroadcast(intent2);//发送本地广播
    }
}
