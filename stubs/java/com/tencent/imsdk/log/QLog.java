// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// The SDK's log, set up by TIMSdkConfig.
package com.tencent.imsdk.log;

import android.util.Log;

import com.tencent.imsdk.LocalIMServer;

public class QLog {
    public static void d(String tag, String msg) {
        LocalIMServer.log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        LocalIMServer.log(Log.INFO, tag, msg);
    }
}
