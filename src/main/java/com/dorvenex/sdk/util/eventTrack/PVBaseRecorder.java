/*
 * Implements IPVRecordv2 with an empty pvRecord, giving a do-nothing recorder that discards every
 * event.
 */
package com.dorvenex.sdk.util.eventTrack;

import android.content.Context;

import com.dorvenex.sdk.core.page.IPVRecordv2;

import org.json.JSONObject;

public class PVBaseRecorder implements IPVRecordv2 {
	@Override
	public void pvRecord(Context context, String pageId, String title, JSONObject extendInfo) {

	}
}
