package com.dorvenex.sdk.util.crypto;

/**
 * Base64 编解码（标准字母表，带 = 补位，编码结果不换行；解码时忽略换行）
 */
public class Base64 {

    /**
     * 把字节数组编码为 Base64 字符串
     */
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * 把 Base64 字符串解码为字节数组
     */
    public static byte[] decode(String str) {
        return java.util.Base64.getMimeDecoder().decode(str);
    }
}
