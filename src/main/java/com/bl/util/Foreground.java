/*
 * Registers a single lifecycle callback on the first init and counts activities between resume and
 * pause; a count above zero means the app is in the foreground. Later init calls return the same
 * instance without registering again.
 */
package com.bl.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录应用是否在前台：有 Activity 处于 resumed 状态即为前台。PushHelper 只在后台时弹通知。
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;

    private int resumed;

    public static Foreground init(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * init 之前调用会抛异常，因为此时还不知道任何 Activity 的状态。
     */
    public static Foreground get() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised, call init(Application) first");
        }
        return instance;
    }

    public boolean isForeground() {
        return resumed > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The floor at zero covers a pause whose resume was never counted, such as an activity
        // that was already resumed before init registered the callback.
        if (resumed > 0) {
            resumed--;
        }
    }

    /**
     * The other lifecycle events do not change the count.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
