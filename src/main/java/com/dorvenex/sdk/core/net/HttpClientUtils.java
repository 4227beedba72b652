/*
 * Blocking HTTP helpers built on HttpURLConnection. The form, JSON and GET wrappers only choose
 * the method and headers, then call the five-argument execute. That method sends the request and
 * reads back a body that may be gzipped, decoding it as UTF-8 into one string. None of them throw
 * to the caller: IO errors and a literal "null" body become ERROR_MSG, and non-200 statuses become
 * a small JSON object holding the status message.
 */
package com.dorvenex.sdk.core.net;

import android.util.Log;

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
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * @brief 部分http utils方法
 */
public class HttpClientUtils {
    private static final String TAG = "HttpClientUtils";
    private final static int DEFAULT_TIMEOUT = 30000;
    /**
     * This canned JSON body is returned in place of a real response whenever the call fails or
     * yields null.
     */
    private static final String ERROR_MSG = "{\"resCode\":404,\"msg\":\"服务器繁忙，请稍后重试\"}";

    /**
     * @param url
     * @param reqContent
     * @param timeout
     * @return
     * @brief 发送post表单请求
     */
    public static String HttpPostForm(String url, String reqContent, int timeout) {

        Map<String, String> formParams = new HashMap<>();
        formParams.put("Content-type", "application/x-www-form-urlencoded");

        return execute(url, reqContent, "POST", timeout, formParams);

    }

    /**
     * @param url
     * @param reqContent
     * @param timeout
     * @return
     * @brief 发送post的json请求
     */
    public static String HttpPostJson(String url, String reqContent, int timeout) {

        Map<String, String> formParams = new HashMap<>();
        formParams.put("content-type", "application/json");

        return execute(url, reqContent, "POST", timeout, formParams);
    }

    /**
     * @param url
     * @param timeout
     * @return
     * @brief 发送get请求
     */
    public static String HttpGet(String url, int timeout) {
        // Passing null params leaves the URL unchanged.
        return HttpGet(url, null, timeout);
    }

    /**
     * @param url
     * @param params
     * @param timeout
     * @return
     * @brief 发送get请求
     */
    public static String HttpGet(String url, Map<String, String> params, int timeout) {
        String rs = null;
        try {
            if (params != null) {
                // "?" is always added, so the URL must not already carry a query. For example,
                // {a=1} on /x gives /x?a=1.
                url += "?" + getReqContent(params);
            }
            // A GET sends an empty body string and no extra headers.
            rs = execute(url, "", "GET", timeout, null);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        return rs;
    }

    /**
     * @param url
     * @param nameValuePairs
     * @param method
     * @param timeout
     * @return 返回请求内容
     * @brief 发送请求
     */
    protected static String execute(String url, Map<String, String> nameValuePairs, String method, int timeout) {
        String resContent = null;
        try {
            Map<String, String> formParams = new HashMap<>();
            formParams.put("Content-type", "application/x-www-form-urlencoded");
            // Here an IOException from encoding leaves the result null rather than ERROR_MSG.
            resContent = execute(url, getReqContent(nameValuePairs), method, timeout, formParams);
        } catch (IOException e) {
        }
        return resContent;
    }

    /**
     * @param url
     * @param reqContent
     * @param method
     * @param timeout
     * @param params
     * @return
     * @brief 发送请求
     */
    protected static String execute(String url, String reqContent, String method, int timeout, Map<String, String> params) {

        HttpURLConnection connection = null;
        String resContent = null;


        try {
            // url addr
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // The connect timeout is fixed at 5000 ms; only the read timeout comes from the
            // caller.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(timeout);
            connection.setDoInput(true);

            // set request header
            connection.setRequestProperty("Connection", "Keep-Alive");
            // Because gzip is requested, the response branch checks Content-Encoding and wraps the
            // stream.
            connection.setRequestProperty("Accept-Encoding", "gzip");

            // Caller headers are set after the defaults, so a caller can replace Connection or
            // Accept-Encoding.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // Only the exact string "POST" writes a body. Any other method, even lowercase "post",
            // takes the else branch.
            if (method != null && method.equals("POST")) {
                connection.setDoOutput(true);

                int inputLen = 0;
                if (reqContent != null) {
                    // The length comes from getBytes in the default charset, which is also the
                    // charset the writer below uses, so the declared and written sizes agree.
                    inputLen = reqContent.getBytes().length;
                }
                // declare request body length
                connection.setRequestProperty("Content-Length", String.valueOf(inputLen));

                OutputStreamWriter osw = new OutputStreamWriter(connection.getOutputStream());
                if (inputLen != 0) {
                    // With null or empty content the output stream is still opened and flushed,
                    // sending a zero-length body.
                    osw.write(reqContent);
                }
                osw.flush();
            } else {

                // Non-POST requests get this Content-type, set after the caller's headers.
                connection.setRequestProperty("Content-type", "text/html");
            }

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                InputStream responseStream = connection.getInputStream();

                // The comparison ignores case, so "GZIP" also triggers decompression. Any other
                // encoding is read raw.
                if (connection.getContentEncoding() != null && "gzip".compareToIgnoreCase(connection.getContentEncoding()) == 0) {
                    responseStream = new GZIPInputStream(responseStream);
                }

                // read response
                BufferedReader br = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
                StringBuilder res = new StringBuilder();
                String buffer = null;
                // readLine drops line breaks, so a multi-line body comes back joined: "{\n}"
                // becomes "{}".
                while (null != (buffer = br.readLine())) {
                    res.append(buffer);
                }
                // A body that trims to the literal "null" is replaced with ERROR_MSG.
                resContent = res.toString();

                //if return null
                if (resContent.trim().equals("null"))
                    return ERROR_MSG;
            } else {

                // Only the reason phrase is kept, never the error body. For example, a 500 with
                // "Internal Server Error" returns {"status_error":"Internal Server Error"}.
                resContent = connection.getResponseMessage();
                System.err.println("Method failed: " + resContent);

                //if return null
                if (resContent == null || resContent.equals("null"))
                    return ERROR_MSG;

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("status_error", resContent);

                // wrap the status message as json
                resContent = new Gson().toJson(jsonObject);
            }

        } catch (IOException e) {

            e.printStackTrace();
            // Any IO failure, including connect and read timeouts, is turned into ERROR_MSG.
            resContent = ERROR_MSG;
        } finally {

            if (connection != null) {
                // This runs on every path, including the early ERROR_MSG returns inside the try.
                connection.disconnect();
            }
        }

        return resContent;
    }

    /**
     * @param params
     * @return
     * @throws IOException
     * @brief 构造请求参数内容
     */
    private static String getReqContent(Map<String, String> params) throws IOException {
        // Keys are appended as they are, and only values are URL-encoded. For example, {q=a b}
        // gives "q=a+b". Null params give null, and an empty map gives an empty string.
        if (params != null) {
            StringBuffer content = new StringBuffer();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                content.append(entry.getKey());
                content.append("=");
                content.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                content.append("&");
            }
            if (content.length() > 0) {
                // This drops the trailing "&" left by the last pair.
                content.deleteCharAt(content.length() - 1);
            }
            return content.toString();
        } else {
            return null;
        }
    }
}
