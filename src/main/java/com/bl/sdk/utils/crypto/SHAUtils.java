/*
 * Hashes a string with SHA-256 or SHA-1 and returns the digest as lower-case hex, two characters
 * per byte. That gives 64 characters for SHA-256 and 40 for SHA-1.
 */
package com.bl.sdk.utils.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHAUtils {

    public static String encryptSHA256(String plainText) {
        String outputString = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // getBytes() uses the platform default charset, so non-ASCII text can hash differently
            // under different defaults. A null argument throws here.
            byte[] hash = digest.digest(plainText.getBytes());

            StringBuilder outByteString = new StringBuilder();
            for (byte b : hash) {
                // %02x keeps leading zeros and prints a negative byte such as -1 as ff.
                outByteString.append(String.format("%02x", b));
            }
            outputString = outByteString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null only when the runtime lacks the algorithm.
        return outputString;
    }


    public static String encryptSHA1(String plainText) {
        String outputString = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(plainText.getBytes());

            StringBuilder outByteString = new StringBuilder();
            for (byte b : hash) {
                outByteString.append(String.format("%02x", b));
            }
            outputString = outByteString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return outputString;
    }

}
