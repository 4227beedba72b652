/*
 * Receives the request code and reply, called on the main thread.
 */
package com.bl.oauth.api;

public interface OnRespResult {
     void onRespResult(int type,RespEntity respEntity);
}
