/*
 * Pairs an RMProviderUtils built on the "cn.com.ixrarex.provider.openapi" string with a broadcast
 * receiver for one activity. The constructor passes the receiver to
 * RMServiceUtils.initBoradCastRecever. Received intents that carry a resultId are forwarded to the
 * listener. Callers read the provider through getApi and call onDestroy to unregister the receiver
 * and drop the held references.
 */
package cn.com.ixrarex.bailianmobile.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.ixrarex.bailianmobile.utils.RMProviderUtils;
import cn.com.ixrarex.bailianmobile.utils.RMServiceUtils;

public class RMMainOpenApiHelper extends BroadcastReceiver {

    Activity activity;
    RMProviderUtils providerUtils;
    String className;
    OnBroadCastReceiveListener broadCastReceiveListener;

    public interface OnBroadCastReceiveListener{
        public void onReceive(Context context, Intent intent , int resultId);
    }

    public RMMainOpenApiHelper(Activity activity, String className, OnBroadCastReceiveListener broadCastReceiveListener){
        this.activity=activity;
        this.className=className;
        this.broadCastReceiveListener=broadCastReceiveListener;
        providerUtils=new RMProviderUtils("cn.com.ixrarex.provider.openapi", activity,className);
        RMServiceUtils.initBoradCastRecever(activity,className,this);
    }


    public RMProviderUtils getApi(){
        return providerUtils;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without a resultId extra reads as -1 and is ignored, so -1 can never reach the
        // listener.
        int resultId=intent.getIntExtra("resultId", -1);
        if(resultId!=-1 && broadCastReceiveListener!=null){
            broadCastReceiveListener.onReceive(context,intent,resultId);
        }
    }

    /**
     * After this, getApi returns null.
     */
    public void onDestroy(){
        RMServiceUtils.unregisterReceiver(activity,this);
        broadCastReceiveListener =null;
        providerUtils =null;
        activity=null;
    }
}
