// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// Set-up of the SDK: app id and logging (QLog prints to logcat when enabled, at levels from setLogLevel up,
// given as android.util.Log priorities, and appends to imsdk.log in the log path when it can).
package com.tencent.imsdk;

public class TIMSdkConfig {
    final int appId;
    boolean logPrint;
    int logLevel = android.util.Log.INFO;
    String logPath;

    public TIMSdkConfig(int appId) {
        this.appId = appId;
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        logPrint = enable;
        return this;
    }

    public TIMSdkConfig setLogLevel(int level) {
        logLevel = level;
        return this;
    }

    public TIMSdkConfig setLogPath(String path) {
        logPath = path;
        return this;
    }
}
