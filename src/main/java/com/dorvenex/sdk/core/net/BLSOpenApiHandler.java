/*
 * Request handler for the open API. POST sends the body as JSON, and the parsed reply is
 * classified as an access-token grant, a service result or an error.
 */
package com.dorvenex.sdk.core.net;

import com.dorvenex.sdk.core.promise.IBLPromiseTaskHandler;
import com.dorvenex.sdk.core.service.BLSResponse;
import com.google.gson.JsonObject;

public class BLSOpenApiHandler extends BLSBaseRequestHandler {

    public BLSOpenApiHandler(int timeout, IBLPromiseTaskHandler handler) {
        super(timeout, handler);
    }

    @Override
    public String queryData(String method, String url, String data) {
        if (method.equals("POST")) {
            return HttpClientUtils.HttpPostJson(url, data, myTimeout);
        } else if (method.equals("GET")) {
            return HttpClientUtils.HttpGet(url, myTimeout);
        }
        return null;
    }

    @Override
    protected boolean processData(BLSResponse response, String responseData,
                                  JsonObject jObj) throws Exception {

        // Checked first, so any body carrying accessToken succeeds with the whole object as its
        // JSON, whatever else it holds.
        if (jObj.has("accessToken")) {
            response.setCode(BLSRequestTask.SUCCESS_OPENAPI_ACCESSTOKEN);
            response.setJson(jObj);
            myHandler.onSuccess(response);
            return true;
        }
        // Unlike the middleware handler, every resCode is settled here: 00100000 succeeds through
        // extraData, and any other value fails with the raw body.
        if (jObj.has("resCode")) {
            String resCode = jObj.get("resCode").getAsString();
            if ("00100000".equals(resCode)) {
                response = extraData(response, jObj);
                response.setCode(BLSRequestTask.SUCCESS_OPENAPI_SERVICE);
                myHandler.onSuccess(response);
            } else {
                response.setCode(BLSRequestTask.ERROR_OPENAPI_STATUS);
                response.setData(responseData);
                myHandler.onFailure(response);
            }
            return true;
        }
        if (jObj.has("errorCode")) {
            response.setCode(BLSRequestTask.ERROR_OPENAPI_STATUS);
            // Without errorMsg, the data is left as it was.
            if (jObj.has("errorMsg")) {
                response.setData(jObj.get("errorMsg").getAsString());
            }
            myHandler.onFailure(response);
            return true;
        }

        // Reached only when none of the three keys is present.
        return false;

    }

}
