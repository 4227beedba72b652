/*
 * Static helpers that turn strings into Base64 text, hex MD5/SHA digests and hex AES ciphertext,
 * and back. String and byte conversions use UTF-8. Empty input is logged and returns null. Digest
 * and cipher failures are printed and end as null. The Context overloads and encryBase64 take
 * their key from getSecretKey, which hashes a shifted device id with genMD5Str. createKey then
 * fits any key text to 32 characters for the cipher.
 */
package com.bl.sdk.utils;

import android.content.Context;
import android.util.Base64;

import com.bl.sdk.base.BaseApplication;
import com.bl.sdk.log.Logger;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*
 * @Title:加解密的工具类
 * */
public class CryptoUtils {
    private static final String TAG = CryptoUtils.class.getSimpleName();

    private static final Charset CHAR_SET = Charset.forName("UTF-8");

    /**
     * ECB with PKCS5 padding takes no IV, so encrypt and decrypt need only the key, and the same
     * plaintext and key always give the same ciphertext.
     */
    private static final String AES_CIPHER_MODE = "AES/ECB/PKCS5Padding";// / 使用这种加密方式

    //将base64编码后的字符串返回
    public static String encodeBase64(String data) {
        String target64 = null;
        if (StringUtils.isEmpty(data)) {
            Logger.i(TAG, "编码数据为空。");
            return null;
        } else {
            // Base64.DEFAULT wraps the output into lines and ends it with a newline, and both are
            // kept in the result.
            byte dataBase64[] = Base64.encode(data.getBytes(CHAR_SET), Base64.DEFAULT);
            target64 = new String(dataBase64);
        }
        return target64;
    }

    //返回base64解码后的字符串
    public static String decodeBase64(String data) {
        String result = null;
        if (StringUtils.isEmpty(data)) {
            Logger.i(TAG, "解码数据为空。");
            return null;
        } else {
            byte dataByte[] = Base64.decode(data.getBytes(CHAR_SET), Base64.DEFAULT);
            // The bytes are decoded with the platform default charset, which on Android is UTF-8,
            // so this matches the encoder.
            result = new String(dataByte);
        }
        return result;
    }

    /**
     * 两位密钥长度 + 密钥 + base64编码后的数据
     */
    public static String encryBase64(String data) {
        String aesValue = null;
        if (StringUtils.isEmpty(data)) {
            Logger.i(TAG, "加密数据为空。");
            return null;
        } else {
            // The key text is copied into the output unchanged, so it must be non-null here.
            String random64 = getSecretKey(BaseApplication.getInstance().getApplicationContext());
            int random64Length = random64.getBytes(CHAR_SET).length;
            // The byte length is written as exactly two digits: 5 becomes "05" and 32 stays "32".
            // decryBase64 always reads two characters, so the format only holds key lengths below
            // 100.
            int len = String.valueOf(random64Length).length();
            String randomString = "";
            if (len == 1) {
                randomString += "0" + random64Length;
            } else {
                randomString += random64Length + "";
            }
            // Newlines are stripped so the payload is one line. Example: a 32-byte key and data
            // "hi" give "32" + key + "aGk=".
            String target64 = Base64.encodeToString(data.getBytes(CHAR_SET), Base64.DEFAULT).replace("\n", "");
            Logger.i("target64:" + target64);
            aesValue = randomString + random64 + target64;
        }
        return aesValue;
    }

    public static String decryBase64(String data) {
        String aesValue = null;
        if (StringUtils.isEmpty(data)) {
            Logger.i(TAG, "解密数据为空。");
            return null;
        } else {
            // This reverses encryBase64. The first two characters give the key length n, and
            // decoding starts at index n + 2, so a prefix of "32" starts it at 34. A non-digit
            // prefix or input that is too short throws instead of returning null.
            String randomLengthString = data.substring(0, 2);
            int randomLength = Integer.valueOf(randomLengthString);
            String target64 = data.substring(randomLength + 2);
            byte dataByte[] = Base64.decode(target64, Base64.DEFAULT);
            aesValue = new String(dataByte, CHAR_SET);
        }
        return aesValue;
    }

    /**
     * 生成data的MD5加密之后的摘要
     *
     * @param data ： 要加密的数据
     * @return ： 加密之后的摘要
     */

    public static String genMD5Str(String data) {
        String mdStr = null;
        if (StringUtils.isEmpty(data)) {
            Logger.i(TAG, "加密数据为空。");
            return null;
        } else {
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("MD5");
            } catch (Exception e) {
                e.printStackTrace();
                return mdStr;
            }
            byte byteArray[] = data.getBytes(CHAR_SET);
            // The MD5 digest of the UTF-8 bytes is turned into text by
            // StringUtils.bytesToHexString.
            byte md5Byte[] = md.digest(byteArray);
            mdStr = StringUtils.bytesToHexString(md5Byte);
        }
        return mdStr;
    }

    /**
     * 生成data的SHA加密之后的摘要
     *
     * @param data ： 要加密的数据
     * @return ： 加密之后的摘要
     */

    public static String genSHAStr(String data) {
        String shaStr = null;
        if (StringUtils.isEmpty(data)) {
            Logger.i(TAG, "加密数据为空。");
            return null;
        } else {
            MessageDigest md = null;
            try {
                // In the standard Java providers the name "SHA" selects SHA-1.
                md = MessageDigest.getInstance("SHA");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return shaStr;
            }
            byte byteArray[] = data.getBytes(CHAR_SET);
            byte shaByte[] = md.digest(byteArray);
            shaStr = StringUtils.bytesToHexString(shaByte);
        }
        return shaStr;
    }

    /**
     * Works like genSHAStr(String) but takes any MessageDigest algorithm name, such as "SHA-256".
     * An unknown name returns null.
     */
    public static String genSHAStr(String data, String mode) {
        String shaStr = null;
        if (StringUtils.isEmpty(data)) {
            Logger.i(TAG, "加密数据为空。");
            return null;
        } else {
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance(mode);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return shaStr;
            }
            byte byteArray[] = data.getBytes(CHAR_SET);
            byte shaByte[] = md.digest(byteArray);
            shaStr = StringUtils.bytesToHexString(shaByte);
        }
        return shaStr;
    }

    public static String encryAES(String value, String key) {
        byte[] b = null;
        try {
            b = value.getBytes(CHAR_SET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The ciphertext is hex-encoded, and decryAES(String, String) expects exactly this form.
        return StringUtils.bytesToHexString(encryAES(b, key));
    }

    public static byte[] encryAES(byte[] value, String key) {
        byte[] result = null;

        try {
            SecretKeySpec ks = createKey(key);
            Cipher cipher = Cipher.getInstance(AES_CIPHER_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, ks);
            result = cipher.doFinal(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String decryAES(String value, String key) {
        byte[] b = null;
        try {
            b = StringUtils.hexStringToBytes(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure in hex parsing or decryption leaves b null, and that is returned as ""
        // rather than null.
        b = decryAES(b, key);
        return b == null ? "" : new String(b, CHAR_SET);
    }

    /**
     * Fits any key text to 32 characters. Null becomes "", shorter text is padded on the right
     * with '0', and longer text is cut. For example, "abc" gets 29 zeros added. ASCII text gives
     * 32 bytes, which is an AES-256 key. Multi-byte characters change the byte length, the cipher
     * then rejects the key, and the callers return null.
     */
    private static SecretKeySpec createKey(String key) {
        if (key == null) {
            key = "";
        }
        StringBuffer sb = new StringBuffer(32);
        sb.append(key);
        while (sb.length() < 32) {
            sb.append("0");
        }
        if (sb.length() > 32) {
            sb.setLength(32);
        }
        byte[] data = null;
        data = sb.toString().getBytes(CHAR_SET);
        return new SecretKeySpec(data, "AES");
    }

    public static byte[] decryAES(byte[] value, String key) {
        byte[] result = null;

        try {
            SecretKeySpec ks = createKey(key);
            Cipher cipher = Cipher.getInstance(AES_CIPHER_MODE);
            cipher.init(Cipher.DECRYPT_MODE, ks);
            result = cipher.doFinal(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String encryAES(String value, Context context) {
        String key = getSecretKey(context);
        // The key comes from the device id, so decryAES(String, Context) must see the same id to
        // rebuild it.
        return encryAES(value, key);
    }

    public static String decryAES(String value, Context context) {
        String key = getSecretKey(context);
        return decryAES(value, key);
    }

    private static String getSecretKey(Context context) {
        String phoneIdString = PhoneUtils.getDeviceId(context);
        String secreString = "";
        if (phoneIdString != null) {
            // The id must parse as a decimal long, or NumberFormatException is thrown. The value
            // is shifted left two bits and written in hex: id 10 becomes 40, which is "28".
            long phoneID = Long.parseLong(phoneIdString);
            phoneID <<= 2;
            secreString = Long.toHexString(phoneID);
        }
        // With no device id the hashed text is empty, so genMD5Str returns null and that null
        // becomes the key.
        secreString = genMD5Str(secreString);
        return secreString;
    }
}
