package com.dorvenex.sdk.util.crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：没有向量时用 AES/ECB/PKCS5Padding，有向量时用 AES/CBC/PKCS5Padding
 * （向量为 iv 的 UTF-8 字节，16个字节）；密文以 Base64 字符串传递，出错时返回 null
 */
public class AESUtils {

    /**
     * 加密
     *
     * @param key  AES 密钥（16/24/32个字节）
     * @param iv   向量，可为 null
     * @param text 明文（UTF-8）
     * @return Base64 密文
     */
    public static String encrypt(byte[] key, String iv, String text) {
        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, key, iv);
            return Base64.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     * @param key  AES 密钥（16/24/32个字节）
     * @param iv   向量，可为 null
     * @param text Base64 密文
     * @return 明文
     */
    public static String decrypt(byte[] key, String iv, String text) {
        try {
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Cipher createCipher(int mode, byte[] key, String iv) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher;
        if (iv == null) {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, keySpec);
        } else {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, keySpec, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        }
        return cipher;
    }
}
