/*
 * Promise result handler that maps a parsed BLSBaseModel to an output value and may throw while
 * doing so.
 */
package com.dorvenex.sdk.core.service;

import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;

public interface IBLSServiceOutputPipe extends IBLPromiseResultHandler {

    Object handleOutput(BLSBaseModel data) throws Exception;

}
