/*
 * Optional notice callbacks; notice events are skipped while none is registered.
 */
package com.dorvenex.service.cloudstore.mqueue;

import org.json.JSONObject;

public interface INoticeHandler extends IMQEventHandler {

    void onNotice(JSONObject jsonObject);
    void onNoticeDeleted(JSONObject jsonObject);
}
