/*
 * Single helper that tests a string for emptiness after trimming.
 */
package cn.com.ixrarex.bailianmobile.libs.util;

/**
 * 判空
 */
public class CheckUtils {

    /**
     * null、空串和只有空白的串都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
