/*
 * Handler a task calls to report success or failure, settling a promise.
 */
package com.dorvenex.sdk.core.promise;

/**
 * Promise模型中任务回调句柄
 *
 */

public interface IBLPromiseTaskHandler {

    void onSuccess(Object result);
    void onFailure(Object error);
}
