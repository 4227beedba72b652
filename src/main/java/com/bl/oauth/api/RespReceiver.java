/*
 * Forwards reply broadcasts that have an action to BLOauthApi, then aborts ordered broadcasts so
 * lower-priority receivers do not also get them.
 */
package com.bl.oauth.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class RespReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(!TextUtils.isEmpty(intent.getAction())){
            BLOauthApi.getInstance().onReceived(intent);
        }


        if(isOrderedBroadcast()){
            abortBroadcast();
        }
    }
}
