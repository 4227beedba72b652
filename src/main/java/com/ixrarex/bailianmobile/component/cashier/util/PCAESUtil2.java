/*
 * Encrypts or decrypts a whole byte array in one call with AES, using the caller's transformation
 * string. Each call builds and initialises a fresh Cipher, so the two methods share no state.
 */
package com.ixrarex.bailianmobile.component.cashier.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：按给定的算法串（如 AES/ECB/NoPadding）处理字节数组
 */
public class PCAESUtil2 {

    public static byte[] encrypt(byte[] data, byte[] key, String cipherAlgorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(cipherAlgorithm);
        // The key bytes are used as given, so their length decides the AES key size. With a
        // NoPadding transformation, data must already be a whole number of 16-byte blocks, or
        // doFinal throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, byte[] key, String cipherAlgorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(cipherAlgorithm);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
