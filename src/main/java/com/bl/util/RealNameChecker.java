/*
 * Accepts a name only if it is non-null, has 2 to 6 characters, and every character lies in the
 * range U+4E00 to U+9FFF.
 */
package com.bl.util;

public class RealNameChecker {
    private static String chineseReg = "^[\\u4E00-\\u9FFF]+$";
    public static boolean isRealNameLegal(String realName) {
        //输入空或长度不符都返回false
        if (realName == null || ((realName.length() < 2) || (realName.length() > 6))) {
            return false;
        }
        if (!realName.matches(chineseReg)) {
            return false;
        }
        return true;
    }
}
