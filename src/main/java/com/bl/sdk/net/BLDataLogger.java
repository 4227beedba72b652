/*
 * When enabled, mirrors network traffic to logcat and to a remote log endpoint. logStart hands out
 * a request id, and the caller passes it back to logEnd so the request and response entries can be
 * paired.
 */
package com.bl.sdk.net;

import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BLDataLogger {
    private static final ExecutorService threadPool = Executors.newCachedThreadPool();
    private static volatile boolean enabled = false;
    private static volatile long serialNo = 0;
    private static long logTimestamp = 0;

    private static final String TAG = "BLDataLogger";
    private static final String URL = "http://203.0.113.10:3000/log/";

    public static boolean enable(boolean enable){
        enabled = enable;
        // The session timestamp is set only when enabling and becomes the path suffix of every
        // post, so each enable groups later entries under a new value.
        if (enabled){ logTimestamp = System.currentTimeMillis(); }
        return enabled;
    }

    public static boolean isEnabled(){ return enabled; }

    /**
     * Fire-and-forget: this posts on a cached thread pool with a timeout argument of 1000 and no
     * headers, and the reply is discarded.
     */
    private static void postLog(final String data){
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                HttpClientUtils.HttpPostForm(URL + logTimestamp, data, 1000, new HashMap<String, String>());
            }
        });
    }

    public static long logStart(String url, String data){
        long reqid = 0;
        // When disabled the id is 0; logEnd also returns early then, so no unpaired entry is
        // written.
        if (!enabled) { return 0; }

        // 产生一个req id
        reqid = serialNo + 1;
        serialNo = reqid;

        // 打印网络请求信息
        Log.w(TAG, String.format("reqid=%d;url=%s;data=%s", reqid, url, data));
        // The posted form uses & between fields while the logcat line uses ;, with the same id,
        // url and data.
        postLog(String.format("reqid=%d&url=%s&data=%s", reqid, url, data));

        return reqid;
    }

    public static void logEnd(long reqid, String url, String data){
        if (!enabled) { return; }

        // 打印网络响应信息
        Log.w(TAG, String.format("rspid=%d;url=%s;data=%s", reqid, url, data));
        postLog(String.format("rspid=%d&url=%s&data=%s", reqid, url, data));
    }
}
