/*
 * Request handler for the app middleware. It sends POST bodies as a form and reads replies whose
 * error or success is flagged by fixed keys.
 */
package com.dorvenex.sdk.core.net;

import com.dorvenex.sdk.core.promise.IBLPromiseTaskHandler;
import com.dorvenex.sdk.core.service.BLSResponse;
import com.google.gson.JsonObject;

public class BLSAppMwHandler extends BLSBaseRequestHandler {

    public BLSAppMwHandler(int timeout, IBLPromiseTaskHandler handler) {
        super(timeout, handler);
    }

    @Override
    public String queryData(String method, String url, String data) {
        // Method matching is exact and case-sensitive, so "post" or "PUT" returns null without a
        // network call.
        if (method.equals("POST")) {
            return HttpClientUtils.HttpPostForm(url, data, myTimeout);
        } else if (method.equals("GET")) {
            return HttpClientUtils.HttpGet(url, myTimeout);
        }
        return null;
    }

    @Override
    protected boolean processData(BLSResponse response, String responseData,
                                  JsonObject jObj) throws Exception {
        // Keys are checked in this order, so a body with both status_error and resCode is reported
        // as a failure with the fixed message.
        if (jObj.has("status_error")) {
            response.setCode(BLSRequestTask.ERROR_APPMIDDELWARE_STATUS);
            response.setData("亲，服务器故障，请稍后再试...");
            myHandler.onFailure(response);
            return true;
        }
        if (jObj.has("errorCode")) {
            response.setCode(BLSRequestTask.ERROR_APPMIDDELWARE_STATUS);
            response.setData(responseData);
            myHandler.onFailure(response);
            return true;
        }
        if (jObj.has("resCode")) {
            String resCode = jObj.get("resCode").getAsString();
            if ("00100000".equals(resCode)) {
                response = extraData(response, jObj);
                response.setCode(BLSRequestTask.SUCCESS_APPMIDDELWARE_STATUS);
                myHandler.onSuccess(response);
                return true;
            }
        }
        // Covers a resCode other than 00100000, or a body with no known key; handleResponse then
        // reports the failure.
        return false;
    }

}
