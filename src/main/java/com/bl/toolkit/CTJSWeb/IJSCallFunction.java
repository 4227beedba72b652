/*
 * Reply channel handed to native handlers; BridgeWebView implements it.
 */
package com.bl.toolkit.CTJSWeb;

/**
 * 原生回复 H5
 */
public interface IJSCallFunction {
    void onCall(JSEntity entity, String callbackId);
}
