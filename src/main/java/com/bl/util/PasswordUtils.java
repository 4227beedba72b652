/*
 * Derives a hashed pay password by splicing a 6-character password into a 15-character member ID
 * and passing the result to MD5Utils.encrypt, and separately checks login-password strength with
 * one regular expression.
 */
package com.bl.util;

import androidx.annotation.NonNull;

import com.dorvenex.sdk.util.crypto.MD5Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Generate 'pay' password by member ID
 *
 */

public class PasswordUtils {
    public static String generatePayPassword(@NonNull String memberId, @NonNull String password){
        if(memberId == null || password == null){
            throw new IllegalArgumentException("Null input to generate pay password");
        }
        // Lengths must be exactly 15 and 6; anything else throws before any hashing happens.
        if( memberId.length() != 15 || password.length() != 6 ){
            throw new IllegalArgumentException("Illegal format of memberId or pay password");
        }
        StringBuilder sb = new StringBuilder(memberId.length() + password.length() );
        // The password goes after the first 7 member-ID characters: ID "ABCDEFGHIJKLMNO" with
        // "123456" gives "ABCDEFG123456HIJKLMNO", 21 characters, matching the builder's capacity.
        sb.append(memberId.substring(0, 7))
                .append(password)
                .append(memberId.substring(7));
        return MD5Utils.encrypt(sb.toString());
    }

    public static boolean isValidPassword(String password){
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![^A-Za-z0-9]+$)[^\\uFF00-\\uFFFF\\u4e00-\\u9fa5]{8,20}$";
        // 8至20位，不能全为数字、全为字母或全为符号，不含全角字符和汉字
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }
}
