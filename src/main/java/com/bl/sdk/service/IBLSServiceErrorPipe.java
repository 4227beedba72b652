/*
 * A promise result handler whose handleException returns a BLPromise for a given exception.
 */
package com.bl.sdk.service;

import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.promise.IBLPromiseResultHandler;

public interface IBLSServiceErrorPipe extends IBLPromiseResultHandler{
    BLPromise handleException(Exception e);
}
