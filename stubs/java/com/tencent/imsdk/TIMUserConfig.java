// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// Per-login settings: the user-status and refresh listeners; the message extension (TIMUserConfigMsgExt)
// adds read receipts.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;

public class TIMUserConfig {
    protected TIMUserStatusListener userStatusListener;
    protected TIMRefreshListener refreshListener;
    protected TIMMessageReceiptListener messageReceiptListener;
    protected boolean readReceipt;
    /** Marks arriving messages read at once. */
    protected boolean autoReport = true;

    public TIMUserConfig() {
    }

    protected TIMUserConfig(TIMUserConfig other) {
        userStatusListener = other.userStatusListener;
        refreshListener = other.refreshListener;
        messageReceiptListener = other.messageReceiptListener;
        readReceipt = other.readReceipt;
        autoReport = other.autoReport;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
        return this;
    }
}
