/*
 * On startup, stores the application context and instance in static fields, then runs BaseLauncher
 * unless onBaseCreate returns false.
 */
package com.bl.sdk.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    private static BaseApplication baseApplication;
    public static Context mContext = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        baseApplication = this;
        if (onBaseCreate()) {
            BaseLauncher.launch(mContext);
        }
    }
    /**
     * A subclass can return false here to skip BaseLauncher.
     */
    protected boolean onBaseCreate() {
        return true;
    }
    public static BaseApplication getInstance() {
        if (baseApplication == null) {
            baseApplication = new BaseApplication();
        }
        return baseApplication;
    }
}
