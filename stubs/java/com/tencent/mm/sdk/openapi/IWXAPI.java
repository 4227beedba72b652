// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk.jar), which no registry serves.
// The app's handle on WeChat; made by WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    void unregisterApp();

    boolean isWXAppInstalled();

    /** The SDK level of the installed WeChat, 0 when there is none. */
    int getWXAppSupportAPI();

    /** True when the request was handed to WeChat. */
    boolean sendReq(BaseReq req);

    /** True when the intent carried a request or an answer from WeChat, which was passed to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
