package com.dorvenex.sdk.util.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA 摘要，结果为小写十六进制字符串（open API 签名、消息签名）
 */
public class SHAUtils {

    public static String encryptSHA256(String plainText) {
        return digest("SHA-256", plainText);
    }

    public static String encryptSHA1(String plainText) {
        return digest("SHA-1", plainText);
    }

    private static String digest(String algorithm, String plainText) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            return HexString.bytesToHexString(digest.digest(plainText.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
