/*
 * Sends HTTP POSTs with fixed timeouts and a channel header. query runs on a shared background
 * pool, posts a middleware form, turns the reply into a CCResult and hands that result to the
 * callback on the main thread. The two queryService methods share the same private post but block
 * the calling thread and return the raw body. Every transport failure ends as null inside post.
 * queryMiddleware turns that null into an error result.
 */
package cn.com.ixrarex.bailianmobile.libs.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.com.ixrarex.bailianmobile.libs.component.CCResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 网络请求：
 * query 请求中间层（NetworkConfig.getAppMwUrl() + 相对路径），POST 表单 data=参数 JSON，
 * 返回 {"resCode","msg","obj"}，resCode 为 00100000 时成功，回调得到 obj；
 * queryServiceForm / queryServiceJson 在调用线程上同步 POST 到完整地址（收银台网关），返回原文，失败返回 null。
 */
public class NetworkHelper {

    private static final String TAG = "NetworkHelper";
    /**
     * Only this exact resCode string counts as success; any other code, or a missing one, becomes
     * an error.
     */
    public static final String RES_CODE_SUCCESS = "00100000";
    /**
     * Both timeouts are in milliseconds: 10 s to connect and 15 s per read.
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 15 * 1000;

    /**
     * A cached pool, so each concurrent query can get its own thread and idle threads are reused.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static Handler sMainHandler;

    /**
     * 异步请求中间层接口，回调在主线程上。
     */
    public static void query(final String path, final JSONObject params, final NetworkCallback<String> callback) {
        // The request runs off the calling thread. Only the callback invocation is posted back to
        // the main looper.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final CCResult result = queryMiddleware(path, params);
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback does not stop the request: the result is still computed,
                        // then dropped on the main thread.
                        if (callback == null) {
                            return;
                        }
                        try {
                            if (result.isSuccess()) {
                                // Hands over the obj string stored by queryMiddleware, with "" as
                                // the default.
                                callback.onSuccess(result, result.getDataItem("obj", ""));
                            } else {
                                callback.onFailed(result);
                            }
                        } finally {
                            callback.onFinally(result);
                        }
                    }
                });
            }
        });
    }

    private static CCResult queryMiddleware(String path, JSONObject params) {
        String base = NetworkConfig.getAppMwUrl();
        if (TextUtils.isEmpty(base)) {
            return CCResult.error("appMwUrl not configured");
        }
        String body;
        try {
            // A null params object is sent as "{}". For example, {"a":1} is sent as
            // data=%7B%22a%22%3A1%7D.
            body = "data=" + URLEncoder.encode(params == null ? "{}" : params.toString(), "UTF-8");
        } catch (IOException e) {
            return CCResult.defaultExceptionResult(e);
        }
        // The path is appended as-is to a base that already ends in "/", so a path is expected
        // without a leading slash.
        String response = post(base + path, body, "application/x-www-form-urlencoded");
        // Null here covers every transport failure in post: an empty URL, a status other than 200,
        // or an exception.
        if (response == null) {
            return CCResult.error("网络连接失败，请重试！");
        }
        try {
            JSONObject json = new JSONObject(response);
            String resCode = json.optString("resCode");
            if (!RES_CODE_SUCCESS.equals(resCode)) {
                // The fallback message is used only when the reply has no msg key.
                String msg = json.optString("msg", "网络连接失败，请重试！");
                return CCResult.error(msg);
            }
            JSONObject data = new JSONObject();
            // The full reply text is kept under "result", next to obj.
            data.put("result", response);
            Object obj = json.opt("obj");
            // A missing obj and a JSON null both become "". An object or array becomes its JSON
            // text.
            data.put("obj", obj == null || obj == JSONObject.NULL ? "" : obj.toString());
            return CCResult.success(data);
        } catch (Exception e) {
            // A reply that is not valid JSON ends up here as an exception result.
            return CCResult.defaultExceptionResult(e);
        }
    }

    /**
     * 表单 POST，在调用线程上执行
     *
     * @param parm 已编码的表单内容 k=v&k2=v2
     */
    public static String queryServiceForm(String url, String parm) {
        return post(url, parm, "application/x-www-form-urlencoded;charset=UTF-8");
    }

    /**
     * JSON POST，在调用线程上执行
     */
    public static String queryServiceJson(String url, String json) {
        return post(url, json, "application/json;charset=UTF-8");
    }

    private static String post(String strUrl, String body, String contentType) {
        if (TextUtils.isEmpty(strUrl)) {
            Log.w(TAG, "no url");
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(strUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            // Every request, form or JSON, carries chnflg=Android.
            connection.setRequestProperty("chnflg", "Android");
            // A null body is sent as zero bytes.
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            OutputStream os = connection.getOutputStream();
            os.write(bytes);
            os.flush();
            // The output stream is closed before the response code is read, so the whole body is
            // sent first.
            os.close();
            int code = connection.getResponseCode();
            // Any status other than 200, including 201 or 204, is treated as a failure and yields
            // null.
            if (code != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, strUrl + " answered " + code);
                return null;
            }
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            // The body is always decoded as UTF-8, whatever charset the server declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.w(TAG, strUrl + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                // The connection is disconnected on every path: success, error status or
                // exception.
                connection.disconnect();
            }
        }
    }

    private static synchronized Handler mainHandler() {
        // Created lazily under the class lock, so concurrent first calls all share a single
        // main-looper handler.
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
