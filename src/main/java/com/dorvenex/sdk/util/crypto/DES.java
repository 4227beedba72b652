package com.dorvenex.sdk.util.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加解密：DES/CBC/PKCS5Padding，密钥取 key 的前8个字节，向量与密钥相同；
 * 密文以 Base64 字符串传递
 */
public class DES {

    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    /**
     * 加密
     *
     * @param encryptString 明文（UTF-8）
     * @param encryptKey    密钥，至少8个字节
     * @return Base64 密文
     */
    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, encryptKey);
        byte[] encryptedData = cipher.doFinal(encryptString.getBytes(StandardCharsets.UTF_8));
        return Base64.encode(encryptedData);
    }

    /**
     * 解密
     *
     * @param decryptString Base64 密文
     * @param decryptKey    密钥，至少8个字节
     * @return 明文
     */
    public static String decryptDES(String decryptString, String decryptKey) throws Exception {
        Cipher cipher = createCipher(Cipher.DECRYPT_MODE, decryptKey);
        byte[] decryptedData = cipher.doFinal(Base64.decode(decryptString));
        return new String(decryptedData, StandardCharsets.UTF_8);
    }

    private static Cipher createCipher(int mode, String key) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, secretKey, new IvParameterSpec(keyBytes));
        return cipher;
    }
}
