/*
 * Serves location requests arriving through the CC component bus, answering either from a cached
 * JSON result or by starting a one-shot fix. For getLocation, onCall reuses the cached result when
 * it is under five minutes old and use_cache is not false. Otherwise it checks permissions, queues
 * the call id in CurrentLocation and starts BLocationProcess. The process reports back through the
 * ICurrentLocation callbacks, which store the result and its timestamp and answer every queued
 * call id with the same outcome. The destroy action stops a fix that is already running.
 */
package cn.com.bl.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.component.IComponent;
import cn.com.bl.location.utils.BLocationProcess;
import cn.com.bl.location.utils.ICurrentLocation;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public class BLocationComponent implements IComponent {
    /**
     * Action names and parameter keys that callers put into a CC; FAIL and PERMISSION_FAIL are the
     * error texts sent back to them.
     */
    public static final String K_COMPONENT_NAME = "LocationComponent";
    public static final String K_GET_LOCATION="getLocation";
    public static final String K_USE_CACHE = "use_cache";
    public static final String K_DESTROY = "destroy";
    public static final String FAIL="fail";
    public static final String PERMISSION_FAIL="permission_fail";
    /**
     * One callback target shared by every request; it holds the queue of call ids waiting on the
     * current fix.
     */
    private CurrentLocation cLocation;
    /**
     * Created on the first uncached request and reused afterwards, so repeated requests go through
     * one location process.
     */
    private BLocationProcess process;
    /**
     * Last successful fix, written by CurrentLocation.hasLocated and read by onCall; null until
     * the first success.
     */
    private JSONObject result;
    /**
     * Cache lifetime in milliseconds: 5 × 60 × 1000 = 300000, which is five minutes.
     */
    private final int OUT_TIME=5*60*1000;
    /**
     * Time of the last successful fix; it starts at 0, so isOutOfTime is true until a fix arrives.
     */
    private long preTime;

    public BLocationComponent(){
        cLocation=new CurrentLocation();
    }
    @Override
    public String getName() {
        return K_COMPONENT_NAME;
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName=cc.getActionName();
        if(TextUtils.equals(actionName,K_GET_LOCATION) ){
            JSONObject params=cc.getParams();
            // A missing use_cache defaults to true, so a caller must pass false to force a fresh
            // fix.
            boolean use_cache=params.optBoolean(K_USE_CACHE,true);
            // A cached answer needs all three: a prior fix, an age within five minutes, and the
            // caller allowing the cache.
            if(result!=null&&!isOutOfTime()&&use_cache){
                CC.invokeCallback(cc.getCallId(), CCResult.success(result));
            }else {
                // Permissions are only checked here, not requested; without them the call is
                // answered at once with PERMISSION_FAIL.
                boolean request=requestLocationPermission(cc.getContext());
                if(request){
                    getLocation(cc.getContext(),cc.getCallId());
                    // result is delivered asynchronously through CurrentLocation
                    return true;
                }else {
                    CC.invokeCallback(cc.getCallId(), CCResult.error(PERMISSION_FAIL));
                }
            }
        }else if(TextUtils.equals(actionName,K_DESTROY)) {
            Log.d("cc_locatiaon",  "onCall: destroy");
            // With no process created yet there is nothing to stop, and destroy still reports
            // success.
            if(process!=null) process.stopLocate();
            CC.invokeCallback(cc.getCallId(), CCResult.success(null));
        }else {
            CC.invokeCallback(cc.getCallId(), CCResult.error("actionName not specified"));
        }
        // false is returned for every path that has already invoked its callback within this call.
        return false;
    }
    /**
     * Synchronized so concurrent requests create at most one BLocationProcess. The call id is
     * queued before startLocate, so a fix that arrives quickly still finds it. startLocate does
     * nothing while a client is running, so a second request waits for the same fix.
     */
    private synchronized void getLocation(Context context, String callId){
        if(process==null){
            process=new BLocationProcess();
            process.setCurrentLocation(cLocation);
        }
        cLocation.addCallId(callId);
        process.startLocate(context);
    }
    public boolean isOutOfTime(){
        // With preTime still 0, any current clock reading is far above 300000, so the cache counts
        // as stale.
        if(System.currentTimeMillis()-preTime>OUT_TIME){//超过五分钟
            return true;
        }else {
            return false;
        }
    }
    /**
     * Below API 23 location permissions are granted at install, so this returns true; from 23 on,
     * both fine and coarse location must be granted.
     */
    public boolean requestLocationPermission(Context context){
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }else {// 检查定位权限
            boolean hasCoarseLocationPermission =ActivityCompat. checkSelfPermission ( context , Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED;
            boolean hasFineLocationPermission = ActivityCompat. checkSelfPermission (context , Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED;
            if(hasCoarseLocationPermission&&hasFineLocationPermission){
                return true;
            }else {
                return false;
            }
        }
    }
    /**
     * Receives outcomes from BLocationProcess and passes each one to every call id waiting at that
     * moment.
     */
    private class CurrentLocation implements ICurrentLocation{
        /**
         * Call ids waiting for the next outcome, in arrival order.
         */
        private ConcurrentLinkedQueue<String> callIds;
        public CurrentLocation(){
            callIds=new ConcurrentLinkedQueue<>();
        }
        public void addCallId(String callId){
            if(callIds!=null) callIds.offer(callId);
        }

        @Override
        public void hasLocated(JSONObject result) {
            // On a null result nothing is stored and the queued ids stay in place.
            if(result!=null){
                // The timestamp is set before the callbacks, so a caller that reacts to the result
                // already sees a fresh cache.
                preTime= System.currentTimeMillis();
                BLocationComponent.this.result=result;
                callResult(CCResult.success(result));
            }
        }

        @Override
        public void failLocated() {
            // A failure leaves the cached result and its timestamp untouched, so an older fix can
            // still be served within its five minutes.
            callResult(CCResult.error(FAIL));
        }
        private void callResult(CCResult result){
            if(callIds!=null){
               // Drains until the queue is empty, so each waiting id is polled and answered once
               // with this result.
               while (!callIds.isEmpty()){
                   String callId=callIds.poll();
                   CC.invokeCallback(callId,result);
               }

            }
        }
    }
}
