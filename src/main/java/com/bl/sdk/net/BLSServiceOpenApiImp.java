/*
 * Variant of the base service for open-API requests. It uses BLSOpenApiReqBuilder and a
 * BLSOpenApiHandler transport, and resolves exec's promise with the response's JSON. It skips the
 * DES decryption and response logging that the base exec does.
 */
package com.bl.sdk.net;

import android.support.annotation.NonNull;

import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.promise.IBLPromiseResultHandler;
import com.bl.sdk.promise.IBLPromiseTaskHandler;
import com.bl.sdk.service.BLSOpenApiReqBuilder;
import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.BLSResponse;

public class BLSServiceOpenApiImp extends BLSServiceBaseImp {
    @Override
    public BLPromise exec(BLSRequest request) {
        return promiseRequest(request).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                BLSResponse rsp = (BLSResponse) value;
                Object retData = null;
                try {
                    retData = rsp.getJson();
                }catch (Exception e) {
                    // As in the base class, a failure while reading the JSON becomes the result
                    // value instead of being thrown.
                    retData = e;
                }
                return retData;
            }
        });
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String requestId) {
        return new BLSOpenApiReqBuilder();
    }

    @NonNull
    @Override
    protected BLSRequestTask createRequestTask(BLSRequest request, int timeout, BLCacheOption options, IBLPromiseTaskHandler blsTaskHandler) {
        BLSBaseRequestHandler blsBaseRequestHandler = new BLSOpenApiHandler(timeout, blsTaskHandler);
        return new BLSRequestTask(request, options,
                blsTaskHandler, blsBaseRequestHandler);
    }
}
