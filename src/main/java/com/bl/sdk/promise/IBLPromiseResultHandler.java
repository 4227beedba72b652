/*
 * Receives a settled promise's value, or an Exception when the promise was rejected.
 */
package com.bl.sdk.promise;

/**
 *
 * Promise回调接口
 */
public interface IBLPromiseResultHandler {

    Object onResult(Object value);
}
