/*
 * Envelope for every socket message: an event name, a Base64 body in msg and a signature. toString
 * serialises it with Gson, and getJson re-parses that text into an org.json JSONObject for the
 * socket client, printing the stack trace and returning null if parsing fails.
 */
package com.dorvenex.service.cloudstore.mqueue;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BLSMQEvent {

    private String name;
    private String msg;
    /**
     * Has a non-null default, so events built without setSign, such as join and leave, still send
     * a sign field.
     */
    private String sign = "0000";

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public JSONObject getJson() {
        try {
            return new JSONObject(this.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getName() {
        return name;
    }

    public BLSMQEvent setName(String name) {
        this.name = name;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public BLSMQEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public BLSMQEvent setSign(String sign) {
        this.sign = sign;
        return this;
    }

}
