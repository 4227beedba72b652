/*
 * Turns a timestamp string into an eight-character lowercase hex key by hashing it with MD5 and
 * keeping the first four digest bytes.
 */
package cn.com.ixrarex.bailianmobile.libs.network;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 动态密钥：每个请求的 DES 密钥由它随 timeStamp 请求头送出的时间戳得出，服务端用同一时间戳得到同一密钥。
 */
public class DynamicKeyManager {

    /**
     * @param time 请求头 timeStamp 的值
     * @return 时间戳 MD5 的前 8 个十六进制字符
     */
    public static String getEncryptKey(String time) {
        try {
            // String.valueOf turns a null time into the text "null", so a null argument is hashed
            // rather than throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(time).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Four bytes at two hex digits each give the eight characters; the & 0xff makes each
            // byte an unsigned value from 0 to 255 before formatting.
            for (int i = 0; i < 4; i++) {
                sb.append(String.format("%02x", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
