/*
 * Asks the update service about releases for this app, sending the platform name, the installed
 * version name and the package name, and returns the service promise for the caller to handle.
 */
package com.bl.context;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.service.cloudstore.other.BLSMiscellaneousService;
import com.dorvenex.service.cloudstore.other.BLSUpdateBuilder;

public class UpdateContext {
    private static UpdateContext instance;

    private UpdateContext() {
    }

    public static UpdateContext getInstance() {
        // Created lazily on the first call.
        if (instance == null)
            instance = new UpdateContext();
        return instance;
    }

    public BLPromise checkVersion(Context context) {
        BLSMiscellaneousService service = BLSMiscellaneousService.getInstance();
        BLSUpdateBuilder builder = (BLSUpdateBuilder) service.getRequestBuilder("1303");
        PackageManager pm = context.getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The level is fixed at "release"; the version name is read from the package info of the
        // running app.
        builder.setDevice("android").setVersion(pinfo.versionName).setAppId(context.getPackageName())
                .setLevel("release");

        return service.exec(builder.build());
    }
}
