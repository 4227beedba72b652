/*
 * Live-room callbacks. BLEMQService passes each one the raw event envelope as a JSONObject, and an
 * implementation must be set before connect().
 */
package com.dorvenex.service.cloudstore.mqueue;

import org.json.JSONObject;

public interface ILiveEventHandler extends IMQEventHandler {
    void onComment(JSONObject jsonObject);
    void onBarrage(JSONObject jsonObject);
    void onLike(JSONObject jsonObject);
    void onGift(JSONObject jsonObject);
    void onJoin(JSONObject jsonObject);
    void onLeave(JSONObject jsonObject);
    void onUserlist(JSONObject jsonObject);
    void onChannelclosed(JSONObject jsonObject);
    void onCouponStatus(JSONObject jsonObject);
    void onBan(JSONObject jsonObject);
}
