/*
 * Encrypts and decrypts UTF-8 text with DES in CBC mode and carries the ciphertext as Base64; both
 * directions build their cipher through createCipher, so the key and the vector always come from
 * the same derivation.
 */
package com.bl.sdk.utils.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 动态密钥的 DES 加解密：DES/CBC/PKCS5Padding，密钥取动态密钥（DynamicKeyManager）的前 8 个字节，
 * 向量与密钥相同；密文以 Base64 字符串传递。
 */
public class DES {

    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    public static String dynamicEncryptDES(String encryptString, String encryptKey) throws Exception {
        Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, encryptKey);
        // PKCS5 padding rounds up to whole 8-byte blocks: 5 plaintext bytes give 8 cipher bytes
        // (12 Base64 characters), and 16 bytes give 24.
        return Base64.encode(cipher.doFinal(encryptString.getBytes(StandardCharsets.UTF_8)));
    }

    public static String dynamicDecryptDES(String decryptString, String decryptKey) throws Exception {
        Cipher cipher = createCipher(Cipher.DECRYPT_MODE, decryptKey);
        return new String(cipher.doFinal(Base64.decode(decryptString)), StandardCharsets.UTF_8);
    }

    private static Cipher createCipher(int mode, String key) throws Exception {
        // The UTF-8 key bytes are cut or zero-padded to exactly 8, so key "abc" becomes its 3
        // bytes followed by 5 zero bytes; the same 8 bytes also serve as the IV.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, secretKey, new IvParameterSpec(keyBytes));
        return cipher;
    }
}
