/*
 * A service that reuses the base queueing and promise flow but resolves exec with the response
 * JSON instead of DES-decrypted data. Each task runs through a BLSRestfulApiHandler, and requests
 * use the plain builder.
 */
package com.dorvenex.sdk.core.net;

import androidx.annotation.NonNull;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.promise.IBLPromiseTaskHandler;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.BLSResponse;

public class BLSServiceRestfulApiImp extends BLSServiceBaseImp {

    /**
     * @param req
     * @return
     * @brief 执行命令并返回promise
     */
    @Override
    public BLPromise exec(BLSRequest req) {

        // No decrypt step runs here. An exception thrown by getJson is handed on as the resolved
        // value, not as a rejection.
        return promiseRequest(req).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object ds) {

                BLSResponse response = (BLSResponse) ds;
                try {
                    return response.getJson();
                } catch (Exception e) {
                    return e;
                }
            }
        });
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String requestId) {
        // This is the same plain builder the base class returns.
        return new BLSRequestBuilder();
    }

    @NonNull
    @Override
    protected BLSRequestTask createRequestTask(BLSRequest request, int timeout, BLCacheOption option, IBLPromiseTaskHandler handler) {
        // The timeout arrives already in milliseconds. Only the middleware differs from the base.
        BLSRestfulApiHandler mwHandler = new BLSRestfulApiHandler(timeout, handler);
        return new BLSRequestTask(request, option, handler, mwHandler);
    }
}
