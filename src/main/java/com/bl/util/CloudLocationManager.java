/*
 * Wraps the platform LocationManager for a one-shot fix. getLocation checks permission and the
 * enabled providers, answers at once with the newest cached location if there is one, and
 * otherwise registers one shared listener on every enabled non-passive provider. The cleared flag
 * is reset by getLocation and set by clear; it blocks later update callbacks, and clear also
 * unregisters the listener.
 */
package com.bl.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备定位（WGS-84）。getLocation 后通过 ILocationListener 回调一次：有最近一次定位就直接用，
 * 否则向已开启的定位源请求更新，等到第一个结果；没有定位权限或没有可用定位源时回调 showError。
 * 回调方收到结果后调用 clear 停止定位。
 */
public class CloudLocationManager {

    private final LocationManager locationManager;
    private final Context context;
    private ILocationListener listener;
    /**
     * Only update callbacks check this flag; the cached-location path in getLocation answers
     * whatever its value.
     */
    private boolean cleared;

    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!cleared && listener != null) {
                listener.showLocation(location);
            }
        }

        // These callbacks are left empty; only new fixes are forwarded.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public CloudLocationManager(Context context) {
        // Keeps the application context when one exists, so the manager does not hold on to an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setOnILocationListener(ILocationListener listener) {
        this.listener = listener;
    }

    public void getLocation() {
        cleared = false;
        if (locationManager == null || !hasPermission()) {
            notifyError();
            return;
        }
        try {
            List<String> providers = new ArrayList<>(locationManager.getProviders(true));
            // The passive provider is dropped because it only relays fixes that others request and
            // never starts one itself.
            providers.remove(LocationManager.PASSIVE_PROVIDER);
            if (providers.isEmpty()) {
                notifyError();
                return;
            }
            Location last = null;
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                // Among the cached fixes, the one with the latest timestamp wins, whichever
                // provider it came from.
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                if (listener != null) {
                    listener.showLocation(last);
                }
                return;
            }
            for (String provider : providers) {
                // A minTime and minDistance of 0 ask for every update. Callbacks run on the main
                // thread and keep arriving from each provider until clear removes the listener.
                locationManager.requestLocationUpdates(provider, 0, 0, updateListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Permission can be revoked between the check and these calls, which then throw; that
            // case is reported as an error.
            notifyError();
        }
    }

    /**
     * 停止定位并标记本次定位已处理；之后迟到的结果不再回调。
     */
    public void clear() {
        cleared = true;
        if (locationManager != null) {
            locationManager.removeUpdates(updateListener);
        }
    }

    public boolean isCleared() {
        return cleared;
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void notifyError() {
        if (listener != null) {
            listener.showError();
        }
    }

    public interface ILocationListener {
        void showLocation(Location location);

        void showError();
    }
}
