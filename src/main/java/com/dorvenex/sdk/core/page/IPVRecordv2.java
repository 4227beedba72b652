/*
 * Declares one callback that takes a context, a target page id, an action string and a JSON
 * object.
 */
package com.dorvenex.sdk.core.page;

import android.content.Context;

import org.json.JSONObject;

/**
 * 记录PV接口
 */
public interface IPVRecordv2 {
    void pvRecord(Context context, String targetPageId, String action, JSONObject data);
}
