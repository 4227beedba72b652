/*
 * Null-tolerant string checks for mobile numbers and blank values.
 */
package com.dorvenex.sdk.util;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class BLSStringUtil {

    /**
     * 大陆手机号：1开头，第二位3-9，共11位数字
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为手机号
     */
    public static boolean isMobileNO(String mobiles) {
        if (mobiles == null) {
            return false;
        }
        // matches needs the whole string to fit, so a leading +86 or a space fails.
        return MOBILE_PATTERN.matcher(mobiles).matches();
    }

    /**
     * 手机号模糊处理，保留前3位和后4位，中间4位以*代替，如 138****1234
     */
    public static String getFuzzyMobileNO(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Only length is checked: characters 4 to 7 become ****, e.g. 13812341234 gives
        // 138****1234, and a 12-character input keeps its last five.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 判断是否为空：null，或字符串内容（去掉首尾空白后）为空
     *
     * @return 为空时返回 true
     */
    public static boolean checkNull(Object obj) {
        // Works on any object through toString: a StringBuilder of spaces is blank, while the
        // number 0 is not.
        return obj == null || obj.toString().trim().length() == 0;
    }
}
