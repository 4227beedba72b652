/*
 * Base for Callable resolver tasks that report their outcome to an IBLPromiseTaskHandler.
 */
package com.dorvenex.sdk.core.promise;

import java.util.concurrent.Callable;

/**
 * 简单promise模型任务基类，父类
 */
public abstract class BLPromiseBaseTask implements Callable<Object> {
    protected IBLPromiseTaskHandler myHandler;

    public BLPromiseBaseTask(IBLPromiseTaskHandler taskHandler) {
        this.myHandler = taskHandler;
    }

}
