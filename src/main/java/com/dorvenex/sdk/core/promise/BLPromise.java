/*
 * A promise that settles once, fulfilled with a value or rejected with an error, and runs its work
 * on one cached thread pool shared by all instances. setResolver wraps either a Callable or a
 * plain value in a FutureTask and submits it; a plain value is passed to resolve when the task
 * runs, while a Callable must settle the promise itself. Handlers registered through done wait in
 * a list while the state is PENDING and are replayed by handleAll when fulfill or reject settles
 * it, or are called directly once settled. then, except and when build child promises whose
 * resolvers register a done handler on the parent and resolve the child from inside it.
 */
package com.dorvenex.sdk.core.promise;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class BLPromise {

    private static final String TAG = "BLPromise";
    /**
     * Three distinct markers for myState; the code only ever compares against them for equality.
     */
    private static final int PENDING = 0xff000001;
    private static final int REJECTED = 0xff000002;
    private static final int FULLFILLED = 0xff000003;

    /**
     * Every resolver task and every done registration, from every instance, runs on this pool,
     * which creates threads as needed.
     */
    private static ExecutorService myExecutor; // 任务执行线程
    /**
     * Volatile because handle reads it outside the lock; it changes at most once, from PENDING to
     * FULLFILLED or REJECTED.
     */
    private volatile int myState; // 保存当前状体
    /**
     * Handlers waiting for settlement; handleAll empties and drops it after its one replay.
     */
    private ArrayList<IBLPromiseResultHandler> myHandlers; // 回调句柄
    private FutureTask<?> myTask; // 任务
    /**
     * The fulfilled value or the rejection error, depending on myState; written once, under the
     * lock, together with the state.
     */
    private Object myValue; // 保存执行后的值or错误

    static {
        myExecutor = Executors.newCachedThreadPool();
    }

    public BLPromise() {
        myState = PENDING;
        myTask = null;
        myHandlers = new ArrayList<IBLPromiseResultHandler>();
    }

    /**
     * Same as the no-argument form, then starts the resolver at once.
     */
    public BLPromise(Object resolver) {
        myState = PENDING;
        myTask = null;
        myHandlers = new ArrayList<IBLPromiseResultHandler>();
        setResolver(resolver);
    }

    /**
     * Starts the work that will settle this promise; once a task exists, further calls return
     * without submitting anything. Example: new BLPromise(42) wraps 42 in a ValueTask, whose call
     * on a pool thread passes 42 to resolve, so the promise is fulfilled with 42.
     */
    public BLPromise setResolver(final Object handler) {
        synchronized (this) {
            if (myTask != null)
                return this;
        }
        // A Callable runs as is and its return value never reaches resolve; any other value, null
        // included, becomes a task that resolves with that value.
        if (handler instanceof Callable)
            myTask = new FutureTask<Object>((Callable<Object>) handler);
        else {
            ValueTask valueTask = new ValueTask(new IBLPromiseTaskHandler() {
                @Override
                public void onSuccess(Object result) {
                    resolve(result);
                }

                @Override
                public void onFailure(Object result) {
                    reject(result);
                }
            }, handler);

            myTask = new FutureTask<Object>(valueTask);
        }

        // Submission returns at once; the promise stays PENDING until the task runs on a pool
        // thread.
        myExecutor.submit(myTask);
        return this;
    }

    /**
     * 实际回调处理
     */
    private void handle(IBLPromiseResultHandler handler) {
        // Pending handlers are queued, under the lock that settling takes, and called once by
        // handleAll; after settling, they are called at once on the current thread.
        synchronized (this) {
            if (myState == PENDING) {
                myHandlers.add(handler);
                return;
            }
        }
        // No lock is needed past the pending check, since fulfill and reject return early once
        // settled, so state and value no longer change. A rejection reaches handlers as an
        // Exception from createErrorResult, so handlers tell failure apart with instanceof
        // Exception.
        if (myState == FULLFILLED) {
            handler.onResult(myValue);
        } else if (myState == REJECTED)
            handler.onResult(createErrorResult(myValue));
    }

    /**
     * A String error becomes the message of a new Exception, an Exception is handed on unchanged,
     * and anything else becomes a generic "Unknown Error" exception.
     */
    private Exception createErrorResult(Object error) {
        if (myValue instanceof String)
            return new Exception((String) error);
        else if (myValue instanceof Exception)
            return (Exception) error;
        else
            return new Exception("Unknown Error");
    }

    /**
     * 多回调处理
     */
    private void handleAll() {
        // Runs on the thread that settled the promise; as the state is no longer PENDING, each
        // handle call invokes its handler directly instead of queueing it again.
        for (IBLPromiseResultHandler handler : myHandlers) {
            handle(handler);
        }

        myHandlers.clear();
        // Later handle calls take the settled branch and never touch the list again.
        myHandlers = null;
    }

    /**
     * Only the first settling call wins; later fulfill or reject calls return without effect.
     */
    private void fulfill(Object value) {
        synchronized (this) {
            if (myState != PENDING)
                return;

            myState = FULLFILLED;
            myValue = value;
        }
        handleAll();
    }

    /**
     * The error is kept raw and turned into an Exception only when handed to handlers.
     */
    public void reject(Object error) {
        synchronized (this) {
            if (myState != PENDING)
                return;

            myState = REJECTED;
            myValue = error;
        }
        handleAll();
    }

    /**
     * The value's type decides the outcome: another promise is adopted by waiting on it, an
     * Exception rejects, and anything else, null included, fulfills. For an adopted promise, then
     * forwards its value and except forwards its error as an Exception, and both feed it back into
     * resolve.
     */
    public void resolve(Object value) {
        if (value instanceof BLPromise) {
            ((BLPromise) value).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    resolve(result);
                    return result;
                }
            }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    resolve(result);
                    return result;
                }
            });
        } else if (value instanceof Exception)
            reject(value);
        else
            fulfill(value);
    }

    /**
     * 回调方法，只有主动调用之后才有结果
     */
    public void done(IBLPromiseResultHandler handler) {
        // Registration is itself submitted to the pool, so the handler never runs inside this
        // call, even when the promise has already settled; the handler's return value is not used.
        final IBLPromiseResultHandler funcDefine = handler;

        myExecutor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                handle(funcDefine);
                return null;
            }
        });
    }

    /**
     * 链式回调：成功结果交给句柄处理，异常结果直接传递给子Promise
     * 注意：then 产生的子Promise的执行异常不会执行错误回调，需要使用except捕获。
     */
    public BLPromise then(IBLPromiseResultHandler handler) {
        // The child's resolver only registers a done handler on this promise and returns; the
        // child settles later, from inside that handler.
        final BLPromise promiseThen = new BLPromise();
        final IBLPromiseResultHandler funcDefine = handler;
        return promiseThen.setResolver(new Callable() {
            @Override
            public Object call() throws Exception {
                BLPromise.this.done(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // Errors skip the handler and reach the child unchanged, which rejects it;
                        // a success value is replaced by what the handler returns. Example: parent
                        // fulfilled with 2 and a handler returning 3 fulfills the child with 3,
                        // while returning another BLPromise makes the child wait for that one.
                        if (!(result instanceof Exception))
                            result = funcDefine.onResult(result);

                        promiseThen.resolve(result);
                        return result;
                    }
                });
                return null;
            }
        });
    }

    /**
     * 静态方法，要求传入的多个Promise最终都要执行resolve或reject，占位执行结果
     * 说明：全部成功后以按序号保存结果的Map解决，任一失败则以该错误解决
     */
    public static BLPromise when(final BLPromise... blPromises) {
        final BLPromise promiseWhen = new BLPromise();
        return promiseWhen.setResolver(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                // Results are keyed by argument position, so the map is ordered by index even
                // though handlers finish in any order on pool threads. With no arguments the loop
                // does nothing and the combined promise stays PENDING.
                final int length = blPromises.length;
                // Synchronized because the handlers of different promises may run on different
                // threads at the same time.
                final Map<Integer, Object> results = Collections
                        .synchronizedMap(new HashMap<Integer, Object>(length));

                int i = 0;
                for (; i < length; i++) {
                    final int index = i;
                    blPromises[i].done(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            // The first error settles the combined promise as rejected; later
                            // results are still stored, but resolve no longer has any effect.
                            if (result instanceof Exception)
                                promiseWhen.resolve(result);
                            else {
                                results.put(index, result);
                                // With three promises, the third distinct index stored settles the
                                // whole with the map {0=…, 1=…, 2=…}.
                                if (results.size() == blPromises.length)
                                    promiseWhen.resolve(results);
                            }

                            return results;
                        }
                    });
                }

                return null;
            }
        });
    }

    /**
     * 错误捕捉器
     */
    public BLPromise except(final IBLPromiseResultHandler errorHandler) {
        // Mirrors then: only errors reach the handler and its return value settles the child,
        // while a success leaves the child PENDING.
        final BLPromise promiseExcept = new BLPromise();

        return promiseExcept.setResolver(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                BLPromise.this.done(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        if (result instanceof Exception) {
                            // Returning a non-Exception value from the handler fulfills the child;
                            // returning an Exception rejects it again.
                            result = errorHandler.onResult(result);
                            promiseExcept.resolve(result);
                            return result;
                        }

                        return null;
                    }
                });

                return null;
            }
        });
    }

    public void cancel() {
        // Interrupts the resolver task if it is running but leaves myState unchanged, so queued
        // handlers stay queued. setResolver must have run first, or myTask is null.
        myTask.cancel(true);
    }

    public boolean isCancelled() {
        return myTask.isCancelled();
    }

    /**
     * Null for any value other than the three state constants.
     */
    private String getState(int state) {
        switch (state) {
            case PENDING:
                return "PENDING";
            case FULLFILLED:
                return "FULLFILLED";
            case REJECTED:
                return "REJECTED";
            default:
                break;
        }
        return null;
    }

    /**
     * Resolver for plain values: it passes its own copy of the value to the handler, which
     * resolves the outer promise, then returns it as the task result.
     */
    private class ValueTask extends BLPromiseBaseTask {
        private Object myValue;

        public ValueTask(IBLPromiseTaskHandler taskHandler, Object value) {
            super(taskHandler);
            myValue = value;
        }

        @Override
        public Object call() throws Exception {
            myHandler.onSuccess(myValue);
            return myValue;
        }
    }
}
