// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// The message side of a message: whether the peer read it.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.LocalIMServer;
import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {
    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    public boolean isPeerReaded() {
        return LocalIMServer.isPeerRead(message);
    }
}
