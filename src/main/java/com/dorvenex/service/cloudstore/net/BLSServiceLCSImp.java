/*
 * Runs LCS requests as promises. createRequestTask builds a BLSRequestTask around a new
 * BLSLCSHandler using the same promise task handler, and promiseRequest from the base class
 * executes it. exec then adds a step that converts the BLSResponse into its JSON.
 */
package com.dorvenex.service.cloudstore.net;

import androidx.annotation.NonNull;

import com.dorvenex.sdk.core.net.BLCacheOption;
import com.dorvenex.sdk.core.net.BLSRequestTask;
import com.dorvenex.sdk.core.net.BLSServiceBaseImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.promise.IBLPromiseTaskHandler;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.BLSResponse;

public class BLSServiceLCSImp extends BLSServiceBaseImp{
    @Override
    public BLPromise exec(BLSRequest request) {
        BLPromise promise = promiseRequest(request);
        // getJson's value is what later steps receive; when it throws, the exception is handed on
        // as an ordinary result rather than thrown.
        promise = promise.then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object obj) {
                BLSResponse response = (BLSResponse)obj;
                Object result;
                try {
                    result = response.getJson();
                }catch (Exception ex){
                    result = (Object)ex;
                }
                return result;
            }
        });
        return promise;
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String key) {
        // The key has no effect; each call yields a new builder.
        return new BLSRequestBuilder();
    }

    @NonNull
    @Override
    protected BLSRequestTask createRequestTask(BLSRequest request, int timeout, BLCacheOption cacheOption, IBLPromiseTaskHandler handler) {
        // A new LCS handler is created for each task, with that task's timeout and handler.
        BLSLCSHandler lcsHandler = new BLSLCSHandler(timeout, handler);
        return new BLSRequestTask(request, cacheOption, handler, lcsHandler);
    }
}
