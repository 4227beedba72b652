/*
 * Computes MD5 digests as lowercase hex; encrypt UTF-8-encodes the text, which must not be null,
 * and delegates to getMessageDigest, whose 16-byte digest always becomes 32 characters.
 */
package com.bl.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为小写十六进制字符串
 */
public class MD5 {

    public static String encrypt(String plainText) {
        return getMessageDigest(plainText.getBytes(StandardCharsets.UTF_8));
    }

    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking after the shift removes sign extension: byte 0xAB is -85, shifts to -6,
                // and & 0x0f leaves 10, written as 'a'.
                sb.append(Character.forDigit((b >> 4) & 0x0f, 16));
                sb.append(Character.forDigit(b & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
