/*
 * Default output and error pipe for a promise chain. onResult sends exceptions to handleException
 * and every other result to handleOutput, then shows each non-promise output through onPresent on
 * the main thread. Subclasses override handleOutput, handleException or onPresent; by default
 * models pass through, errors are wrapped in a new BLPromise, and nothing is presented.
 */
package com.dorvenex.sdk.core.service;

import android.os.Handler;
import android.os.Looper;

import com.dorvenex.sdk.core.promise.BLPromise;

public class BLSServiceOutputPipeBaseImp implements IBLSServiceOutputPipe, IBLSServiceErrorPipe {

    private Handler myHandler;

    public BLSServiceOutputPipeBaseImp() {
        myHandler = new Handler(Looper.getMainLooper());
    }

    protected void onPresent(Object data) {
    }

    @Override
    public Object handleOutput(BLSBaseModel data) throws Exception {
        return data;
    }

    @Override
    public BLPromise handleException(Exception e) {
        return new BLPromise().setResolver(e);
    }

    /**
     * Any exception thrown here is returned as the result rather than thrown. That includes a
     * ClassCastException when the result is not a BLSBaseModel.
     */
    @Override
    public Object onResult(Object result) {
        try {
            boolean isException = (result instanceof Exception);
            if (isException) {
                return handleException((Exception) result);
            } else {
                BLSBaseModel model = (BLSBaseModel) result;
                Object value = handleOutput(model);

                if (!(value instanceof BLPromise)) {
                    execOnUiThread(value);
                }

                return value;
            }
        } catch (Exception e) {
            return e;
        }
    }

    protected void execOnUiThread(final Object data) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            myHandler.post(new Runnable() {
                public void run() {
                    onPresent(data);
                }
            });
        } else {
            onPresent(data);
        }
    }
}
