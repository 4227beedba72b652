/*
 * Static helpers that make blocking HttpURLConnection calls and always return the response as a
 * string. Form, JSON and GET helpers all go through execute, which adds fixed client headers and
 * gunzips gzip bodies. On a non-200 status or an IO failure, execute returns a small JSON error
 * text instead of throwing. GET parameters are URL-encoded into a query string by getReqContent.
 */
package com.bl.sdk.net;

import android.os.Build;
import android.util.Log;

import com.bl.sdk.base.BaseApplication;
import com.bl.sdk.log.Logger;
import com.bl.sdk.utils.ApkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpClientUtils {

    private static final String TAG = "HttpClientUtils";

    private static final int DEFAULT_TIMEOUT = 30000;
    private static final String ERROR_MSG = "{\"resCode\":404,\"msg\":\"服务器繁忙，请稍后重试\"}";


    /**
     * Adds the form content type to the caller's own map, changing it; with a null map no content
     * type is set at all.
     */
    public static String HttpPostForm(String url, String data, int timeout, Map<String, String> headers) {
        if (headers != null) {
            headers.put("Content-type", "application/x-www-form-urlencoded");
        }
        return execute(url, data, "POST", timeout, headers);
    }

    public static String HttpPostJson(String url, String data, int timeout) {
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json");
        return execute(url, data, "POST", timeout, headers);
    }

    public static String HttpGet(String url, int timeout) {
        return HttpGet(url, null, timeout);
    }

    public static String HttpGet(String url, Map<String, String> paramMap, int timeout) {
        String result = null;
        try {
            if (paramMap != null) {
                String param = getReqContent(paramMap);
                // An empty map still appends "?", because getReqContent returns an empty string
                // for it.
                url = url + "?" + param;
            }
            // Returns null only when building the query string throws; execute itself returns an
            // error string instead.
            result = execute(url, "", "GET", timeout, null);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Returns the body on HTTP 200, a JSON object with status_error and errorCode on another
     * status, or ERROR_MSG on an IO failure or a body that trims to "null". The connection is
     * always disconnected in finally.
     */
    protected static String execute(String strUrl, String request, String method, int timeout, Map<String, String> headers) {

        HttpURLConnection urlConnection = null;
        String result = null;
        String version = ApkUtils.getCurrentVersionName(BaseApplication.mContext);
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod(method);
            // The connect timeout is fixed at 5000 ms; only the read timeout comes from the
            // caller.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(timeout);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("User-Agent", "IxraRexMobileApp/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ";" + Build.MODEL + ") Mobile");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Accept-Encoding", "gzip"); //设置支持gzip压缩
            urlConnection.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.8,en;q=0.6");
            urlConnection.setRequestProperty("chnflg", "Android");
            urlConnection.setRequestProperty("version", version);


            // Caller headers are applied after the defaults, so a header with the same name
            // replaces the default value.
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            Logger.i(TAG, "请求信息===" + "请求网址" + url + "====加密后数据====" + request);
            if (method != null && method.equals("POST")) {
                urlConnection.setDoOutput(true);
                int len = 0;
                if (request != null) {
                    // Content-Length counts the bytes in the platform default charset, the same
                    // charset the writer below uses. A null or empty body sends length 0 with
                    // nothing written.
                    len = request.getBytes().length;
                }
                urlConnection.setRequestProperty("Content-Length", String.valueOf(len));
                Logger.i(TAG, "=====header=====" + new Gson().toJson(urlConnection.getRequestProperties()));
                OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
                if (len != 0)
                    writer.write(request);
                writer.flush();
            } else {
                urlConnection.setRequestProperty("Content-type", "text/html");
            }

            final int responseCode = urlConnection.getResponseCode();
            Logger.i(TAG, "=======返回标志======" + urlConnection.getResponseCode());
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = urlConnection.getInputStream();
                String encoding = urlConnection.getContentEncoding();
                // The gzip check matches the response's Content-Encoding in any letter case.
                if ((encoding != null) && ("gzip".compareToIgnoreCase(encoding) == 0)) {
                    in = new GZIPInputStream(in);
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                // 设置编码
                StringBuilder buffer = new StringBuilder();
                String temp = null;
                // readLine drops line terminators, so a multi-line body comes back joined into one
                // line.
                while ((temp = reader.readLine()) != null) {
                    buffer.append(temp);
                }
                result = buffer.toString();
                Logger.i(TAG, "<<=======返回数据======>>" + result);
                // A body of just "null" falls through to the ERROR_MSG return after the try block.
                if (!result.trim().equals("null")) {
                    return result;
                }
            } else {
                // A response message equal to "null" gives ERROR_MSG instead of the status JSON,
                // e.g. {"status_error":"Not Found","errorCode":404} for a 404 with that message.
                String message = urlConnection.getResponseMessage();
                System.err.println("Method failed: " + message);
                if (!message.equals("null")) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("status_error", message);
                    jsonObject.addProperty("errorCode", responseCode);
                    Logger.i(TAG, "=====网络异常===" + responseCode);
                    return new Gson().toJson(jsonObject);
                }
                return ERROR_MSG;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.i(TAG, "=====网络IO异常===" + e.toString());
            return ERROR_MSG;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Reached only when a 200 response body trims to "null".
        return ERROR_MSG;
    }

    /**
     * Builds key=value pairs joined by "&" in the map's iteration order. Values are UTF-8
     * URL-encoded and keys are appended as given, so {q: "a b"} becomes "q=a+b". A null map gives
     * null.
     */
    private static String getReqContent(Map<String, String> param) throws IOException {

        String postContent = null;
        if (param != null) {
            StringBuffer contentBuffer = new StringBuffer();
            Iterator<Map.Entry<String, String>> itr = param.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<String, String> element = itr.next();
                contentBuffer.append(element.getKey());
                contentBuffer.append("=");
                //将请求参数值用UTF-8编码后放入请求内容中
                contentBuffer.append(URLEncoder.encode(element.getValue(), "UTF-8"));
                contentBuffer.append("&");
            }
            if (contentBuffer.length() > 0) {
                // Removes the trailing "&" left by the loop; an empty map gives an empty string.
                contentBuffer.deleteCharAt(contentBuffer.length() - 1);
            }
            postContent = contentBuffer.toString();
        }
        return postContent;
    }
}
