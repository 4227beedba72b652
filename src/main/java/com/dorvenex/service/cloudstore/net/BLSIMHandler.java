/*
 * Sends one HTTP request and maps the parsed JSON reply onto the promise handler. queryData issues
 * a POST with a JSON body or a plain GET under the inherited myTimeout. processData then reads
 * resCode: only the literal 00100000 calls onSuccess, and any other code calls onFailure with the
 * server's msg.
 */
package com.dorvenex.service.cloudstore.net;

import com.dorvenex.sdk.core.net.BLSBaseRequestHandler;
import com.dorvenex.sdk.core.net.BLSRequestTask;
import com.dorvenex.sdk.core.net.HttpClientUtils;
import com.dorvenex.sdk.core.promise.IBLPromiseTaskHandler;
import com.dorvenex.sdk.core.service.BLSResponse;
import com.google.gson.JsonObject;

public class BLSIMHandler extends BLSBaseRequestHandler {
    /**
     * 构造函数
     *
     * @param timeout 请求超时设置
     */
    public BLSIMHandler(int timeout, IBLPromiseTaskHandler handler) {
        super(timeout, handler);
    }

    @Override
    public String queryData(String reqType, String url, String json) {
        String repData = null;
        // Matching is exact and case-sensitive, so any reqType other than POST or GET sends
        // nothing and returns null; for GET the json argument is not sent.
        if (reqType.equals("POST")) {
            repData = HttpClientUtils.HttpPostJson(url, json, myTimeout);
        } else if (reqType.equals("GET")) {
            repData = HttpClientUtils.HttpGet(url, myTimeout);
        }
        return repData;
    }

    @Override
    protected boolean processData(BLSResponse componentServiceResponse, String data, JsonObject json) throws Exception {
        // Without resCode the method returns false and neither callback is called.
        if (!json.has("resCode")) {
            return false;
        }

        if ("00100000".equals(json.get("resCode").getAsString())) {
            BLSResponse extra = extraData(componentServiceResponse, json);
            extra.setCode(BLSRequestTask.SUCCESS_IM_SERVICE);
            myHandler.onSuccess(extra);
            return true;
        } else {
            // A failing reply needs a msg field, since get returns null when it is absent and
            // getAsString would then throw out of this method.
            String msg = json.get("msg").getAsString();
            componentServiceResponse.setCode(BLSRequestTask.ERROR_IM_STATUS);
            componentServiceResponse.setData(msg);
            myHandler.onFailure(componentServiceResponse);
            return true;
        }
    }
}
