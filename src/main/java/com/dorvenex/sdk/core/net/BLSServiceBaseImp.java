/*
 * Submits business requests and hands back promises. promiseRequest stores each request in a queue
 * keyed by its sequence, looks up its timeout and cache settings, and gives the promise a task
 * built by createRequestTask as its resolver. The handler from createTaskHandler resolves or
 * rejects that promise and removes the request from the queue when the result is a BLSResponse.
 * exec here adds a DES-decrypt step on the response data. Subclasses replace exec and
 * createRequestTask to change that step and the middleware handler, and clear cancels whatever is
 * still queued.
 */
package com.dorvenex.sdk.core.net;

import androidx.annotation.NonNull;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.promise.IBLPromiseTaskHandler;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.BLSResponse;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.util.crypto.DES;
import com.google.gson.JsonObject;

import java.util.Hashtable;

// 默认的业务层命令事务调度集合
public class BLSServiceBaseImp implements IBLSService {

    // 命令流水
    protected Hashtable<Integer, BLSRequest> myRequestQueue = new Hashtable<>();

    /**
     * @param req
     * @return
     * @brief 执行命令并返回promise
     */
    public BLPromise exec(BLSRequest req) {
        return decodeDesData(req);
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String requestId) {
        // A new builder is made on every call, and requestId is not used here.
        return new BLSRequestBuilder();
    }

    /**
     * @param req
     * @return
     * @brief 转换请求结果
     */
    private BLPromise decodeDesData(BLSRequest req) {
        return promiseRequest(req).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object ds) {
                // The cast expects the value the task resolved with to be a BLSResponse, which
                // onSuccess passes on unchanged.
                BLSResponse response = (BLSResponse) ds;
                try {
                    // The chained value replaces the response: the decrypted string on success, or
                    // the caught exception returned as a value rather than thrown, so later
                    // handlers must check its type.
                    return DES.decryptDES(response.getData(), "PLACEHOLDER_DES_KEY");
                } catch (Exception e) {
                    return e;
                }
            }
        });
    }

    /**
     * @param parser
     * @param ds
     * @return
     * @brief 解析结果数据
     */
    public Object parseData(BLSDataParser parser, Object ds) {

        // Returns null when the parser or data is missing, or when the data is neither a String
        // nor a JsonObject. The three listed runtime exceptions are returned as values, and any
        // other exception propagates.
        if (parser != null && ds != null) {
            try {
                if (ds instanceof String) {
                    return parser.setData((String) ds).invoke();
                }
                if (ds instanceof JsonObject) {
                    return parser.setData((JsonObject) ds).invoke();
                }
                return null;
            } catch (IllegalStateException e) {
                return e;
            } catch (UnsupportedOperationException e) {
                return e;
            } catch (NullPointerException e) {
                return e;
            }
        }

        return null;
    }

    /**
     * @brief 取消并清空请求队列
     */
    public void clear() {
        // 请求线程同时往队列里加请求：遍历时持有队列的锁（Hashtable 的 put 用同一把锁）
        synchronized (myRequestQueue) {
            // Each request is cancelled before the map is emptied, so a late onSuccess or
            // onFailure finds no entry and its remove does nothing.
            for (BLSRequest request : myRequestQueue.values()) {
                request.cancel();
            }
            myRequestQueue.clear();
        }
    }

    /**
     * @param req
     * @return
     * @brief 提交请求
     */
    protected BLPromise promiseRequest(BLSRequest req) {

        // 添加到请求队列
        myRequestQueue.put(req.getSequence(), req);

        BLPromise promise = new BLPromise();

        // 创建logic请求
        String id = req.getId();
        // Both settings come from the shared BLRequestConfig by request id. If either is missing,
        // a default is built, and a default cache option is derived from the trait.
        BLRequestTrait trait = BLRequestConfig.getInstance().getTraitByRequestId(id);
        BLCacheOption option = BLRequestConfig.getInstance().getCacheOptionByRequestId(id);

        if (trait == null)
            trait = new BLRequestTrait();

        if (option == null)
            option = new BLCacheOption(trait);

        // The request's own ignore-cache flag is set on whichever option was found, so it wins
        // over the configured value.
        option.setIgnore(req.isIgnoreCache());

        // 创建请求任务
        IBLPromiseTaskHandler handler = createTaskHandler(promise);

        // The trait timeout is multiplied by 1000 before use, so a value of 30 reaches the handler
        // as 30000. Callers chain on what setResolver returns.
        return promise.setResolver(createRequestTask(req, trait.getConnectionTimeout() * 1000, option, handler));

    }

    /**
     * 创建任务事件处理器
     *
     * @param promise 回调promise
     * @return
     */
    @NonNull
    protected IBLPromiseTaskHandler createTaskHandler(BLPromise promise) {
        return new IBLPromiseTaskHandler() {
            @Override
            public void onSuccess(Object result) {

                // The promise is resolved before the queue entry is removed. A result that is not
                // a BLSResponse leaves its entry queued until clear.
                promise.resolve(result);

                if (result instanceof BLSResponse)
                    myRequestQueue.remove(((BLSResponse) result).getRequest().getSequence());

            }

            @Override
            public void onFailure(Object result) {

                String errMsg = "unknown error";
                // The error text is the response data when a BLSResponse is given, and "unknown
                // error" otherwise.
                if (result instanceof BLSResponse) {
                    errMsg = ((BLSResponse) result).getData();
                    myRequestQueue.remove(((BLSResponse) result).getRequest().getSequence());
                }

                promise.reject(new Exception(errMsg));
            }
        };
    }

    /**
     * 创建请求任务
     *
     * @param request 请求定义
     * @param timeout 超时时间
     * @param option  缓存定义
     * @param handler 事务处理器
     * @return
     */
    @NonNull
    protected BLSRequestTask createRequestTask(BLSRequest request, int timeout, BLCacheOption option, IBLPromiseTaskHandler handler) {
        // This is the default middleware. Subclasses keep the same task type and swap only this
        // handler.
        BLSAppMwHandler mwHandler = new BLSAppMwHandler(timeout, handler);
        return new BLSRequestTask(request, option, handler, mwHandler);
    }

    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        // With no parser by default, parseData given this value returns null.
        return null;
    }
}
