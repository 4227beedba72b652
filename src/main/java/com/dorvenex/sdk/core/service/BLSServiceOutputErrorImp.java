/*
 * Promise result handler that passes every result through unchanged and, when the result is an
 * Exception, calls the subclass's onError on the main thread.
 */
package com.dorvenex.sdk.core.service;

import android.os.Handler;
import android.os.Looper;

import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;

public abstract class BLSServiceOutputErrorImp implements IBLPromiseResultHandler {

    private Handler myHandler;

    public BLSServiceOutputErrorImp() {
        myHandler = new Handler(Looper.getMainLooper());
    }

    protected abstract void onError(final Exception exception);

    @Override
    public Object onResult(Object result) {

        boolean isException = (result instanceof Exception);
        if (isException) {
            Exception exception = (Exception)result;
            execOnUiThread(exception);
        }

        return result;
    }

    /**
     * Off the main thread it posts through the main-looper Handler. On the main thread onError
     * runs at once, before onResult returns.
     */
    protected void execOnUiThread(final Exception exception) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            myHandler.post(new Runnable() {
                public void run() {
                    onError(exception);
                }
            });
        } else {
            onError(exception);
        }
    }
}
