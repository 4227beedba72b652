// Stand-in for org.apache.cordova.utils.DES (a custom helper shipped beside Cordova, in no Maven artifact):
// DES/CBC/PKCS5Padding through the JDK's javax.crypto, key and IV from the key's first 8 UTF-8 bytes
// (the same scheme as the app's own com.dorvenex.sdk.util.crypto.DES), cipher text as Base64 text.
package org.apache.cordova.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DES {

    /** UTF-8 plain text in, Base64 cipher text out. */
    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, encryptKey).doFinal(encryptString.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(data);
    }

    /** Base64 cipher text in (line breaks allowed), UTF-8 plain text out. */
    public static String decryptDES(String decryptString, String decryptKey) throws Exception {
        byte[] data = cipher(Cipher.DECRYPT_MODE, decryptKey).doFinal(Base64.getMimeDecoder().decode(decryptString));
        return new String(data, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                new IvParameterSpec(keyBytes));
        return cipher;
    }
}
