/*
 * Encrypts a string with AES-CBC and returns the ciphertext as Base64 with no line breaks.
 */
package cn.com.ixrarex.bailianmobile.network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 会员卡、积分卡字段加密：AES/CBC/PKCS5Padding，密钥与向量各取前16字节（不足补0），结果为 Base64
 */
public class PCAESUtil {

    public static String encrypt(String key, String data, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Both the key and the IV become exactly 16 bytes, so this is always AES-128.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(to16(key), "AES"), new IvParameterSpec(to16(iv)));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the whole output on one line, with no newline every 76 characters.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static byte[] to16(String s) {
        // Counts UTF-8 bytes, not characters. "abc" becomes 3 bytes followed by 13 zero bytes, and
        // a 20-byte string is cut down to its first 16 bytes.
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 16);
    }
}
