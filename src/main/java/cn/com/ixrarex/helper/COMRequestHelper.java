/*
 * Sends form-encoded requests to the server with two layers of DES. getUrlInfo encrypts the
 * caller's string with a fixed key into a single data field. execute then re-encrypts that field
 * with a key derived from the current time, adds version, device and member headers, and decrypts
 * the obj field of the response with the same time's key. When resCode marks success, getUrlInfo
 * removes the fixed-key layer from obj. Failures come back as JSON-like strings rather than
 * exceptions, and isError turns a response into a message for display.
 */
package cn.com.ixrarex.helper;

import android.text.TextUtils;
import android.util.Log;

import cn.com.ixrarex.bailianmobile.libs.network.DynamicKeyManager;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkConfig;

import com.bl.sdk.base.BaseApplication;
import com.bl.sdk.log.Logger;
import com.bl.sdk.utils.ApkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.cordova.utils.DES;
import org.json.JSONObject;

/**
 * 与服务端交互的工具类
 */
public class COMRequestHelper {

    private static final String TAG = "COMRequestHelper";
    /**
     * Encrypts in getUrlInfo and also decrypts a successful obj, so both directions depend on this
     * single key.
     */
    public static final String DES_SING_KEY = "CHANGEME";// DES 加解密key

    /**
     * Defaults the method to POST.
     */
    public static String getUrlInfo(String urlId, String parm) {
        return getUrlInfo(urlId, parm, "POST");
    }

    /**
     * 请求URL
     */
    public static String getUrlInfo(String urlId, String parm, String mType) {
        Log.i("get_url_info", "getUrlInfo==== start");
        String param;
        String result = null;
        String resultInfoString = null;
        Map<String, String> map;
        try {
            // The map holds a single data entry, so getReqContent produces exactly "data=..." and
            // execute can strip that prefix; execute is given a 10-second read timeout.
            param = DES.encryptDES(parm, DES_SING_KEY);
            map = new HashMap<String, String>();
            map.put("data", param);

            String result_old;
            result = result_old = execute(urlId, getReqContent(map), mType, 10000);
            // org.json accepts unquoted keys, so execute's fallback {resCode:404,...} parses; its
            // code is not the success code, and the raw string is returned.
            JSONObject o = new JSONObject(result);
            Log.i("get_url_info", "result code====" + o.optString("resCode"));
            if (o.has("resCode")) {
                // Only the success code "00100000" gets obj decrypted; any other code, or a
                // response with no resCode such as a status_error object, is returned unchanged so
                // callers can read msg through isError.
                if (o.getString("resCode").equals("00100000")) {
                    resultInfoString = DES.decryptDES(o.getString("obj"), DES_SING_KEY);
                } else {
                    resultInfoString = result_old;
                }
            } else {
                resultInfoString = result_old;
            }

        } catch (Exception e) {
            // resultInfoString is assigned last, so any exception here, including a failed
            // decryption, makes the method return null.
            e.printStackTrace();
            Log.i("get_url_info", "errir====" + e.getMessage());
        }
        Log.i("get_url_info", "url====" + urlId);
        Log.i("get_url_info", "parm length====" + (parm == null ? 0 : parm.length()));
        Log.i("get_url_info", "result length====" + (resultInfoString == null ? 0 : resultInfoString.length()));
        Log.i("get_url_info", "result old====" + result);

        return resultInfoString;
    }

    /**
     * 判断是否有错误提示信息
     */
    public static String isError(String json) {
        // Returns null for success, for a missing resCode or for input that will not parse;
        // otherwise returns msg, or a generic network-failure text when msg is absent.
        String outs = null;
        try {
            JSONObject o = new JSONObject(json);
            if (o.has("resCode")) {
                if (!o.getString("resCode").equals("00100000")) {
                    if (o.has("msg")) {
                        outs = o.getString("msg");
                    } else {
                        outs = "网络连接失败，请重试！";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outs;
    }

    /**
     * 获取请求的参数
     */
    private static String getReqContent(Map<String, String> paramMap) throws IOException {
        // Joins key=URL-encoded-value pairs with "&" and drops the trailing "&"; for example,
        // {data: "a b"} gives "data=a+b". A null map gives null, and keys are not encoded.
        String param = null;
        if (paramMap != null) {
            StringBuffer params = new StringBuffer();
            Iterator<Map.Entry<String, String>> it = paramMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> element = it.next();
                params.append(element.getKey());
                params.append("=");
                params.append(URLEncoder.encode(element.getValue(), "UTF-8"));
                params.append("&");
            }

            if (params.length() > 0) {
                params.deleteCharAt(params.length() - 1);
            }
            param = params.toString();
        }
        return param;
    }

    /**
     * 请求
     *
     * @return 服务端返回结果
     */
    protected static String execute(String strUrl, String request, String requestMethod,
            int timeout) {
        // 服务端请求结果
        HttpURLConnection urlConnection = null;
        try {
            // The same time value derives the keys for the request body, deviceKey, memberToken
            // and the response decryption, and is also sent as the timeStamp header, so a single
            // value must be used throughout.
            String time = String.valueOf(System.currentTimeMillis());
            // 加密请求参数
            if (request != null && request.length() > 5) {
                // substring(5) skips the "data=" prefix, so this assumes data is the only field;
                // for example, "data=abc%2B" decodes to "abc+" before re-encryption. Requests of
                // five characters or fewer are sent unchanged.
                String decoderData = URLDecoder.decode(request.substring(5), "UTF-8");
                String currentData = com.bl.sdk.utils.crypto.DES
                        .dynamicEncryptDES(decoderData, DynamicKeyManager.getEncryptKey(time));
                request = "data=" + URLEncoder.encode(currentData, "UTF-8");
            }

            String finalUrl = strUrl;
            // 如果是GET请求,需要将参数拼接到url中
            if (requestMethod != null && requestMethod.equals("GET")) {
                finalUrl += "?" + request;
            }
            URL url = new URL(finalUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod(requestMethod);
            // The connect timeout is fixed at 5 seconds; the read timeout comes from the caller.
            urlConnection.setConnectTimeout(5 * 1000);
            urlConnection.setReadTimeout(timeout);
            urlConnection.setDoInput(true);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Accept-Encoding", "gzip");
            urlConnection.setRequestProperty("chnflg", "Android");
            urlConnection.setRequestProperty("version",
                    ApkUtils.getCurrentVersionName(BaseApplication.mContext));
            urlConnection.setRequestProperty("timeStamp", time);
            urlConnection.setRequestProperty("deskeyVersion", "2");
            urlConnection.setRequestProperty("deviceKey", com.bl.sdk.utils.crypto.DES
                    .dynamicEncryptDES(NetworkConfig.deviceNum, DynamicKeyManager.getEncryptKey(time)));
            urlConnection.setRequestProperty("memberToken", com.bl.sdk.utils.crypto.DES
                    .dynamicEncryptDES(NetworkConfig.memberToken, DynamicKeyManager.getEncryptKey(time)));
            // 判断请求类型
            if (requestMethod != null && requestMethod.equals("POST")) {
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
                int len = 0;
                Logger.i(TAG, "=======请求信息===请求网址:" + url + request);
                if (request != null) {
                    // The request is URL-encoded ASCII, so its byte count equals its character
                    // count in any default charset.
                    len = request.getBytes().length;
                }
                urlConnection.setRequestProperty("Content-Length", String.valueOf(len));
                OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
                if (len != 0) {
                    writer.write(request);
                }
                writer.flush();
            } else {
                urlConnection.setRequestProperty("Content-type", "text/html");
            }
            Logger.i(TAG, "=======返回标志======" + urlConnection.getResponseCode());
            // 应答成功
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = urlConnection.getInputStream();
                // The stream is wrapped only when Content-Encoding equals "gzip", ignoring case.
                if (urlConnection.getContentEncoding() != null && "gzip"
                        .compareToIgnoreCase(urlConnection.getContentEncoding()) == 0) {
                    is = new GZIPInputStream(is);
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuilder response = new StringBuilder();
                String temp;
                // readLine strips line breaks, so a multi-line body is joined into one line.
                while ((temp = reader.readLine()) != null) {
                    response.append(temp);
                }
                String s = response.toString();

                // A literal "null" body becomes the busy fallback. An empty obj returns the body
                // as it is. Otherwise obj is replaced with its dynamic decryption, which leaves
                // only the fixed-key layer for getUrlInfo to remove.
                if (!s.trim().equals("null")) {
                    JSONObject val_obj = new JSONObject(s);
                    String pob = val_obj.optString("obj");
                    if (!TextUtils.isEmpty(pob)) {
                        // 客户端动态解密
                        String temppob = com.bl.sdk.utils.crypto.DES
                                .dynamicDecryptDES(pob, DynamicKeyManager.getEncryptKey(time));
                        val_obj.put("obj", temppob);
                        s = val_obj.toString();
                        return s;
                    } else {
                        return s;
                    }
                } else {
                    return "{resCode:404,msg:服务器繁忙，请稍后重试}";
                }
            } else {// 应答失败
                // A non-200 response becomes {"status_error": message}, unless the message is the
                // text "null".
                String msg = urlConnection.getResponseMessage();
                System.err.println("Method failed: " + msg);
                String s;
                if (msg.equals("null")) {
                    s = "{resCode:404,msg:服务器繁忙，请稍后重试}";
                    return s;
                } else {
                    JSONObject jsonData = new JSONObject();
                    jsonData.put("status_error", msg);
                    s = jsonData.toString();
                    return s;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.i(TAG, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the return value has been computed on every path, so the connection is
            // always released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // Reached only after an exception is caught.
        return "{resCode:404,msg:服务器繁忙，请稍后重试}";
    }

}
