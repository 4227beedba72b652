/*
 * A promise result handler that transforms a successful model and may throw.
 */
package com.bl.sdk.service;

import com.bl.sdk.promise.IBLPromiseResultHandler;

public interface IBLSServiceOutputPipe extends IBLPromiseResultHandler{
    BLSBaseModel handleOutput(BLSBaseModel model) throws Exception;
}
