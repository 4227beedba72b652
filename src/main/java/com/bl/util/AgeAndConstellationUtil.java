/*
 * Parses a birthday string into year, month and day. From those it derives an age in whole years
 * against a current date the caller supplies, or a zodiac sign from a month-to-sign offset plus a
 * per-month cusp day. Two lookups map between sign names and their 1-based codes. Input that
 * cannot be parsed gives 0 or an empty string rather than an exception.
 */
package com.bl.util;

/**
 * 由生日推算年龄和星座。生日写作 "yyyy-M-d"（月、日可带前导0，如 "1996-2-7" 或 "1996-02-07"）。
 * 星座编号与服务端 constellationId 对应：1 白羊座 … 12 双鱼座。
 */
public class AgeAndConstellationUtil {

    private static final String[] CONSTELLATIONS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    /**
     * 每个月中星座交替的日子（1月起）：当天及以后属于下一个星座。
     */
    private static final int[] CUSP_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * 周岁。当前月 currentMonth 按 Calendar.MONTH 传入，从 0 起（1月为0）。生日还没到的年份减一岁。
     */
    public static int getAgeByBirthday(int currentYear, int currentMonth, int currentDay, String birthday) {
        int[] ymd = parseBirthday(birthday);
        if (ymd == null) {
            return 0;
        }
        int age = currentYear - ymd[0];
        // Shifts the 0-based Calendar month to 1-based so it can be compared with the parsed
        // month. E.g. current month index 1, day 6, against a birthday in month 2 on day 7: the
        // months are equal and 6 < 7, so one year is taken off.
        int month = currentMonth + 1;
        if (month < ymd[1] || (month == ymd[1] && currentDay < ymd[2])) {
            age--;
        }
        // A birthday after the current date would give a negative age, so the result is clamped to
        // 0.
        return Math.max(age, 0);
    }

    /**
     * 星座名称；生日无法解析时为 ""。
     */
    public static String getConstellations(String birthday) {
        int[] ymd = parseBirthday(birthday);
        if (ymd == null) {
            return "";
        }
        int month = ymd[1];
        int day = ymd[2];
        // 摩羯座(index 9)起于 12月22日，1月 cusp 之前仍是摩羯座
        int index = (month + 8) % 12;
        if (day >= CUSP_DAYS[month - 1]) {
            index = (index + 1) % 12;
        }
        return CONSTELLATIONS[index];
    }

    /**
     * 星座名称对应的编号（"1"~"12"），不认识的名称为 ""。
     */
    public static String getConstellationCode(String constellation) {
        for (int i = 0; i < CONSTELLATIONS.length; i++) {
            if (CONSTELLATIONS[i].equals(constellation)) {
                return String.valueOf(i + 1);
            }
        }
        return "";
    }

    /**
     * 编号对应的星座名称，不认识的编号为 ""。
     */
    public static String getConstellationString(String constellationId) {
        try {
            int id = Integer.parseInt(constellationId);
            // A null id also ends up in the catch, because parseInt throws NumberFormatException
            // for null.
            return id >= 1 && id <= CONSTELLATIONS.length ? CONSTELLATIONS[id - 1] : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static int[] parseBirthday(String birthday) {
        if (birthday == null) {
            return null;
        }
        // Separators may be a dash, slash, dot or whitespace. Any parts beyond the third, such as
        // a time after a space, are ignored.
        String[] parts = birthday.trim().split("[-/.\\s]");
        if (parts.length < 3) {
            return null;
        }
        try {
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            return month >= 1 && month <= 12 && day >= 1 && day <= 31 ? new int[]{year, month, day} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
