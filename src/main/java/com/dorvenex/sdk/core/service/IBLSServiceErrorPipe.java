/*
 * Promise result handler that turns an Exception into a BLPromise through handleException.
 */
package com.dorvenex.sdk.core.service;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;

public interface IBLSServiceErrorPipe extends IBLPromiseResultHandler {

    BLPromise handleException(Exception e);

}
