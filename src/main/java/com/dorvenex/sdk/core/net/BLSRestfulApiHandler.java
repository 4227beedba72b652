/*
 * RESTful request handler. It sends POST bodies as JSON and settles parsed replies itself rather
 * than falling back to the base handler's failure path.
 */
package com.dorvenex.sdk.core.net;

import com.dorvenex.sdk.core.promise.IBLPromiseTaskHandler;
import com.dorvenex.sdk.core.service.BLSResponse;
import com.google.gson.JsonObject;

/**
 * Handles RESTful responses; a body without resCode is still reported as success, unless it is
 * a non-200 status that HttpClientUtils wrapped.
 */
public class BLSRestfulApiHandler extends BLSBaseRequestHandler {

    public BLSRestfulApiHandler(int timeout, IBLPromiseTaskHandler handler) {
        super(timeout, handler);
    }


    @Override
    public String queryData(String method, String url, String data) {
        
        // Only exact POST and GET are sent; any other method string returns null.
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

        // resCode takes priority: 00100000 succeeds through extraData, and any other value fails
        // with the raw body.
        if (jObj.has("resCode")) {
            String resCode = jObj.get("resCode").getAsString();
            if ("00100000".equals(resCode)) {
                response = extraData(response, jObj);
                response.setCode(BLSRequestTask.SUCCESS_RESTFUL_SERVICE);
                myHandler.onSuccess(response);
            } else {
                response.setCode(BLSRequestTask.ERROR_RESTFUL_STATUS);
                response.setData(responseData);
                myHandler.onFailure(response);
            }
            return true;
        }else if(jObj!=null && jObj.has("status_error")){
            // HttpClientUtils wraps a non-200 answer's status message under this key.
            response.setCode(BLSRequestTask.ERROR_RESTFUL_STATUS);
            response.setData(responseData);
            myHandler.onFailure(response);
            return true;
        }else if(jObj!=null){
        	response.setJson(jObj);
        	response.setCode(BLSRequestTask.SUCCESS_RESTFUL_SERVICE);
        	myHandler.onSuccess(response);
        	return true;
        }
        return false;

    }

}
