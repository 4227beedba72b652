/*
 * Sends requests to the appMw endpoint and sorts its JSON replies: error markers mean failure, the
 * success resCode means success with the obj payload extracted, and anything else is left to the
 * base class.
 */
package com.bl.sdk.net;

import com.bl.sdk.promise.IBLPromiseTaskHandler;
import com.bl.sdk.service.BLSResponse;
import com.google.gson.JsonObject;

import java.util.Map;

public class BLSAppMwHandler extends BLSBaseRequestHandler {

    public BLSAppMwHandler(int timeout, IBLPromiseTaskHandler handler){
        super(timeout, handler);
    }

    public String queryData(String method, String url, String data, Map<String, String>headers){
        String ret = null;
        // Compared case-sensitively; any other method sends nothing and returns null. POST sends a
        // form with headers, while GET sends no headers.
        if (method.equals("POST")){
            ret = HttpClientUtils.HttpPostForm(url, data, myTimeout, headers);
        } else if (method.equals("GET")){
            ret = HttpClientUtils.HttpGet(url, myTimeout);
        }
        return ret;
    }

    @Override
    protected boolean processData(BLSResponse rsp, String responseData, JsonObject json) throws Exception{
        // status_error replaces the body with a fixed message, whereas errorCode forwards the raw
        // body.
        if (json.has("status_error")){       // 直接返回错误信息
            rsp.setCode(BLSRequestTask.ERROR_APPMIDDELWARE_STATUS);
            rsp.setData("亲，服务器故障，请稍后再试...");
            myHandler.onFailure(rsp);
        } else if(json.has("errorCode")){   // 错误的接口访问
            rsp.setCode(BLSRequestTask.ERROR_APPMIDDELWARE_STATUS);
            rsp.setData(responseData);
            myHandler.onFailure(rsp);
        }
        else {
            if (json.has("resCode")) {
                String rescode = json.get("resCode").getAsString();
                if ("00100000".equals(rescode)) { // 正确的返回

                    BLSResponse response = extraData(rsp, json);

                    response.setCode(BLSRequestTask.SUCCESS_APPMIDDELWARE_STATUS);
                    myHandler.onSuccess(response);

                    return true;
                }
            }
            // A missing or different resCode returns false, so handleResponse reports the failure
            // using the msg field.
            return false;
        }

        // true tells handleResponse that the handler was already notified.
        return true;
    }
}
