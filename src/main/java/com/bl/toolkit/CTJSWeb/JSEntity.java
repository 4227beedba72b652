/*
 * Reply payload for H5 that stays a failure with an empty msg until success or failure sets it;
 * toJson writes data as a string, empty when null, so {"code":"0","msg":"success","data":""} is a
 * success with no data.
 */
package com.bl.toolkit.CTJSWeb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生回复 H5 的数据：{"code": .., "msg": .., "data": ..}
 */
public class JSEntity {

    public static final String CODE_SUCCESS = "0";
    public static final String CODE_FAILURE = "-1";

    public String code = CODE_FAILURE;
    public String msg = "";
    public String data;

    public void success() {
        code = CODE_SUCCESS;
        msg = "success";
    }

    public void failure(String msg) {
        code = CODE_FAILURE;
        this.msg = msg;
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            object.put("data", data == null ? "" : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
