/*
 * Executes one request as a promise task. It checks cancellation and answers from the cache when
 * the cache option allows. Otherwise it queries over HTTP through the supplied handler, caches
 * successful raw replies, and maps any exception to an error response. The handler both classifies
 * the reply and notifies myHandler; this class then adjusts the response code. Success codes are
 * positive and error codes are zero or negative, which the cache write relies on.
 */
package com.dorvenex.sdk.core.net;

import com.dorvenex.sdk.core.promise.BLPromiseBaseTask;
import com.dorvenex.sdk.core.promise.IBLPromiseTaskHandler;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSResponse;
import com.dorvenex.sdk.util.cache.BLSCacheBlock;
import com.dorvenex.sdk.util.cache.BLSCacheManager;

public class BLSRequestTask extends BLPromiseBaseTask {

    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_APPMIDDELWARE_STATUS = -1;
    public static final int ERROR_OPENAPI_STATUS = -2;
    public static final int ERROR_LCS_STATUS = -3;
    public static final int ERROR_LBS_STATUS = -4;
    public static final int ERROR_IM_STATUS = -4;
    public static final int ERROR_WEBAPP_STATUS = -6;
    public static final int ERROR_RESTFUL_STATUS = -7;
    public static final int ERROR_REQ_CANCELED = -101;

    public static final int SUCCESS_APPMIDDELWARE_STATUS = 1;
    public static final int SUCCESS_OPENAPI_ACCESSTOKEN = 2;
    public static final int SUCCESS_OPENAPI_SERVICE = 3;
    public static final int SUCCESS_LCS_SERVICE = 4;
    public static final int SUCCESS_LBS_SERVICE = 5;
    public static final int SUCCESS_IM_SERVICE = 5;
    public static final int SUCCESS_CACHE_READ = 100;
    public static final int SUCCESS_WEBAPP_SERVICE = 6;
    public static final int SUCCESS_RESTFUL_SERVICE = 7;


    private static String TAG = "BLPRequestTask";

    private BLSRequest request;
    private BLCacheOption cacheOption;
    private BLSBaseRequestHandler reqHandler;

    public BLSRequestTask(BLSRequest request, BLCacheOption cacheOption,
                          IBLPromiseTaskHandler handler, BLSBaseRequestHandler reqHandler) {
        super(handler);
        this.request = request;
        this.cacheOption = cacheOption;
        this.reqHandler = reqHandler;
    }


    @Override
    public BLSResponse call() throws Exception {
        BLSResponse response = new BLSResponse();
        response.setRequest(request);

        String url = request.getUrl();
        String requestData = request.getData();
        String method = request.getMethod();
        String id = request.getId();
        // Requests without an id are cached under their URL.
        id = (id == null) ? url : id;

        System.out.println(TAG + " ; id ----> " + request.getId() + " ;requestData --> " + requestData);

        // A request cancelled before it starts fails at once, without touching the cache or the
        // network.
        if (request.isCanceled()) {
            response.setCode(ERROR_REQ_CANCELED);
            response.setData("Request is already canceled: " + request.getSequence());
            myHandler.onFailure(response);
            return response;
        }

        if (null != cacheOption && !cacheOption.isIgnore()) {
            BLSCacheBlock cacheRequest = BLSCacheManager.getInstance().retrieveData(
                    id, requestData, cacheOption.getStorage());
            if (null != cacheRequest) {
                // The cached raw text goes through the same handleResponse, which notifies
                // myHandler, before its code is replaced by SUCCESS_CACHE_READ. Exceptions here
                // are outside the try below and propagate out of call.
                response = reqHandler.handleResponse(response, cacheRequest.getRaw());
                response.setCode(SUCCESS_CACHE_READ);
                return response;
            }
        }

        try {
            String responseData = reqHandler.queryData(method, url, requestData);
            System.out.println(TAG + " ; id ----> " + request.getId() + " ;responseData --> " + responseData);
            response = reqHandler.handleResponse(response, responseData);
            if (null != cacheOption && cacheOption.isCache() && response.getCode() > 0) {
                // The raw response is cached only when handling reported a success code.
                BLSCacheManager.getInstance().cacheData(id, requestData, responseData, cacheOption.getStorage(),
                        cacheOption.getExpire());
            }

            // Cancellation is checked again after the reply is handled and cached. A request
            // cancelled in flight therefore still stores its data but returns ERROR_REQ_CANCELED.
            if (request.isCanceled()) {
                response.setCode(ERROR_REQ_CANCELED);
                response.setData("Request is already canceled: " + request.getSequence());
                myHandler.onFailure(response);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when queryData, handleResponse or the cache write throws.
        response.setCode(ERROR_UNKNOWN);
        response.setData("处理请求发生未知错误");
        myHandler.onFailure(response);

        return response;
    }

}
