/*
 * Keeps one process-wide holder for the page-view recorder: initPVRecord installs an IPVRecordv2,
 * and pvRecord forwards each event to it unchanged.
 */
package com.dorvenex.sdk.util.eventTrack;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorvenex.sdk.core.page.IPVRecordv2;

import org.json.JSONObject;

public class PVRecorder {
    private static PVRecorder sInstance = new PVRecorder();

    /**
     * Each initPVRecord call replaces this, so the last call wins.
     */
    private IPVRecordv2 myPvRecord;

    public static PVRecorder getInstance() {
        return sInstance;
    }

    /**
     * 模块必须初始化自定义实现并调用
     *
     * @param compatibleRecord
     */
    public void initPVRecord(@NonNull IPVRecordv2 compatibleRecord) {
        myPvRecord = compatibleRecord;
    }

    /**
     * @param compatibleContext
     * @param key               事件KEY
     * @param params            事件参数
     */
    public void pvRecord(Context compatibleContext, String pageId, String key, JSONObject params) {
        // A call made before initPVRecord throws IllegalArgumentException, which EventTrackAspect
        // catches in order to install a fallback.
        if (myPvRecord == null) {
            throw new IllegalArgumentException("IPVRecord has not been initialized");
        }
        myPvRecord.pvRecord(compatibleContext, pageId, key, params);
    }
}
