/*
 * Processes a promise result in two steps, onHandleData off the main thread and then onFinish on
 * the main thread, with onResult returning the onFinish value either way. A background caller
 * blocks until the main thread has run onFinish.
 */
package com.bl.function.user.contacts.vm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;

public abstract class ResultCallBack implements IBLPromiseResultHandler {
    private Object handledResult;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The lock is this instance, so notifyAll wakes only waiters of this instance.
            synchronized (ResultCallBack.this) {
                // Only message code 10, the one onResult sends, is handled.
                if (msg.what == 10) {
                    handledResult = onFinish(msg.obj);
                    ResultCallBack.this.notifyAll();
                }
            }
        }
    };

    protected Object onHandleData(Object obj){
        return obj;
    }

    @Override
    public Object onResult(Object data) {
        Object result = data;
        if (Looper.myLooper() != Looper.getMainLooper()) {
             result = onHandleData(data);//此方法返回的值，可在线程中调用，不依赖于UI的状态
            synchronized (this){
                // 在持有锁时发送，确保主线程的notifyAll发生在wait之后
                Message.obtain(handler, 10, result).sendToTarget();
                try {
                    // Blocks the background thread until handleMessage stores handledResult and
                    // calls notifyAll.
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return handledResult;
        }
        // On the main thread onHandleData is not called; the raw data goes straight to onFinish.
        return onFinish(result);
    }

    /**
     *   onHandleData(Object obj)方法，之后调用此方法，在UI线程中回调
     */
    protected abstract Object onFinish(Object obj);
}
