/*
 * Validates Chinese resident ID numbers in a fixed order: length and format, then province prefix,
 * then birth date, then (18-digit only) the check character. Any failure returns false
 * immediately. Lowercase x is accepted because input is upper-cased first.
 */
package com.bl.util;

import java.util.Calendar;

/**
 * 居民身份证号码校验：18位（17位数字加校验位，校验位为数字或X）或旧版15位纯数字；
 * 前两位须是省级行政区代码，出生日期须是不晚于今天的真实日期，18位号码的校验位按
 * ISO 7064 MOD 11-2 计算。
 */
public class IdCardNumberChecker {

    /**
     * One weight per each of the first 17 digits; used only by checkCode.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11, e.g. a remainder of 2 gives 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * Comma-delimited on both sides so lookup matches whole two-digit codes only.
     */
    private static final String PROVINCE_CODES =
            ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,";

    public static boolean isIdCardNumberLegal(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        // Upper-casing lets a trailing lowercase x pass the regex and compare equal to 'X'.
        String id = idNumber.toUpperCase();
        String birth;
        if (id.length() == 18) {
            if (!id.matches("\\d{17}[\\dX]")) {
                return false;
            }
            birth = id.substring(6, 14);
        } else if (id.length() == 15) {
            if (!id.matches("\\d{15}")) {
                return false;
            }
            // Old 15-digit numbers carry a two-digit year, e.g. "800101" becomes "19800101".
            birth = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        // Wrapping in commas means "11" matches ",11," while a code such as "10" does not appear.
        if (!PROVINCE_CODES.contains("," + id.substring(0, 2) + ",")) {
            return false;
        }
        if (!isBirthDateLegal(birth)) {
            return false;
        }
        // 15-digit numbers have no check character, so they pass once province and date pass.
        return id.length() == 15 || id.charAt(17) == checkCode(id);
    }

    /**
     * 前17位与权重相乘求和，和对 11 取余得到校验位。
     */
    private static char checkCode(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Safe only after the regex check, which guarantees the first 17 characters are ASCII
            // digits.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    /**
     * yyyyMMdd 须是真实日期（不接受 2月30日 之类），年份不早于1900，且不晚于今天。
     */
    private static boolean isBirthDateLegal(String yyyyMMdd) {
        // parseInt cannot fail here because the caller has already required digits.
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        // Clearing drops the current time fields, so the birth moment is midnight.
        birth.clear();
        birth.set(year, month - 1, 1);
        // The month's actual length rejects dates like February 30.
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        // A midnight birth date today is not after now, so today is accepted.
        return !birth.after(Calendar.getInstance());
    }
}
