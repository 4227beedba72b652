/*
 * Answers a CC call by opening the cashier page and replying at once. onCall checks the action
 * name and the nested params object, copies each entry of params into the Intent as a string
 * extra, starts PCCashierActivity from the caller's context and sends a success result that holds
 * the requestCode. The payment outcome never passes through this component.
 */
package com.ixrarex.bailianmobile.component.cashier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.component.IComponent;

import com.example.plugincashier.PCCashierActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台组件。actionCashier 的参数为 {"requestCode": n, "params": {merId, merOrderNo, tranDate,
 * tranTime, orderAmt, discountAmt, ...}}：params 的每一项作为同名字符串 extra 交给收银台
 * PCCashierActivity，以 requestCode 从调用方页面打开。
 * 组件在打开收银台后立即回复成功；支付结果由收银台经调用方页面的 onActivityResult 返回，
 * extra "PayStatue" 为 "1" 表示已支付，"2" 表示未支付，"Message" 为提示。
 */
public class BLCashierComponent implements IComponent {

    public static final String COMPONENT_NAME = "BLCashierComponent";
    public static final String ACTION_CASHIER = "actionCashier";
    public static final String KEY_REQUEST_CODE = "requestCode";
    public static final String KEY_PARAMS = "params";

    @Override
    public String getName() {
        return COMPONENT_NAME;
    }

    @Override
    public boolean onCall(CC cc) {
        // Any other action name gets an error result, and nothing is opened.
        if (!TextUtils.equals(ACTION_CASHIER, cc.getActionName())) {
            CC.sendCCResult(cc.getCallId(), CCResult.error("actionName not specified"));
            return false;
        }
        Context context = cc.getContext();
        JSONObject params = cc.getParams().optJSONObject(KEY_PARAMS);
        // A context and a params object are both needed; if either is missing, an error result is
        // sent and nothing is opened.
        if (context == null || params == null) {
            CC.sendCCResult(cc.getCallId(), CCResult.error("no order to pay"));
            return false;
        }
        // A missing requestCode gives -1, and Android delivers no result for a negative
        // requestCode, so in that case onActivityResult never fires.
        final int requestCode = cc.getParams().optInt(KEY_REQUEST_CODE, -1);
        final Intent intent = new Intent(context, PCCashierActivity.class);
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = params.opt(key);
            // Absent values and JSONObject.NULL are skipped; anything else, numbers included,
            // becomes its string form, so an orderAmt of 100 becomes "100".
            if (value != null && value != JSONObject.NULL) {
                intent.putExtra(key, String.valueOf(value));
            }
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // Posts the launch to the UI thread so that onCall can be entered from any thread; if
            // it is already on the UI thread, runOnUiThread runs the launch immediately.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivityForResult(intent, requestCode);
                }
            });
        } else {
            // without a calling page there is no one to hand the result to
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an Activity.
            context.startActivity(intent);
        }
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_REQUEST_CODE, requestCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success is sent right after the launch is requested, before any payment happens; the
        // requestCode in data lets the caller match the later onActivityResult.
        CC.sendCCResult(cc.getCallId(), CCResult.success(data));
        return false;
    }
}
