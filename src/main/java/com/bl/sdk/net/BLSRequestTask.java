/*
 * Promise task that runs one request. It answers from the cache when allowed; otherwise it sends
 * through the endpoint handler, logs both sides, lets the handler classify the reply and caches
 * successful results. Any exception during sending or handling becomes an ERROR_UNKNOWN failure.
 */
package com.bl.sdk.net;

import com.bl.sdk.cache.BLSCacheBlock;
import com.bl.sdk.cache.BLSCacheManager;
import com.bl.sdk.promise.BLPromiseBaseTask;
import com.bl.sdk.promise.IBLPromiseTaskHandler;
import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSResponse;

import java.util.Map;

public class BLSRequestTask extends BLPromiseBaseTask {
    private BLSRequest request;
    private BLCacheOption cacheOption;
    private BLSBaseRequestHandler reqHandler;

    /**
     * Error codes are zero or negative and success codes positive; the cache write below relies on
     * that sign.
     */
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_APPMIDDELWARE_STATUS = -1;
    public static final int ERROR_OPENAPI_STATUS = -2;
    public static final int ERROR_LCS_STATUS = -3;
    public static final int SUCCESS_APPMIDDELWARE_STATUS = 1;
    public static final int SUCCESS_OPENAPI_ACCESSTOKEN = 2;
    public static final int SUCCESS_OPENAPI_SERVICE = 3;
    public static final int SUCCESS_LCS_SERVICE = 4;
    public static final int SUCCESS_CACHE_READ = 100;

    public BLSRequestTask(BLSRequest request, BLCacheOption option,
                          IBLPromiseTaskHandler handler, BLSBaseRequestHandler reqHandler){
        super(handler);
        this.request = request;
        this.cacheOption = option;
        this.reqHandler = reqHandler;
    }

    @Override
    public BLSResponse call() throws Exception {

        BLSResponse rsp = new BLSResponse();
        rsp.setRequest(request);

        String url = request.getUrl();
        String data = request.getData();
        String method = request.getMethod();
        Map<String, String> headers = request.getHeaders();

        // 先试图读取缓存
        if (cacheOption != null && !cacheOption.isIgnore()){
            // Keyed by url and data; a hit returns SUCCESS_CACHE_READ with the raw cached text and
            // never calls myHandler here.
            BLSCacheBlock block = BLSCacheManager.getInstance().retrieveData(url, data,
                    cacheOption.getStorage());

            if (block != null){
                rsp.setCode(SUCCESS_CACHE_READ);
                rsp.setData(block.getRaw());

                return rsp;
            }
        }

        try {
            // reqId is 0 while logging is disabled.
            long reqId = BLDataLogger.logStart(url, data);

            String responseData = reqHandler.queryData(method, url, data, headers);

            BLDataLogger.logEnd(reqId, url, responseData);

            rsp = reqHandler.handleResponse(rsp, responseData);

            // 如果设置了缓存，则先缓存在写入之后再返回
            if (cacheOption != null && cacheOption.isCache() && rsp.getCode() > 0){
                // Stores rsp.getData() under the same url and data key, so a later identical
                // request can hit the cache.
                BLSCacheManager.getInstance().cacheData(url, data, rsp.getData(),
                        cacheOption.getStorage(), cacheOption.getExpire());
            }
        } catch (Exception e) {
            // Covers send, parse and handler errors alike; the response keeps its request but gets
            // a fixed message.
            e.printStackTrace();
            // 出错时直接返回错误信息
            rsp.setCode(ERROR_UNKNOWN);
            rsp.setData("亲，服务器故障，请稍后再试...");
            myHandler.onFailure(rsp);
        }

        return rsp;
    }
}
