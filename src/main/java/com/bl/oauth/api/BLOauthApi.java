/*
 * Launches an external authorization activity and relays its broadcast reply to one caller
 * callback. init must run first; authorize then checks that an activity handles the authorize
 * action, starts it with JSON parameters and registers RespReceiver. The receiver hands the
 * broadcast back to the singleton, which unregisters it and delivers a RespEntity once on the main
 * thread.
 */
package com.bl.oauth.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.collection.ArrayMap;

import org.json.JSONObject;

public class BLOauthApi {
    //request code
    public static final int REQUEST_AUTHORIZE = 256;
    /**
     * Request codes start at 256 and come back as the callback's first argument.
     */
    public static final int REQUEST_LOGIN = REQUEST_AUTHORIZE + 1;
    public static final int REQUEST_REGISTER = REQUEST_LOGIN + 1;

    //response code
    public static final int RESP_SUCCESS = 0;
    public static final int RESP_FAIL = RESP_SUCCESS + 1;
    public static final int RESP_CANCEL = RESP_FAIL + 1;
    public static final int RESP_UNSUPPORT = RESP_CANCEL + 1;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private RespReceiver receiver = new RespReceiver();
    /**
     * Holds one pending callback; a new authorize call replaces it, and delivery clears it.
     */
    private OnRespResult callback;
    private int requestCode;
    private String action;
    private Context context;

    private BLOauthApi() {

    }

    static class Holder {
        static BLOauthApi instance = new BLOauthApi();

    }

    private String receiverCategory() {
        // E.g. package com.example gives com.example.RECEIVER, so the reply filter only matches
        // replies tagged for this app.
        return context.getPackageName() + ".RECEIVER";
    }

    @SuppressLint("WrongConstant")
    private void sendAuthorize(int requestCode, final String action, String type, final OnRespResult callback) {
        if (isSupportAuthorize()) {
            this.requestCode = requestCode;
            this.action = action;
            ArrayMap<String, String> arrayMap = new ArrayMap<>();
            arrayMap.put("action", this.action);
            arrayMap.put("loginChannel", type);
            arrayMap.put("category", receiverCategory());
            this.callback = callback;
            Intent i = new Intent();
            i.setAction("com.bl.authorize");
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.putExtra("params", new JSONObject(arrayMap).toString());
            // NEW_TASK is needed because context is the application context, not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

            // Senders must hold the com.bl.authorize.RECEIVER permission for the reply to arrive.
            registerResultReceiver(this.action);
            arrayMap.clear();
        } else {
            // Without init, context is null and isSupportAuthorize returns false; the callback
            // still gets RESP_UNSUPPORT, posted to the main thread.
            if (context == null) {
                Log.w("BLOauthApi", "Did you called FairyInterface.getInterface().init(context)??");
            }
            if (callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRespResult(requestCode,new RespEntity(RESP_UNSUPPORT,"应用未安装",new JSONObject()));
                    }
                });
            }
        }
    }


    private void registerResultReceiver(String action) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        intentFilter.addCategory(receiverCategory());
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        context.registerReceiver(receiver, intentFilter
                , "com.bl.authorize.RECEIVER", null);
    }

    private void handleResult(Intent intent) {
        if (callback != null) {
            // A reply without respCode counts as RESP_SUCCESS.
            int code = intent.getIntExtra("respCode", RESP_SUCCESS);
            String msg = intent.getStringExtra("respMsg");
            JSONObject jsonObject = new JSONObject();
            try {
                // A missing or malformed result leaves the empty object, as the parse failure is
                // caught.
                jsonObject = new JSONObject(intent.getStringExtra("result"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onRespResult(requestCode,new RespEntity(code, msg, jsonObject));
            callback = null;
        }
    }

    public static BLOauthApi getInstance() {
        return Holder.instance;
    }

    void onReceived(Intent intent) {
        // handleResult checks callback again, so releaseRespResult before the post runs drops the
        // result.
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getInstance().handleResult(intent);
                }
            });
        }
        // Unregistered after any reply, so each authorize gets at most one broadcast.
        context.unregisterReceiver(receiver);
    }

    public void authorize(String type, OnRespResult callback) {
        sendAuthorize(REQUEST_AUTHORIZE, "com.bl.authorize", type, callback);
    }
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
    @SuppressLint("WrongConstant")
    public boolean isSupportAuthorize() {
        Intent i = new Intent();
        i.setAction("com.bl.authorize");
        i.addCategory(Intent.CATEGORY_DEFAULT);
        return context != null && context.getPackageManager().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * Drops the callback but keeps the receiver registered; a later reply still unregisters it and
     * delivers nothing.
     */
    public void releaseRespResult(){
        callback = null;
    }


}
