/*
 * Wraps an AMap location client to take one high-accuracy fix and report it to an ICurrentLocation
 * as JSON or as a failure. startLocate builds and starts a client only when none is running.
 * onLocationChanged converts the reading, reports it, and then tears the client down through
 * stopLocate. Start and stop both synchronize on LOCK, so teardown cannot interleave with the
 * building of a client.
 */
package cn.com.bl.location.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BLocationProcess implements AMapLocationListener {
    /**
     * Weak, so keeping the context for a later start does not keep it alive.
     */
    WeakReference<Context> reference;
    private AMapLocationClient mlocationClient;
    private ICurrentLocation currentLocation;
    /**
     * Cleared on each new client and set by the location callback.
     */
    private boolean firstLocated = false;
    private boolean retry = false;
    /**
     * Zero-length array used only as a monitor for creating and tearing down the client.
     */
    private final byte[] LOCK=new byte[0];
    private Runnable r = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep (3000);
            } catch (InterruptedException e){
                e.printStackTrace ();
            }
            if (!firstLocated){
                if (retry) {
                    retry = false;
                    stopLocate ();
                    failure ();
                }
                if (null != mlocationClient){
                    stopLocate ();
                    if(reference.get()!=null){
                       startLocate(reference.get());
                    }
                }
                retry = true;
            }
        }
    };

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) Log.d("LOC", amapLocation.toStr());
        // Set even for null or failed readings, since any callback ends the attempt.
        firstLocated = true;
        if (amapLocation != null) {
            // Error code 0 is treated as success; any other code is reported as a failure.
            if (amapLocation.getErrorCode () == 0 ){
                JSONObject result = new JSONObject();

                try {
                    // These keys form the JSON that callers receive and that BLocationComponent
                    // caches.
                    result.put("latitude", amapLocation.getLatitude ());
                    result.put("longitude", amapLocation.getLongitude ());
                    result.put("province", amapLocation.getProvince ());
                    result.put("city", amapLocation.getCity ());
                    result.put("district", amapLocation.getDistrict ());
                    result.put("address"  , amapLocation.getAddress ());
                    result.put("road", amapLocation.getRoad ());
                    result.put("adcode", amapLocation.getAdCode ());
                    if(currentLocation!=null) currentLocation.hasLocated(result);
                } catch (JSONException e) {
                    failure();
                }
            }else {
                failure();
            }
        } else {
            failure();
        }
        // Runs after every outcome, so each started client delivers at most one report;
        // once-location mode also asks the client for a single reading.
        stopLocate ();

    }
    private void failure(){
        if(currentLocation!=null) currentLocation.failLocated();
    }
    public void startLocate(Context context){
        synchronized (LOCK){
            // Skips creation while a started client exists, so overlapping requests share one fix.
            if(mlocationClient==null||!mlocationClient.isStarted()){
                firstLocated = false;
                reference=new WeakReference<>(context);
                mlocationClient = new AMapLocationClient (context);
                mlocationClient.setLocationListener (this);
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption ();
                // Network timeout of 3000 ms for the client's requests.
                mLocationOption.setHttpTimeOut (3000);
                mLocationOption.setInterval (2000);
                mLocationOption.setOnceLocation (true);
                mLocationOption.setLocationMode (AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mlocationClient.setLocationOption (mLocationOption);
                mlocationClient.startLocation ();
            }
        }
    }
    public void stopLocate(){
        synchronized (LOCK){
            if (mlocationClient != null){
                // Unregisters before stopping so no further reading reaches this object, then
                // destroys the client and nulls the field so the next startLocate builds a new
                // one.
                mlocationClient.unRegisterLocationListener (this);
                mlocationClient.stopLocation ();
                mlocationClient.onDestroy ();
                mlocationClient = null;
            }
        }
    }
    /**
     * Outcomes are reported only once this is set; with no target, readings are converted and then
     * dropped.
     */
    public void setCurrentLocation(ICurrentLocation currentLocation){
        this.currentLocation=currentLocation;
    }

}
