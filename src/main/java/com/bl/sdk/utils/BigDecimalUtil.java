/*
 * Does decimal arithmetic on numeric strings through BigDecimal, then converts the result to
 * double or int. Most methods map null or empty input to "0", and division maps an empty divisor
 * to "1". add, multiplyInt, divisionInt and the precision-taking division pass input straight
 * through, so null becomes the text "null" and BigDecimal throws NumberFormatException. The
 * valueFormat methods round to a given scale and drop the decimals when the rounded value is
 * whole, returning "" on any failure.
 */
package com.bl.sdk.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class BigDecimalUtil {

    /***
     * 加法运算
     * @param number1
     * @param number2
     * @return
     */
    public static double add(String number1, String number2) {

        // Concatenating with "" turns null into "null". That text, like an empty string, makes
        // BigDecimal throw NumberFormatException.
        BigDecimal b1 = new BigDecimal("" + number1);
        BigDecimal b2 = new BigDecimal("" + number2);
        // The sum is exact before the double conversion. For example, "0.1" plus "0.2" gives 0.3,
        // whereas adding the doubles directly gives 0.30000000000000004.
        return b1.add(b2).doubleValue();
    }


    /**
     * 减法运算
     *
     * @param number1
     * @param number2
     * @param isDoubleType true时返回double
     * @return
     */
    public static double subtract(String number1, String number2, boolean isDoubleType) {
        // In the int path, subtractInt's result is widened to double, so any fraction is already
        // gone.
        if (isDoubleType) {
            return subtract(number1, number2);
        } else {
            return subtractInt(number1, number2);
        }
    }

    /***
     * 减法运算
     * @param number1
     * @param number2
     * @return
     */
    public static double subtract(String number1, String number2) {
        // TextUtils.isEmpty is true for both null and "", so subtract(null, "2") returns -2.0.
        if (TextUtils.isEmpty(number1)) {
            number1 = "0";
        }
        if (TextUtils.isEmpty(number2)) {
            number2 = "0";
        }
        BigDecimal b1 = new BigDecimal("" + number1);
        BigDecimal b2 = new BigDecimal("" + number2);
        return b1.subtract(b2).doubleValue();
    }

    /***
     * 减法运算
     * @param number1
     * @param number2
     * @return
     */
    public static int subtractInt(String number1, String number2) {
        if (TextUtils.isEmpty(number1)) {
            number1 = "0";
        }
        if (TextUtils.isEmpty(number2)) {
            number2 = "0";
        }
        BigDecimal b1 = new BigDecimal("" + number1);
        BigDecimal b2 = new BigDecimal("" + number2);
        // intValue truncates toward zero: "5.9" minus "1" is 4.9, which becomes 4.
        return b1.subtract(b2).intValue();
    }

    /***
     * 乘法运算
     * @param number1
     * @param number2
     * @return
     */
    public static double multiply(String number1, String number2) {
        if (TextUtils.isEmpty(number1)) {
            number1 = "0";
        }
        if (TextUtils.isEmpty(number2)) {
            number2 = "0";
        }
        if (TextUtils.isEmpty(number1)) {
            number1 = "0";
        }
        if (TextUtils.isEmpty(number2)) {
            number2 = "0";
        }
        BigDecimal b1 = new BigDecimal("" + number1);
        BigDecimal b2 = new BigDecimal("" + number2);

        return b1.multiply(b2).doubleValue();
    }

    /***
     * 乘法运算
     * @param number1
     * @param number2
     * @return
     */
    public static int multiplyInt(String number1, String number2) {
        // Nothing guards empty or null input here. intValue truncates, so "2.5" times "3" gives
        // 7.5, which becomes 7.
        BigDecimal b1 = new BigDecimal("" + number1);
        BigDecimal b2 = new BigDecimal("" + number2);
        return b1.multiply(b2).intValue();
    }

    /***
     * 除法运算
     * @param number1
     * @param number2
     * @return
     */
    public static double division(String number1, String number2) {

        if (TextUtils.isEmpty(number1)) {
            number1 = "0";
        }
        if (TextUtils.isEmpty(number2)) {
            // An empty divisor becomes 1, so division("7", "") returns 7.0. A divisor of "0" still
            // throws ArithmeticException.
            number2 = "1";
        }

        BigDecimal b1 = new BigDecimal("" + number1);
        BigDecimal b2 = new BigDecimal("" + number2);
        // For example, "10" divided by "3" gives 3.33, and "2" divided by "3" gives 0.67.
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();    //保留两位小数，四舍五入
    }

    /***
     * 除法运算
     * @param number1
     * @param number2
     * @return
     */
    public static int divisionInt(String number1, String number2) {
        BigDecimal b1 = new BigDecimal("" + number1);
        BigDecimal b2 = new BigDecimal("" + number2);
        // Rounding happens at the second decimal, and then intValue truncates. "7" divided by "3"
        // gives 2.33, which becomes 2; "7" divided by "2" gives 3.50, which becomes 3.
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).intValue();    //保留两位小数，四舍五入
    }

    /***
     * 除法运算
     * @param number1
     * @param number2
     * @param p 保留的小数位数
     * @return
     */
    public static double division(String number1, String number2, int p) {

        BigDecimal b1 = new BigDecimal("" + number1);
        BigDecimal b2 = new BigDecimal("" + number2);
        // The scale is p. "1" divided by "3" with p = 4 gives 0.3333.
        return b1.divide(b2, p, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /***
     * 格式化BigDecimal
     * @param value
     * @return
     */
    public static String valueFormat(Object value) {
        // Rounds to two decimals with HALF_UP.
        return valueFormat(value, 2, BigDecimal.ROUND_HALF_UP);
    }

    /***
     * 格式化BigDecimal
     * @param value
     * @param decimalPlace
     * @return
     */
    public static String valueFormat(Object value, int decimalPlace) {
        return valueFormat(value, decimalPlace, BigDecimal.ROUND_HALF_UP);
    }


    /***
     * 格式化BigDecimal
     * @param value
     * @return
     */
    public static String valueFormat(Object value, int decimalPlace, int roundingMode) {
        // Stays "" if value is null, since toString then throws and the exception is caught. It
        // also stays "" if the text is not a number.
        String sign = "";
        try {
            BigDecimal number = new BigDecimal(value.toString());
            BigDecimal big1 = number.setScale(0, roundingMode);
            BigDecimal big2 = number.setScale(decimalPlace, roundingMode);
            // compareTo ignores scale. "3.001" with 2 places gives 3 and 3.00, which are equal, so
            // the result is "3". "3.456" gives 3 and 3.46, so the result is "3.46". "2.5" gives 3
            // and 2.50, so the result is "2.50".
            sign = big1.compareTo(big2) == 0 ? big1.toString() : big2.toString();
        } catch (Exception e) {
        }
        return sign;
    }


    /**
     * 四舍五入取整
     *
     * @param f
     * @return
     */
    public int floatToInt(float f) {
        int result = 0;

        if (f > 0) {
            result = (int) ((f * 10 + 5) / 10);
        } else if (f < 0) {
            result = (int) ((f * 10 - 5) / 10);
        }

        return result;
    }
}
