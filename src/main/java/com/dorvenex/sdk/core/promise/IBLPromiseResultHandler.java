/*
 * Handler given a promise's value or Exception; it returns a result.
 */
package com.dorvenex.sdk.core.promise;

/**
 * Promise模型中结果回调句柄
 *
 */

public interface IBLPromiseResultHandler {

    Object onResult(Object result);
}
