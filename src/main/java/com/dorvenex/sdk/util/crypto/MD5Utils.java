package com.dorvenex.sdk.util.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，用于登录密码、支付密码
 */
public class MD5Utils {

    /**
     * 对字符串（UTF-8）取 MD5，返回32位小写十六进制字符串
     */
    public static String encrypt(String plainText) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return HexString.bytesToHexString(digest.digest(plainText.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
