/*
 * Sends one HTTP request for the LBS service and maps the parsed reply onto the promise handler.
 * queryData chooses POST with a JSON body or GET. processData treats a status whose string form is
 * "1" as success and stores the JSON on the response; any other status sends the raw reply text to
 * onFailure.
 */
package com.dorvenex.service.cloudstore.net;

import com.dorvenex.sdk.core.net.BLSBaseRequestHandler;
import com.dorvenex.sdk.core.net.BLSRequestTask;
import com.dorvenex.sdk.core.net.HttpClientUtils;
import com.dorvenex.sdk.core.promise.IBLPromiseTaskHandler;
import com.dorvenex.sdk.core.service.BLSResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class BLSLBSHandler extends BLSBaseRequestHandler {
    /**
     * 构造函数
     * @param timeout 请求超时设置
     */
    public BLSLBSHandler(int timeout, IBLPromiseTaskHandler handler){
        super(timeout, handler);
    }

    @Override
    public String queryData(String reqType, String url, String json) {
        String repData = null;
        // Only the exact strings POST or GET send a request; other values return null.
        if (reqType.equals("POST")) {
            repData = HttpClientUtils.HttpPostJson(url, json, myTimeout);
        } else if (reqType.equals("GET")) {
            repData = HttpClientUtils.HttpGet(url, myTimeout);
        }
        return repData;
    }

    @Override
    protected boolean processData(BLSResponse componentServiceResponse, String data, JsonObject json) throws Exception {
        // A reply without status returns false before any callback is made.
        if (!json.has("status")) {
            return false;
        }

        if ("1".equals(json.get("status").getAsString())) {
            componentServiceResponse.setJson(new Gson().fromJson(json, JsonObject.class));
            componentServiceResponse.setCode(BLSRequestTask.SUCCESS_LBS_SERVICE);
            myHandler.onSuccess(componentServiceResponse);
            return true;
        } else {
            componentServiceResponse.setCode(BLSRequestTask.ERROR_LBS_STATUS);
            // Unlike the IM and LCS handlers, the failure payload is the whole raw body from data,
            // not a msg field.
            componentServiceResponse.setData(data);
            myHandler.onFailure(componentServiceResponse);
            return true;
        }
    }
}
