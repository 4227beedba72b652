/*
 * Routes share actions from the CC bus to BLShareHelper on the main thread. onCall posts the
 * dispatch to a main-looper Handler and returns at once. inviteNewShare, comShare and renShare
 * each map to a helper method, and any other action name is answered with an error.
 */
package com.ixrarex.blshare.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.component.IComponent;

public class ShareComponent implements IComponent{

    private Handler handler;

    public ShareComponent() {
        // Bound to the main looper, so the helpers run on the UI thread whichever thread calls
        // onCall.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public String getName() {
        return "ShareComponent";
    }

    @Override
    public boolean onCall(final CC cc) {

        // Only an Activity context is handled; for any other context nothing is posted and no
        // callback is sent.
        if(cc.getContext() instanceof  Activity){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String actionName = cc.getActionName();
                    if(TextUtils.equals("inviteNewShare",actionName)){
                        BLShareHelper.inviteShareNew(cc.getContext());
                    }else if(TextUtils.equals("comShare",actionName)){//商品分享
                        BLShareHelper.goToShare(cc.getContext(),cc.getParams());
                    }else if(TextUtils.equals("renShare",actionName)){
                        BLShareHelper.huiShare(cc.getContext(),cc.getParams());
                    }else {
                        CC.invokeCallback(cc.getCallId(), CCResult.error("actionName not specified"));
                    }
                }
            });

        }
        return false;
    }

}
