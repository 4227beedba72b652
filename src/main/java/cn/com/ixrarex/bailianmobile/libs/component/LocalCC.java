/*
 * Runs one component call on the thread that invokes call and turns its outcome into one result.
 * The constructor stores the instance in CALLBACK_MAP under the call id and sets it as the cancel
 * hook. If onCall returns false without a result, the result is error -10. Otherwise call waits on
 * lock until onResult comes from the component, from cancel (-8) or from the timeout thread (-9).
 * Interceptors then run, a null result becomes the default null result, and the callback is
 * invoked.
 */
package cn.com.ixrarex.bailianmobile.libs.component;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

class LocalCC implements Callable<CCResult>, IComponentCallback, Cancelable {

    /**
     * Lets the component side find this object by call id; an entry is removed when onResult
     * records a result.
     */
    final static ConcurrentHashMap<String, LocalCC> CALLBACK_MAP = new ConcurrentHashMap<>();
    /**
     * Zero-length array used only as the monitor for handing the result to the waiting thread.
     */
    private final byte[] lock = new byte[0];
    private final IComponent component;
    private final CC cc;
    /**
     * volatile so the timeout thread, the waiting thread and callers of cancel see the flag set by
     * onResult.
     */
    private volatile boolean receivedResult;
    private long startTime;
    private CCResult result;

    LocalCC(IComponent component, CC cc) {
        this.component = component;
        this.cc = cc;
        CALLBACK_MAP.put(cc.getCallId(), this);
        this.cc.setCancelable(this);
    }

    @Override
    public CCResult call() throws Exception {
        if (cc.getTimeout() > 0) {
            startTime = System.currentTimeMillis();
            new CheckTimeoutTask().start();
        }
        try {
            if (!receivedResult) {
                boolean callbackDelay = component.onCall(cc);
                // Re-checked because the component may already have answered from inside onCall.
                if (!receivedResult) {
                    if (callbackDelay) {
                        synchronized (lock) {
                            try {
                                // The loop guards against spurious wakeups; onResult sets result
                                // under the same lock before notifyAll.
                                while (result == null) {
                                    lock.wait();
                                }
                            } catch (InterruptedException e) {
                            }
                        }
                    } else {
                        result = CCResult.error(-10);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = CCResult.defaultExceptionResult(e);
        }

        // After-interceptors see every outcome, including error and exception results, and may
        // replace it.
        result = CCUtil.interceptAfterResult(cc, this.result,
                cc.getInterceptorsAfterCC());

        if (result == null)
            result = CCResult.defaultNullResult();

        cc.setCancelable(null);
        CCUtil.invokeCallback(cc, this.result);
        return this.result;
    }

    @Override
    public void onResult(CC cc, CCResult ccResult) {
        // The first caller sets the flag and stores its result; later calls are ignored.
        if (!receivedResult) {
            receivedResult = true;
            CALLBACK_MAP.remove(this.cc.getCallId());
            synchronized (lock) {
                if (ccResult != null)
                    this.result = ccResult;
                else
                    this.result = CCResult.defaultNullResult();
                lock.notifyAll();
            }

        }
    }

    @Override
    public void cancel() {
        if (!receivedResult) {
            onResult(this.cc, CCResult.error(-8));
        }
    }

    CC getCC() {
        return cc;
    }

    private class CheckTimeoutTask extends Thread {

        public void run() {
            // Polls every 10 ms; for example, with a 3000 ms timeout and no answer, about 300
            // checks pass before -9 is reported.
            while (!receivedResult && System.currentTimeMillis() - startTime < cc.getTimeout()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }
            }
            if (!receivedResult) {
                onResult(cc, CCResult.error(-9));
            }
        }
    }

}
