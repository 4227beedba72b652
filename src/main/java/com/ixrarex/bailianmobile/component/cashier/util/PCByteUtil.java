/*
 * Holds the card-PIN message key and renders byte arrays as lowercase hex text; the two helpers do
 * not depend on each other.
 */
package com.ixrarex.bailianmobile.component.cashier.util;

import java.nio.charset.StandardCharsets;

/**
 * 字节工具类
 */
public class PCByteUtil {

    /**
     * 卡密报文加密密钥（16字节）
     */
    private static final String CARD_PIN_KEY = "YOUR_CARDPIN_KEY";

    /**
     * 字节数组转十六进制字符串（小写）
     */
    public static String byte2hex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Each byte gives two digits, high nibble first. The 0x0f mask drops sign extension,
            // so byte -1 becomes "ff" and not a negative digit.
            sb.append(Character.forDigit((b >> 4) & 0x0f, 16));
            sb.append(Character.forDigit(b & 0x0f, 16));
        }
        return sb.toString();
    }

    /**
     * 卡密报文加密用的密钥
     */
    public static byte[] getKey() {
        // The key is the UTF-8 encoding of the constant, so the constant's byte length sets the
        // key length.
        return CARD_PIN_KEY.getBytes(StandardCharsets.UTF_8);
    }
}
