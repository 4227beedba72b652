/*
 * Receives JPush broadcasts and dispatches on the intent action. A registration only logs the ID,
 * and a received notification only logs its title, alert and extras. A custom message has its
 * extras JSON parsed with Gson and passed to CodePayContext.onPayCodeScanned. When a notification
 * is opened, HomePage is started with the extras under "params", which
 * JPushHelper.handleCloudStorePushNavigate later parses to navigate.
 */
package com.bl.toolkit;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bl.context.CodePayContext;
import com.bl.home.HomePage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class MyPushReceiver extends BroadcastReceiver {

    private NotificationManager nm;

    private static final String TAG = "MyPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The NotificationManager is looked up once per receiver instance and then cached in nm.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功 " + JPushInterface.getRegistrationID(context));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");
            // The custom message payload is the JSON string in EXTRA_EXTRA, turned into a Gson
            // JsonObject for CodePayContext.
            String extraStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
            JsonObject o = new Gson().fromJson(extraStr, JsonObject.class);
            CodePayContext.getInstance().onPayCodeScanned(o);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");

            receivingNotification(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");

            openNotification(context, bundle);

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 打印收到的通知内容
     */
    private void receivingNotification(Context context, Bundle bundle) {

        Log.d(TAG, " title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        Log.d(TAG, "message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
        Log.d(TAG, "extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
    }

    /**
     * Only the extras JSON is forwarded to HomePage; without extras the tap opens nothing.
     */
    private void openNotification(Context context, Bundle bundle) {

        String bundleStr = bundle.getString(JPushInterface.EXTRA_EXTRA);

        if (bundleStr == null) {
            return;
        }

        Bundle bl = new Bundle();
        bl.putString("params", bundleStr);

        Intent inn = new Intent(context, HomePage.class);
        inn.putExtras(bl);
        // NEW_TASK is needed because a receiver's Context is not an Activity; CLEAR_TOP reuses an
        // existing HomePage and finishes the activities above it.
        inn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(inn);
    }

}
