/*
 * Converts an Android Bundle to JSON text and builds simple status responses. genJsonResponse
 * fills a Bundle with a numeric code plus a msg or error string, then reuses jsonFromBundle to
 * serialize it.
 */
package com.dorvenex.sdk.util;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

public class BLSJsonUtil {

    /**
     * 把传入的bundle中的数据转化为json字符串。
     *
     * @return json字符串，有可能是{}；bundle为null时返回null
     */
    public static String jsonFromBundle(Bundle bundle) {
        if (null == bundle) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            try {
                // JSONObject.wrap turns nested arrays, collections and maps into JSON-compatible
                // values; a failing put only prints its stack trace, so that key is left out and
                // the loop goes on.
                jsonObject.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return jsonObject.toString();
    }

    /**
     * 根据传入的boolean值生成json格式的返回字符串
     *
     * @param success true表示成功，false表示失败
     * @param error   成功时作为msg，失败时作为error
     * @return 对应的json格式字符串
     */
    public static String genJsonResponse(boolean success, String error) {
        Bundle b = new Bundle();
        // Success gives code 0 with the text under "msg"; failure gives code 1 with it under
        // "error", e.g. (false, "timeout") yields an object with code 1 and error "timeout".
        b.putInt("code", success ? 0 : 1);
        if (success) {
            b.putString("msg", error);
        } else {
            b.putString("error", error);
        }

        return jsonFromBundle(b);
    }

}
