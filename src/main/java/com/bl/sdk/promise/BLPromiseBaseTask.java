/*
 * Base for the promise's Callable tasks: it keeps the IBLPromiseTaskHandler that a subclass's call
 * reports success or failure to.
 */
package com.bl.sdk.promise;

import java.util.concurrent.Callable;

/**
 * 异步Promise基础任务类.
 */
public abstract class BLPromiseBaseTask implements Callable<Object> {

    protected IBLPromiseTaskHandler myHandler;

    /**
     * 构造函数.
     * @param handler 异步任务处理handler
     */
    public BLPromiseBaseTask(IBLPromiseTaskHandler handler) {
        myHandler = handler;
    }
}
