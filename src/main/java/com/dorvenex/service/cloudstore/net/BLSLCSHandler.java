/*
 * Sends one HTTP request for the LCS service and maps the parsed reply onto the promise handler.
 * processData treats resCode 00100000 as success and hands the response from extraData to
 * onSuccess. Every other code goes to onFailure with ERROR_LCS_STATUS, carrying either the msg
 * text or, for code 00810023, the full raw reply.
 */
package com.dorvenex.service.cloudstore.net;

import com.dorvenex.sdk.core.net.BLSBaseRequestHandler;
import com.dorvenex.sdk.core.net.BLSRequestTask;
import com.dorvenex.sdk.core.net.HttpClientUtils;
import com.dorvenex.sdk.core.promise.IBLPromiseTaskHandler;
import com.dorvenex.sdk.core.service.BLSResponse;
import com.google.gson.JsonObject;

public class BLSLCSHandler extends BLSBaseRequestHandler {
    /**
     * 构造函数
     * @param timeout 请求超时设置
     */
    public BLSLCSHandler(int timeout, IBLPromiseTaskHandler handler){
        super(timeout, handler);
    }

    @Override
    public String queryData(String reqType, String url, String json) {
        String repData = null;
        // Only the exact strings POST or GET send a request; anything else returns null.
        if (reqType.equals("POST")) {
            repData = HttpClientUtils.HttpPostJson(url, json, myTimeout);
        } else if (reqType.equals("GET")) {
            repData = HttpClientUtils.HttpGet(url, myTimeout);
        }
        return repData;
    }

    @Override
    protected boolean processData(BLSResponse componentServiceResponse, String data, JsonObject json) throws Exception {
        if (!json.has("resCode")) {
            return false;
        }

        // Read once so that the success test and the 00810023 branch compare the same string.
        String resCode = json.get("resCode").getAsString();
        if ("00100000".equals(resCode)) {
            BLSResponse extra = extraData(componentServiceResponse, json);
            extra.setCode(BLSRequestTask.SUCCESS_LCS_SERVICE);
            myHandler.onSuccess(extra);
            return true;
        } else {
            // msg is read before the branch, so even a 00810023 reply must contain it or
            // getAsString throws.
            String msg = json.get("msg").getAsString();
            componentServiceResponse.setCode(BLSRequestTask.ERROR_LCS_STATUS);
            if ("00810023".equals(resCode)) {
                componentServiceResponse.setData(data);
            } else {
                componentServiceResponse.setData(msg);
            }
            myHandler.onFailure(componentServiceResponse);
            return true;
        }
    }
}
