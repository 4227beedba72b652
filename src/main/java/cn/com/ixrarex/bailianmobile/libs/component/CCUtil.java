/*
 * Package-private helpers for the call runners. One folds a result through a call's interceptors;
 * the other delivers a result to the call's callback, moving to the main thread when asked.
 */
package cn.com.ixrarex.bailianmobile.libs.component;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Helpers the call runners share: result interceptors and delivery to the caller's callback.
 */
class CCUtil {

    private CCUtil() {
    }

    /**
     * Passes the result through each interceptor in order; each gets what the one before
     * returned.
     */
    static CCResult interceptAfterResult(CC cc, CCResult result, List<ICCInterceptor> interceptors) {
        if (interceptors != null) {
            for (ICCInterceptor interceptor : interceptors) {
                // Each interceptor may replace the result. A null returned by one is passed on to
                // the next as it is.
                result = interceptor.afterResult(cc, result);
            }
        }
        return result;
    }

    /**
     * Hands the result to the call's callback, on the main thread when the caller asked for it.
     * A call without callback (call(), callAsync()) gets nothing here.
     */
    static void invokeCallback(final CC cc, final CCResult result) {
        final IComponentCallback callback = cc.getCallback();
        if (callback == null) {
            return;
        }
        // When already on the main thread, the callback runs inline instead of being posted, so it
        // fires before this method returns.
        if (cc.isCallbackOnMainThread() && Looper.myLooper() != Looper.getMainLooper()) {
            // post returns at once, and the callback runs later on the main looper after the bus
            // thread has moved on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(cc, result);
                }
            });
        } else {
            callback.onResult(cc, result);
        }
    }
}
