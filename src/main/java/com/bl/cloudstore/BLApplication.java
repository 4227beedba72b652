/*
 * Application entry point: onCreate registers the components first and then runs
 * CloudStoreInitializer with this application.
 */
package com.bl.cloudstore;

import android.app.Application;
import android.content.Context;

import com.bl.toolkit.CloudStoreInitializer;

import cn.com.ixrarex.bailianmobile.ComponentRegistry;

/**
 * The app's Application: keeps the application context for the helpers that read it
 * (SharedPreferencesManager, PushHelper, JPushHelper, IMContext), registers the CC components and starts the
 * app's initialisation.
 */
public class BLApplication extends Application {

    /**
     * null until setContext is called; onCreate here does not set it.
     */
    private static Context context;

    public static void setContext(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentRegistry.registerAll();
        CloudStoreInitializer.getInstance().init(this);
    }
}
