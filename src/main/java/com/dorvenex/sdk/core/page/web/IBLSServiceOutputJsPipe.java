/*
 * Adds to the output pipe a method that handles a response model and may throw.
 */
package com.dorvenex.sdk.core.page.web;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.IBLSServiceOutputPipe;

public interface IBLSServiceOutputJsPipe extends IBLSServiceOutputPipe {

    BLSBaseModel handleResponseForJs(BLSBaseModel response) throws Exception;

}
