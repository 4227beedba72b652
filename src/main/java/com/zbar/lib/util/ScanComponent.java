/*
 * Component entry point for the "showCamera" action. It opens ScannerActivity, passing the call id
 * and the "code" parameter. Any other action is answered at once with an error result through the
 * call's callback.
 */
package com.zbar.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.component.IComponent;

import com.bl.plugin.barcodescanner.activity.ScannerActivity;

import org.json.JSONObject;

public class ScanComponent implements IComponent {
    @Override
    public String getName() {
        return "ScanComponent";
    }

    @Override
    public boolean onCall(CC cc) {
        boolean handled = false;
        String actionName = cc.getActionName();
        if (TextUtils.equals("showCamera", actionName)) {
            showProcessor(cc.getContext(), cc.getParams(), cc.getCallId());
            handled = true;
        } else {
            reportUnhandledError(cc);
        }
        return handled;
    }

    private void showProcessor(Context context, JSONObject params, String callId) {
        Intent intent = new Intent(context, ScannerActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("callId", callId);
        // optString gives "" when the caller sent no "code" parameter.
        intent.putExtra("code", params.optString("code"));
        context.startActivity(intent);
    }

    private void reportUnhandledError(CC cc) {
        // Replies with an error under the same call id, so the waiting caller gets an answer even
        // for an unknown action.
        CC.invokeCallback(cc.getCallId(), CCResult.error("actionName not specified"));
    }
}
