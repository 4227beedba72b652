/*
 * Null-tolerant string checks and a hex round trip, where bytesToHexString writes two lowercase
 * digits per byte and hexStringToBytes reads them back in pairs.
 */
package com.bl.sdk.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 与空串为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null，或其文字为空、只有空白或为 "null"，都算空
     */
    public static boolean checkNull(Object obj) {
        if (obj == null) {
            return true;
        }
        // The check runs on any object's toString, so " NULL " and an object that prints as null
        // both count as empty.
        String str = obj.toString().trim();
        return str.length() == 0 || "null".equalsIgnoreCase(str);
    }

    /**
     * 字节转小写十六进制串，null 或空数组得到 null
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(src.length * 2);
        for (byte b : src) {
            sb.append(Character.forDigit((b >> 4) & 0x0f, 16));
            sb.append(Character.forDigit(b & 0x0f, 16));
        }
        return sb.toString();
    }

    /**
     * 十六进制串（大小写均可）转字节，null 或空串得到 null
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (isEmpty(hexString)) {
            return null;
        }
        // Pairs are read from the left and an odd trailing digit is dropped: "abc" gives one byte,
        // 0xab; a pair that is not hex throws NumberFormatException.
        int length = hexString.length() / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            // parseInt yields 0..255 and the cast wraps, so "ff" becomes -1.
            d[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
        }
        return d;
    }
}
