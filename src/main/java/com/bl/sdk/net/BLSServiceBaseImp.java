/*
 * Sends a request through a promise and turns its raw response into readable data. promiseRequest
 * looks up per-request-id settings in BLRequestConfig, falling back to defaults. It then hands the
 * request to a BLSRequestTask driven by a BLSAppMwHandler. The handler's success or failure
 * settles the BLPromise. exec then chains a step that DES-decrypts the response data with a key
 * derived from the request's "timeStamp" header, and logs the exchange. Subclasses replace
 * createRequestTask or exec to change the transport handler or how the response is read.
 */
package com.bl.sdk.net;

import android.support.annotation.NonNull;
import android.util.Log;

import cn.com.ixrarex.bailianmobile.libs.network.DynamicKeyManager;

import com.bl.sdk.log.Logger;
import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.promise.IBLPromiseResultHandler;
import com.bl.sdk.promise.IBLPromiseTaskHandler;
import com.bl.sdk.service.BLSDataParser;
import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.BLSResponse;
import com.bl.sdk.service.IBLSService;
import com.bl.sdk.utils.crypto.DES;

import java.util.Map;

public class BLSServiceBaseImp implements IBLSService {

    private static final String TAG = "BLSServiceBaseImp";

    @Override
    public BLPromise exec(BLSRequest request) {
        return decodeDesData(request);
    }

    /**
     * The header is read before the network call so the key-derivation step uses the value the
     * request was sent with. The callback's result, either the decrypted string or the caught
     * exception, becomes the value of the promise returned by then.
     */
    private BLPromise decodeDesData(final BLSRequest request) {
        final long startTime = System.currentTimeMillis();
        Map<String, String> headers = request.getHeaders();
        String time = null;
        if (headers != null) {
            // With no headers map, finalTime stays null and is still passed to the key manager.
            time = headers.get("timeStamp");
        }
        final String finalTime = time;
        return promiseRequest(request).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                BLSResponse rsp = (BLSResponse) value;

                String decryptData ;
                try {
                    //解密
                    String encKey = DynamicKeyManager.getEncryptKey(finalTime);

                    // Any failure in key lookup or decryption is caught below, so the promise
                    // chain never sees a thrown exception from this step.
                    decryptData = DES.dynamicDecryptDES(rsp.getData(), encKey);
                    //打印
                    logResponse("requestResponse", decryptData, request, startTime);

                }catch (Exception e){
                    Logger.e(TAG, e.toString());
                    // The exception is returned as an ordinary result value rather than rethrown.
                    return e;
                }
                return decryptData;
            }

        });
    }

    /**
     * Writes nothing unless debug logging is enabled for TAG. The entries themselves go under tag
     * plus the start time, so each request's lines share one tag. costTime also includes the
     * decryption step, because this runs after it.
     */
    private void logResponse(String tag, String responseData, BLSRequest request, long startTime) {
        if (!Log.isLoggable(TAG, Log.DEBUG)) {
            return;
        }
        Log.i(tag + ":" + startTime, request.getUrl());
        Log.i(tag + ":" + startTime, "requestData:" + request.getData());
        Log.i(tag + ":" + startTime, "rawRequestData:" + request.getRawData());
        // Long bodies are split into 2000-character pieces: a 4500-character response logs pieces
        // of 2000, 2000 and then the last 500.
        while (responseData.length() > 2000) {
            Log.i(tag + ":" + startTime, "responseData:" + responseData.substring(0, 2000));
            responseData = responseData.substring(2000);
        }
        Log.i(tag + ":" + startTime, "responseData:" + responseData);
        long costTime = System.currentTimeMillis() - startTime;
        Log.i(tag + ":" + startTime, "costTime:" + costTime + " ms");
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String requestId) {
        return new BLSRequestBuilder();
    }

    @Override
    public Object parseData(BLSDataParser blsDataParser, Object inputData) {
        Object retData = null;
        // Only String input is parsed; any other type, or a null parser or input, yields null.
        if(blsDataParser != null && inputData != null) {
            try {
                if(inputData instanceof String) {
                    String jsonStr = (String) inputData;
                    retData = blsDataParser.setData(jsonStr).invoke();
                }
            }catch (IllegalStateException e) {
                // An IllegalStateException from the parser is handed back as the return value
                // instead of propagating.
                retData = e;
            }
        }
        return retData;
    }

    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        return null;
    }

    /**
     * Package-private so subclasses in this package can reuse the same task setup with their own
     * result handling.
     */
    BLPromise promiseRequest(BLSRequest request) {

        // A null request gets a fresh promise with no task attached.
        if (request == null) {
            return new BLPromise();
        }
        BLPromise blPromise = new BLPromise();

        String requestId = request.getId();

        BLRequestTrait trait = BLRequestConfig.getInstance()
                .getTraitByRequestId(requestId);

        BLCacheOption options = BLRequestConfig.getInstance()
                .getCacheOptionByRequestId(requestId);

        if (trait == null) {
            trait = new BLRequestTrait();
        }
        if (options == null) {
            // Default cache options are built from the trait in use, so they follow a fallback
            // trait too.
            options = new BLCacheOption(trait);
        }

        IBLPromiseTaskHandler blsTaskHandler = createTaskHandler(blPromise);
        // The trait's connection timeout is multiplied by 1000, so a value of 15 becomes 15000 for
        // the handler.
        BLSRequestTask blsTask = createRequestTask(request, trait.getConnectionTimeout() * 1000,
                options, blsTaskHandler);

        return  blPromise.setResolver(blsTask);
    }

    @NonNull
    protected IBLPromiseTaskHandler createTaskHandler(final BLPromise blPromise) {
        return new IBLPromiseTaskHandler() {
            @Override
            public void onSuccess(Object value) {

                blPromise.resolve(value);

            }

            @Override
            public void onFailure(Object reason) {

                String msg = "unknown error";

                // A BLSResponse failure contributes its data as the exception message; any other
                // reason gives "unknown error".
                if (reason instanceof BLSResponse) {
                    BLSResponse blsResponse = (BLSResponse) reason;
                    msg = blsResponse.getData();

                }
                blPromise.reject(new Exception(msg));
            }
        };
    }

    @NonNull
    protected BLSRequestTask createRequestTask(BLSRequest request, int timeout, BLCacheOption options, IBLPromiseTaskHandler blsTaskHandler) {
        // Overridden by subclasses to change only the handler type, while the task wiring stays
        // the same.
        BLSBaseRequestHandler blsBaseRequestHandler = new BLSAppMwHandler(timeout, blsTaskHandler);
        return new BLSRequestTask(request, options,
                blsTaskHandler, blsBaseRequestHandler);
    }
}
