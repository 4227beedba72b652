/*
 * Tries to read an exception's message as a JSON object and takes its msg or resCode field,
 * falling back to the raw message or null.
 */
package com.bl.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 请求失败时 promise 拒绝的 Exception，其 message 是服务端的错误报文（含 resCode、msg 的 JSON）
 * 或一句错误文本。这里从中取出提示语和结果码。
 */
public class ExceptionUtil {

    /**
     * 报文里的 "msg"；message 不是 JSON 时就是 message 本身；报文没有 msg 时为 null。
     */
    public static String getMsgOfException(Exception e) {
        if (e == null) {
            return null;
        }
        JsonObject body = parseBody(e.getMessage());
        if (body == null) {
            // A message that is not a JSON object, whether plain text or a bare JSON value such as
            // a number, is returned as it is.
            return e.getMessage();
        }
        return getString(body, "msg");
    }

    /**
     * 报文里的 "resCode"，没有时为 null。
     */
    public static String getResCodeOfException(Exception e) {
        if (e == null) {
            return null;
        }
        JsonObject body = parseBody(e.getMessage());
        return body == null ? null : getString(body, "resCode");
    }

    private static JsonObject parseBody(String message) {
        if (message == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(message);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException notJson) {
            // Malformed JSON makes the parser throw, and the message is then treated as plain
            // text.
            return null;
        }
    }

    private static String getString(JsonObject body, String key) {
        JsonElement value = body.get(key);
        // An absent key or a JSON null gives null; a numeric resCode comes back as its text.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
