// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk.jar), which no registry serves.
// A request sent to WeChat, or handed to the app by WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** Identifies the request; its answer carries the same value. */
    public String transaction;

    /** One of the ConstantsAPI.COMMAND_ codes. */
    public abstract int getType();
}
