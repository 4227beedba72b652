/*
 * Converts hex strings to bytes, runs them through AESUtil in ECB mode and returns the result as
 * upper-case hex. encryptDataByAES and decryptDataByAES use PKCS5 padding, and the one-argument
 * forms use the class key. decryptAES takes raw bytes and its own key and decrypts with no
 * padding. parseData then strips the padding only when the caller asks for it. No state is kept
 * between calls.
 */
package com.bl.sdk.utils.aes;

public class DatagramUtil {
    /**
     * 本工程中使用的SK
     */
    private static final String secretKey = "YOUR_AES_KEY_HEX";
    /**
     * Used only by decryptAES. With no padding, the input must already be a whole number of
     * 16-byte blocks, and parseData removes any padding afterwards.
     */
    private static final String AES_CIPHER_ALGORITHM = "AES/ECB/NoPadding";
    private static final String cipherAlgorithm = "AES/ECB/PKCS5Padding";

    /**
     * AES  加密
     *
     * @param str 16进制数据
     * @return 加密后的16进制字符串
     */
    public static String encryptDataByAES(String str) throws Exception {
        return encryptDataByAES(str, secretKey);
    }

    /**
     * 通过myKey 加密字符
     *
     * @param str   16进制数据
     * @param myKey 16进制秘钥
     * @return 加密后的16进制字符串
     */
    public static String encryptDataByAES(String str, String myKey) throws Exception {
        // 基于AES算法的加密和解密 （ECB 模式）
        String resultHexStr = null;
        // A null input returns null before hex2byte is reached.
        if (str == null) {
            return null;
        } else {
            // 1. 16机制转化为byte数组
            byte[] data = ByteUtil.hex2byte(str);
            byte[] keyBytes = ByteUtil.hex2byte(myKey);
            // 2. byte数组加密
            byte[] resultBytes = AESUtil.encrypt(data, keyBytes, cipherAlgorithm);
            // 3. 转化为string
            String encryptData = ByteUtil.byte2hex(resultBytes);
            // Upper-cased so the result has one case whatever byte2hex emits. decryptDataByAES
            // does the same.
            resultHexStr = encryptData.toUpperCase();
            return resultHexStr;
        }
    }

    /**
     * AES  解密
     *
     * @param str 16进制数据
     * @return 解密后的16进制字符串
     */
    public static String decryptDataByAES(String str) throws Exception {
        String resultHexStr = null;
        if (str == null) {
            return null;
        } else {
            // 1. 16机制转化为byte数组
            byte[] data = ByteUtil.hex2byte(str);
            // Decryption always uses the class key, since there is no overload that takes a key.
            // Hex made by encryptDataByAES with another key cannot be reversed here.
            byte[] keyBytes = ByteUtil.hex2byte(secretKey);
            // 2. byte数组解密
            byte[] resultBytes = AESUtil.decrypt(data, keyBytes, cipherAlgorithm);
            // 3. 转化为string
            String decryptData = ByteUtil.byte2hex(resultBytes);
            resultHexStr = decryptData.toUpperCase();
            return resultHexStr;
        }
    }


    /**
     * AES 解密 ECB/NoPadding
     *
     * @param str         解密数据
     * @param key         秘钥
     * @param padPattern  填充方式
     * @param Padcharacter 填充字符
     * @param padType     填充类型
     * @return 解密后的16进制字符串
     * @throws Exception
     */
    public static String decryptAES(byte[] str, byte[] key, String padPattern, String Padcharacter, String padType) throws Exception {
        String resultHexStr = null;
        //  秘钥
        byte[] mykey = key;
        // 解密
        byte[] resultBytes = AESUtil.decrypt(str, mykey, AES_CIPHER_ALGORITHM);
        // 解析
        byte[] resultBytes2 = parseData(resultBytes, padPattern, padType);
        // 3. 转化为string
        String encryptData = ByteUtil.byte2hex(resultBytes2);
        resultHexStr = encryptData.toUpperCase();
        return resultHexStr;
    }

    public static byte[] parseData(byte[] resultBytes, String padPattern, String padType) {
        // Padding is stripped only when both flags are the string "1". Any other combination,
        // including null, returns the decrypted bytes unchanged.
        if ("1".equals(padPattern) && "1".equals(padType)) {
            // 获取数组的长度
            int length = resultBytes.length;
            // 取得最后一个数
            int last = resultBytes[length - 1];
            byte[] newResult = new byte[length - last];
            System.arraycopy(resultBytes, 0, newResult, 0, length - last);
            resultBytes = newResult;
            return resultBytes;
        } else {
            return resultBytes;
        }
    }
}
