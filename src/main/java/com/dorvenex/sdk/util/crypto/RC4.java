/*
 * Applies the RC4 keystream to a string by XORing each char with one keystream value; because XOR
 * undoes itself, the same call both encrypts and decrypts.
 */
package com.dorvenex.sdk.util.crypto;

public class RC4 {
    /**
     * 对字符串数据通过 RC4 加解密
     */
    public static String rc4(String data, String key) {
        int[] iS = new int[256];
        byte[] iK = new byte[256];
        for (short i = 0; i < 256; i++)
            iS[i] = i; // 初始化S盒
        for (short i = 0; i < 256; i++)
            iK[i] = (byte) key.charAt(i % key.length()); // 初始化T盒

        short j = 0;
        for (int i = 0; i < 255; i++) {
            j = (short) ((j + iS[i] + iK[i]) % 256);

            int tmp = iS[i];
            iS[i] = iS[j];
            iS[j] = tmp;
        }
        char[] iInputChar = data.toCharArray();
        char[] iOutputChar = new char[iInputChar.length];
        short x = 0;
        j = 0;

        for (int i = 0; i < iInputChar.length; i++) {
            x = (short) ((x + 1) % 256);
            j = (short) ((j + iS[x]) % 256);
            int tmp = iS[x];
            iS[x] = iS[j];
            iS[j] = tmp;
            int t = (iS[x] + (iS[j] % 256)) % 256;
            int iY = iS[t];
            char iCY = (char) iY;
            iOutputChar[i] = (char) (iInputChar[i] ^ iCY);
        }
        return new String(iOutputChar);
    }

}
