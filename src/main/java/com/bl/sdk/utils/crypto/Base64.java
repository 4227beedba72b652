/*
 * Wraps java.util.Base64: encode uses the basic encoder with no line breaks, while decode uses the
 * MIME decoder, which ignores line separators and other characters outside the alphabet.
 */
package com.bl.sdk.utils.crypto;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编解码（标准字母表，不换行）
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String str) {
        return java.util.Base64.getMimeDecoder().decode(str.getBytes(StandardCharsets.US_ASCII));
    }
}
