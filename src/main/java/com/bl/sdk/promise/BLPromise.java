/*
 * Runs a small promise library on one shared thread pool. A promise starts PENDING and settles
 * once, through fulfill or reject, holding the value or reason in myValue. Handlers that arrive
 * while it is pending are queued and run when it settles; handlers that arrive later run at once.
 * then, except and when each build a new promise whose Callable resolver registers a done handler
 * on its source, and that handler settles the new promise. Rejections reach handlers as Exception
 * objects, which is how then and except tell failure from success.
 */
package com.bl.sdk.promise;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 异步promise.
 */
public class BLPromise{

    private static final String TAG = "BLPromise";

    // promise是否被处理过
    private static final int PENDING = 0xFF000001;

    // promise状态成功
    private static final int FULFILLED = 0xFF000003;

    // promise状态失败
    private static final int REJECTED = 0xFF000002;

    /**
     * Shared by every promise: each setResolver and each done call submits one task here, so
     * callbacks run on pool threads rather than on the caller's thread.
     */
    private static ExecutorService myExecutor = Executors.newCachedThreadPool();

    // promise状态
    private volatile int myState = PENDING;

    // promise接收的参数(seed)
    private Object myValue;

    // promise回调结果序列
    private ArrayList<IBLPromiseResultHandler> myHandlers;

    // Promise执行的任务
    private FutureTask<?> myTask = null;

    /**
     * 构造方法.
     */
    public BLPromise() {
        // No task yet: the promise stays pending until resolve or reject is called, or until
        // setResolver starts work.
        myState = PENDING;
        myHandlers = new ArrayList<IBLPromiseResultHandler>();
    }

    /**
     * 构造方法.
     */
    public BLPromise(Object resolver) {
        myHandlers = new ArrayList<IBLPromiseResultHandler>();
        // Starts work at once, so a constant passed here settles the promise shortly afterwards on
        // a pool thread.
        setResolver(resolver);
    }

    /**
     * Promise设值.
     */
    public BLPromise setResolver(Object resolver) {
        synchronized(this) {
            // Only the first resolver is used; later calls return without submitting anything.
            if (myTask != null) {
                return this;
            }
        }

        // Callable直接作为任务执行
        if (resolver instanceof Callable) {
            // A Callable's return value is never fed back into this promise, so the Callable must
            // lead to resolve or reject itself, as the runners in then, except and when do.
            myTask = new FutureTask<Object>((Callable) resolver);
        } else {
            // 常量，直接返回
            ValueTask aTask = new ValueTask(new IBLPromiseTaskHandler() {
                @Override
                public void onSuccess(Object value) {
                    BLPromise.this.resolve(value);
                }

                @Override
                public void onFailure(Object error) {
                    BLPromise.this.reject(error);
                }
            }, resolver);
            // Any other resolver goes through ValueTask, whose onSuccess calls resolve. So new
            // BLPromise(5) fulfills with 5, a BLPromise resolver is adopted, and an Exception
            // resolver rejects.
            myTask =  new FutureTask<Object>(aTask);
        }

        // BLPromise自身开始工作
        myExecutor.submit(myTask);

        return this;
    }

    private String getState(int state) {
        String ret = null;
        switch (state){
            case PENDING : ret = "PENDING";break;
            case REJECTED : ret = "REJECTED";break;
            case FULFILLED : ret = "FULFILLED";break;
        }
        return ret;
    }

    /**
     * The check and the enqueue share the lock with fulfill and reject. A handler is therefore
     * either queued before the state changes and later run by handleAll, or it sees the settled
     * state and runs here. The return value of onResult is ignored.
     */
    private void handle(IBLPromiseResultHandler ihandler) {
        synchronized (this) {
            if (myState == PENDING) {
                myHandlers.add(ihandler);
                return;
            }
        }
        if (myState == FULFILLED) {
            ihandler.onResult(myValue);
        } else if (myState == REJECTED) {
            // A rejection is always handed over as an Exception, even when the reason was a
            // String, so handlers can test instanceof Exception.
            Exception e = createErrorResult(myValue);
            ihandler.onResult(e);
        }
    }

    /**
     * A String reason becomes an Exception with that message, an Exception is passed as is, and
     * anything else becomes Exception("Unknown Error"); handle passes myValue, so the test and the
     * cast see the same object.
     */
    private Exception createErrorResult(Object error) {
        Exception ret;
        if (myValue instanceof String) {
            ret = new Exception((String) error);
        } else if (myValue instanceof Exception) {
            ret = (Exception) error;
        } else {
            ret = new Exception("Unknown Error");
        }

        return ret;
    }
    /**
     * Reached only once per promise, right after the first move out of PENDING. Handlers that
     * arrive later take handle's settled branch and never touch the list.
     */
    private void handleAll() {
        for (IBLPromiseResultHandler handler : myHandlers) {
            handle(handler);
        }
        // 全部处理完毕,移除
        myHandlers.clear();
        myHandlers = null;
    }

    private void fulfill(Object value) {
        synchronized (this) {
            // First settlement wins: a second fulfill or reject, or a reject after a fulfill, is
            // ignored.
            if (myState != PENDING) {
                return;
            }
            myState = FULFILLED;
            myValue = value;
        }
        handleAll();
    }

    public void reject(Object reason) {
        synchronized (this) {
            if (myState != PENDING) {
                return;
            }
            myState = REJECTED;
            myValue = reason;
        }
        handleAll();
    }

    /**
     * 结果为BLPromise时等待其完成, 为Exception时失败, 否则成功.
     */
    public void resolve(Object value) {
        // A promise given as the value is adopted: this one settles with whatever that one settles
        // to. A rejection arrives as an Exception, so the recursive resolve turns it back into a
        // rejection here.
        if (value instanceof BLPromise) {
            BLPromise next = (BLPromise) value;

            next.done( new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object value) {
                    BLPromise.this .resolve(value);
                    return value;
                }
            });
        } else if (value instanceof Exception) {
            reject(value);
        } else {
            // Anything else, null included, fulfills.
            fulfill(value);
        }
    }

    /**
     * Promise执行完毕,,这时候才调用onResult.
     * @param handler
     */
    public void done(final IBLPromiseResultHandler handler) {
        // Always asynchronous: handle runs on a pool thread. If the promise is still pending, the
        // handler later runs on whichever thread settles it.
        Callable<Object> runner = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                BLPromise.this .handle(handler);

                return null;
            }
        };

        myExecutor.submit(runner);
    }

    public BLPromise then( final IBLPromiseResultHandler onFulfilled) {

        // next is returned at once; the runner only registers a done handler on this promise, and
        // next is settled from inside that handler.
        final BLPromise next = new BLPromise();

        Callable<Object> runner = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                BLPromise.this .done(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        Object rslt;
                        // Failures skip onFulfilled and pass to next unchanged, so next rejects
                        // too. Otherwise onFulfilled's result resolves next, so a returned
                        // BLPromise is adopted and a returned Exception rejects. Example: this
                        // fulfills with 3 and onFulfilled returns 6, so next fulfills with 6.
                        if (value != null && value instanceof Exception) {
                            rslt = value;
                        } else {
                            rslt = onFulfilled.onResult(value);
                        }

                        next.resolve(rslt);

                        return rslt;
                    }
                });

                return null;
            }
        };
        next.setResolver(runner);

        return next;
    }

    public static  BLPromise when( final BLPromise... blPromises) {

        final BLPromise promiseWhen = new BLPromise();

        // The result collector is placed in myValue before any input settles; fulfill later stores
        // the same array there.
        promiseWhen .myValue = new SparseArray<Object>();

        Callable<Object> runner = new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                int len = blPromises.length;
                BLPromise promise;
                // With no inputs no handler is registered, so promiseWhen stays pending.
                for (int i = 0; i < len; i++) {
                    final int index = i;
                    promise = blPromises[i];
                    promise.done(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object value) {
                            SparseArray<Object> results = (SparseArray<Object> ) promiseWhen.myValue;
                            boolean complete;
                            // The lock keeps the put and the size check together when inputs
                            // settle on different threads.
                            synchronized (results) {
                                // Each value is stored under its argument index, and a rejected
                                // input is stored as its Exception and still counts. Example: with
                                // two inputs, the first put leaves size 1; the second makes size 2
                                // and resolves promiseWhen with the array.
                                results.put(index, value);
                                complete = results.size() == blPromises.length;
                            }

                            if (complete) {
                                promiseWhen .resolve(results);
                            }
                            return results;
                        }
                    });
                }
                return null;
            }
        };

        return promiseWhen.setResolver(runner);
    }

    public BLPromise except(final IBLPromiseResultHandler errorHandler) {
        final BLPromise next = new BLPromise();

        Callable<Object> runner = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                BLPromise.this .done(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {

                        Object rslt = null;
                        // Only a rejection reaches errorHandler, and its return value settles
                        // next, so returning a plain value recovers. A fulfilled value passes
                        // through to next untouched.
                        if (value instanceof Exception) {
                            rslt = errorHandler.onResult(value);
                            next.resolve(rslt);
                        } else {
                            next.resolve(value);
                        }

                        return rslt;
                    }
                });

                return null;
            }
        };

        next.setResolver(runner);
        return next;
    }

    public void cancel() {
        // myTask is set only by setResolver, so cancel and isCancelled need a resolver to have
        // been set. Cancelling interrupts the task but does not settle the promise.
        myTask.cancel(true);
    }

    public boolean isCancelled() {
        return myTask.isCancelled();
    }

    /**
     * 静态task，直接返回常量.
     */
    private class ValueTask extends BLPromiseBaseTask {
        private Object myValue;

        /**
         * 构造函数.
         * @param handler 异步任务处理handler
         */
        public ValueTask( final IBLPromiseTaskHandler handler,
                          Object value) {
            super(handler);
            myValue = value;
        }

        @Override
        public Object call() throws Exception {
            // Resolves the outer promise with the constant, through the handler built in
            // setResolver.
            myHandler.onSuccess(myValue);
            return myValue;
        }
    }

}
