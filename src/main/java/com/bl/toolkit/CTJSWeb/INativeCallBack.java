package com.bl.toolkit.CTJSWeb;

/**
 * H5 调用原生注册的方法时的回调
 */
public interface INativeCallBack {
    /**
     * @param handlerName    注册名（"模块#方法"）
     * @param data           H5 传入的参数（JSON 文本），可为 null
     * @param callbackId     H5 的回调 id，回复时原样带回
     * @param iCallJSFunction 用于回复 H5
     */
    void onCall(String handlerName, String data, String callbackId, IJSCallFunction iCallJSFunction);
}
