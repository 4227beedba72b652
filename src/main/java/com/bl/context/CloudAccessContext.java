/*
 * Caches an access token fetched through the token service and a device identifier resolved at
 * most once per process. queryAccessToken returns the cached token in a promise unless the token
 * is missing or within leadTime seconds of expiry; in that case updateAccessToken requests a new
 * token, sending the device id, and records the fetch time in seconds. getDeviceId checks the
 * in-memory value first, then shared preferences, then the telephony service, and writes a
 * telephony value to preferences so later runs reuse it.
 */
package com.bl.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.bl.toolkit.CloudStoreInitializer;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.openapi.BLSTokenService;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;

import java.lang.ref.WeakReference;

public class CloudAccessContext {
    private WeakReference<Context> mContext;
    private final static String MY_DEVICE_ID = "my_device_id";
    private final static String DEVICE_ID_KEY = "device_id_key";
    /**
     * Safety margin in seconds, subtracted from the token's expiresIn so a refresh starts before
     * the server expiry.
     */
    private final static long leadTime = 60;
    /**
     * Seconds since epoch of the last successful token fetch; it only matters once accessToken is
     * set.
     */
    private volatile long lastQueryTime = System.currentTimeMillis() / 1000;
    private BLSAccessToken accessToken;
    private static CloudAccessContext mInstance;
    private String mDeviceId;

    private CloudAccessContext() {
    }

    public static CloudAccessContext getInstance() {
        if (mInstance == null) {
            mInstance = new CloudAccessContext();
        }
        return mInstance;
    }

    public void setContext(Context context){
        mContext = new WeakReference<>(context);
    }

    @Deprecated
    public BLPromise queryAccessToken() {
        if (tokenTobeExpired()) {
            return updateAccessToken();
        } else {
            return new BLPromise(accessToken);
        }
    }

    @Deprecated
    private boolean tokenTobeExpired(){
        // Example: with expiresIn 7200 and a fetch at t=1000, the token counts as expiring once
        // now - 1000 >= 7140, that is from t=8140 on.
        return (accessToken == null) || (System.currentTimeMillis()/1000 - lastQueryTime >= accessToken.getExpiresIn() - leadTime);
    }

    @Deprecated
    public BLPromise updateAccessToken() {
        BLSTokenService bslTokenService = BLSTokenService.getInstance();
        return bslTokenService.exec(((BLSOpenApiReqBuilder)bslTokenService.getRequestBuilder("1000"))
                .setDeviceId(getDeviceId())
                .build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                // The handler stores the token and resets the clock, and the same token becomes
                // the promise's result.
                accessToken = (BLSAccessToken) data;
                lastQueryTime = System.currentTimeMillis() / 1000;
                return accessToken;
            }
        });
    }

    public String getDeviceId(){
        if(mDeviceId != null){
            return mDeviceId;
        }
        if(mContext == null || mContext.get() == null){
            // With no context set, or one already collected, the application context from
            // CloudStoreInitializer is used instead.
            mContext = new WeakReference<>(CloudStoreInitializer.getInstance().getContext().getApplicationContext());
        }
        if (mContext == null || mContext.get() == null) {
            // An empty result is not cached, so a later call tries again.
            return "";
        }
        SharedPreferences preference = mContext.get().getSharedPreferences(MY_DEVICE_ID, Context.MODE_PRIVATE);
        String deviceId = preference.getString(DEVICE_ID_KEY, null);
        if (deviceId != null) {
            mDeviceId = deviceId;
            return deviceId;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.get().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return "";
            } else {
                deviceId = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            return "";
        }
        // Only a non-null telephony value is written to preferences and memory; a null value is
        // returned without being stored.
        if (deviceId != null) {
            SharedPreferences.Editor editor = preference.edit();
            editor.putString(DEVICE_ID_KEY, deviceId);
            editor.commit();
            mDeviceId = deviceId;
        }
        return deviceId;
    }
}
