/*
 * A plain mutable holder with a getter and setter per field. Nothing checks that code, data and
 * json agree, and json stays null unless setJson is called.
 */
package com.bl.sdk.service;

import com.google.gson.JsonObject;

/**
 * 一次请求的处理结果：对应的请求、状态码（见 BLSRequestTask 的常量）、字符串数据
 * （失败时为错误信息）以及 obj 为 JSON 对象时解析出的对象。
 */
public class BLSResponse {
    private BLSRequest myRequest;
    private int myCode;
    private String myData;
    private JsonObject myJson;

    public BLSRequest getRequest() {
        return myRequest;
    }

    public void setRequest(BLSRequest request) {
        myRequest = request;
    }

    public int getCode() {
        return myCode;
    }

    public void setCode(int code) {
        myCode = code;
    }

    public String getData() {
        return myData;
    }

    public void setData(String data) {
        myData = data;
    }

    public JsonObject getJson() {
        return myJson;
    }

    public void setJson(JsonObject json) {
        myJson = json;
    }
}
