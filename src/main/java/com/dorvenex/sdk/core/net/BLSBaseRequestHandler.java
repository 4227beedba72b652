/*
 * Shared base for request handlers. Subclasses perform the HTTP call in queryData and classify the
 * parsed JSON in processData. handleResponse parses the body, delegates to processData, and
 * reports a failure when processData declines. extraData turns the obj field into the response's
 * payload on success paths.
 */
package com.dorvenex.sdk.core.net;

import com.dorvenex.sdk.core.promise.IBLPromiseTaskHandler;
import com.dorvenex.sdk.core.service.BLSResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public abstract class BLSBaseRequestHandler {

    protected int myTimeout;
    protected IBLPromiseTaskHandler myHandler;

    public BLSBaseRequestHandler(int timeout, IBLPromiseTaskHandler handler) {
        myTimeout = timeout;
        myHandler = handler;
    }

    public abstract String queryData(String method, String url, String data);

    public BLSResponse handleResponse(BLSResponse response, String responseData)
            throws Exception {
        JsonObject jObj;
        try {
            jObj = new Gson().fromJson(responseData, JsonObject.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Non-JSON text is wrapped as {responseData: text} so processData still gets an object
            // to inspect.
            jObj = new JsonObject();
            jObj.addProperty("responseData", responseData);
        }
        if (processData(response, responseData, jObj)) {
            return response;
        }
        // Fallback when no subclass rule claimed the body: sets the failure code, with msg as the
        // data when present.
        response.setCode(BLSRequestTask.ERROR_APPMIDDELWARE_STATUS);
        JsonElement _msg = jObj.get("msg");
        if (null != _msg) {
            response.setData(_msg.getAsString());
        }
        myHandler.onFailure(response);
        return response;
    }

    protected abstract boolean processData(BLSResponse response, String responseData,
                                           JsonObject jObj) throws Exception;

    protected BLSResponse extraData(BLSResponse response, JsonObject jObj) throws Exception {
        String obj = null;
        if (jObj.has("obj")) {
            JsonElement obj2 = jObj.get("obj");
            if (obj2.isJsonObject()) {
                response.setJson(new Gson().fromJson(obj2, JsonObject.class));
            } else if (obj2.isJsonNull()) {
                obj = null;
                response.setData("{}");
            } else if (obj2.isJsonPrimitive()) {
                obj = jObj.get("obj").getAsString();
                response.setData(obj);
            }
        }
        // obj stays null for an object, array, null or absent obj, so the data becomes "{}". For
        // example, {"obj":{"a":1}} sets the json and data "{}", while {"obj":"x"} sets data "x".
        if (null == obj || obj.equals("null")) {
            response.setData("{}");
        }
        return response;
    }

}
