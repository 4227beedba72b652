/*
 * Sends service results to a JavaScript callback. handleOutput and handleException delegate to
 * their Js variants. These wrap either the model's toString or the exception message with
 * BLSJsonUtil.genJsonResponse, flagged true or false, and pass the result to the callback if one
 * was set. A null response is turned into an exception instead of a success reply.
 */
package com.dorvenex.sdk.core.page.web;

import androidx.annotation.Nullable;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.util.BLSJsonUtil;

public class BLSServiceOutputPipeJsBaseImp extends BLSServiceOutputPipeBaseImp
        implements IBLSServiceOutputJsPipe, IBLSServiceErrorJsPipe {

    protected WebViewJavascriptBridge.WVJBResponseCallback myJsCallback;

    /**
     * Returns this so the call can be chained. It must run before output arrives, or results are
     * not sent anywhere.
     */
    public BLSServiceOutputPipeJsBaseImp setJsCallback(WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
        myJsCallback = jsCallback;
        return this;
    }

    @Override
    public BLSBaseModel handleOutput(BLSBaseModel response) throws Exception {

        return handleResponseForJs(response);
    }

    @Override
    public BLPromise handleException(Exception e) {

        return handleExceptionForJs(e);
    }

    @Override
    @Nullable
    public BLSBaseModel handleResponseForJs(BLSBaseModel response) throws Exception {

        if (response == null) {

            throw new Exception("parsing response failed");
        }
        String resJson = BLSJsonUtil.genJsonResponse(true, response.toString());
        if (myJsCallback != null) {
            myJsCallback.callback(resJson);
        }
        return response;
    }

    @Override
    public BLPromise handleExceptionForJs(Exception e) {
        String resJson = BLSJsonUtil.genJsonResponse(false, e.getLocalizedMessage());
        if (myJsCallback != null) {
            myJsCallback.callback(resJson);
        }
        // The error is only reported; no follow-up promise is returned.
        return null;
    }
}
