/*
 * Builds a 16-byte key whose first 8 bytes are random and whose last 8 are copied from the token's
 * default-charset bytes, and returns it Base64-encoded.
 */
package com.dorvenex.sdk.util.crypto.tool;

import com.dorvenex.sdk.util.crypto.Base64;

import java.security.SecureRandom;

/**
 * 生成AES密钥
 */
public class AESKeyGenerator {
    /**
     * 通过会员token生成一个密钥：8字节随机数加上token的前8字节
     *
     * @param memberToken 会员token
     */
    public static String
    generateKey(String memberToken) {
        if (memberToken == null) throw new IllegalArgumentException("memberToken is null");
        byte[] session = memberToken.getBytes();
        if (session.length<8 ) throw new IllegalArgumentException("memberToken is less than 16 bytes");

        byte[] key = new byte[16];
        SecureRandom secureRandom = new SecureRandom();
        for (int i = 0; i < 8; i++) {
            // nextInt(128) keeps each random byte in 0..127, so it never turns negative on the
            // byte cast.
            key[i] = Integer.valueOf(secureRandom.nextInt(128)).byteValue();
            key[i + 8] = session[i];
        }


        //need Base64
        return Base64.encode(key);
    }


}
