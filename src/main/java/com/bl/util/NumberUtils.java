/*
 * Formats numbers for display: groups long digit strings with a separator, and shortens large
 * counts into units of ten thousand.
 */
package com.bl.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字显示工具。
 */
public class NumberUtils {

    /**
     * 分组方式：每4位一组，用于付款码、交易单号等长数字串。
     */
    public static final int GROUP_BY_FOUR = 1;

    /**
     * 按 type 给 src 插入分隔符 separator，如 addStr("1234567890", " ", GROUP_BY_FOUR) 得 "1234 5678 90"。
     * src 为空时返回 ""，不认识的 type 原样返回。
     */
    public static String addStr(String src, String separator, int type) {
        if (src == null) {
            return "";
        }
        if (type != GROUP_BY_FOUR) {
            return src;
        }
        // The separator goes only between groups, never at the start or end, e.g. "12345678" gives
        // "1234 5678".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < src.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(separator);
            }
            sb.append(src.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 关注数等计数：不足一万原样显示，一万及以上以"万"为单位保留一位小数（去掉末尾的 .0），如 12345 得 "1.2万"。
     */
    public static String changeUnit(int count) {
        // Negative counts also fall here and are shown as is.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Rounds down to one decimal, so 19999 gives 1.9, not 2.0.
        BigDecimal wan = new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        // Stripping zeros turns 10000's "1.0" into "1", giving "1万".
        return wan.stripTrailingZeros().toPlainString() + "万";
    }
}
