/*
 * Sends requests to the openApi endpoint and sorts its JSON replies into token success, service
 * success or failure. POST sends a JSON body and ignores the headers, and GET sends none.
 */
package com.bl.sdk.net;

import com.bl.sdk.promise.IBLPromiseTaskHandler;
import com.bl.sdk.service.BLSResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

public class BLSOpenApiHandler extends BLSBaseRequestHandler {
    private static final String TAG = "BLSOpenApiHandler";

    public BLSOpenApiHandler(int timeout, IBLPromiseTaskHandler handler){
        super(timeout, handler);
    }

    public String queryData(String method, String url, String data, Map<String, String>headers){
        String ret = null;
        if (method.equals("POST")){
            ret = HttpClientUtils.HttpPostJson(url, data, myTimeout);
        } else if (method.equals("GET")){
            ret = HttpClientUtils.HttpGet(url, myTimeout);
        }
        return ret;
    }

    @Override
    protected boolean processData(BLSResponse rsp, String responseData, JsonObject json) throws Exception{
        // Checked first, so a reply with both accessToken and resCode is handled as a token reply,
        // and the whole JSON is passed on.
        if (json.has("accessToken")) {
            rsp.setCode(BLSRequestTask.SUCCESS_OPENAPI_ACCESSTOKEN);
            rsp.setJson(json);
            myHandler.onSuccess(rsp);
        }else if (json.has("resCode")){      // openApi的返回和appMw的返回一致
            String rescode = json.get("resCode").getAsString();

            if ("00100000".equals(rescode)) {
                BLSResponse response = extraData(rsp, json);
                response.setCode(BLSRequestTask.SUCCESS_OPENAPI_SERVICE);
                myHandler.onSuccess(response);
            } else {
                // Any other resCode fails with the raw body as data.
                rsp.setCode(BLSRequestTask.ERROR_OPENAPI_STATUS);
                rsp.setData(responseData);
                myHandler.onFailure(rsp);
            }
        }else if (json.has("errorCode")) {   // 错误的接口访问
            rsp.setCode(BLSRequestTask.ERROR_OPENAPI_STATUS);

            // The parsed object is serialized back, so the data is compact JSON text rather than
            // the raw body.
            rsp.setData(new Gson().toJson(json));
            myHandler.onFailure(rsp);
        } else{
            // Unrecognized replies go to the base class failure path.
            return false;
        }

        return true;
    }


}
