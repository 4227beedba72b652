/*
 * Read-only holder for one reply: response code, message (null when the broadcast lacked one) and
 * JSON result, empty rather than null when absent.
 */
package com.bl.oauth.api;

import org.json.JSONObject;

public class RespEntity {
    private int respCode;
    private String respMsg;
    private JSONObject result;

    public RespEntity(int respCode, String respMsg, JSONObject result) {
        this.respMsg = respMsg;
        this.respCode = respCode;
        this.result = result;
    }

    public int getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public JSONObject getResult() {
        return result;
    }
}
