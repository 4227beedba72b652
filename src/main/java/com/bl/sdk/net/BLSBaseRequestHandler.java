/*
 * Template for endpoint handlers: a subclass sends the request with queryData and sorts the parsed
 * reply in processData. processData returns true only after it has notified myHandler itself. On
 * false, handleResponse marks the response as an appMw error, copies msg into the data and reports
 * failure.
 */
package com.bl.sdk.net;

import com.bl.sdk.promise.IBLPromiseTaskHandler;
import com.bl.sdk.service.BLSResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public abstract class BLSBaseRequestHandler {

    protected int myTimeout;
    protected IBLPromiseTaskHandler myHandler;

    public BLSBaseRequestHandler(int timeout, IBLPromiseTaskHandler handler){
        myTimeout = timeout;
        myHandler = handler;
    }

    public abstract String queryData(String method, String url, String data, Map<String, String>headers);


    public BLSResponse handleResponse(BLSResponse rsp, String responseData) throws Exception{
        // Malformed JSON makes Gson throw, and the exception propagates to the caller.
        JsonObject json = new Gson().fromJson(responseData, JsonObject.class);

        if (!processData(rsp, responseData, json)) {
            // 上面的情况是处理完成，如果走到这里，则表明网络层处理出错
            rsp.setCode(BLSRequestTask.ERROR_APPMIDDELWARE_STATUS);
            JsonElement el = json.get("msg");
            // Without msg, the data keeps its previous value.
            if (el != null){
                rsp.setData(el.getAsString());
            }
            myHandler.onFailure(rsp);
        }
        return rsp;
    }

    protected abstract boolean processData(BLSResponse rsp, String responseData, JsonObject json) throws Exception;

    /**
     * {"obj":5} sets data to "5", while {"obj":null}, no obj or an array obj set "{}". An object
     * obj is set as the json, and data also becomes "{}" because res stays null.
     */
    protected BLSResponse extraData(BLSResponse rsp, JsonObject json) throws Exception{
        String res = null;
        if (json.has("obj")) {
            JsonElement obj = json.get("obj");
            if (obj.isJsonObject()){
                Gson gson = new Gson();
                JsonObject data = gson.fromJson(obj, JsonObject.class);

                rsp.setJson(data);
            }else if (obj.isJsonNull()){
                res = "{}";
                rsp.setData(res);
            } else if (obj.isJsonPrimitive()){
                res = obj.getAsString();
                rsp.setData(res);
            }
        }

        if (res == null || res.equals("null")){
            res = "{}";
            rsp.setData(res);
        }

        return rsp;
    }
}
