/*
 * Adds to the output pipe a method that maps an exception to a BLPromise.
 */
package com.dorvenex.sdk.core.page.web;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.service.IBLSServiceOutputPipe;

public interface IBLSServiceErrorJsPipe extends IBLSServiceOutputPipe {

    BLPromise handleExceptionForJs(Exception e);

}
