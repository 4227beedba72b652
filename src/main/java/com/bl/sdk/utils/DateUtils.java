/*
 * Current time as epoch milliseconds, or formatted with a caller-given pattern.
 */
package com.bl.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateUtils {

    /**
     * 如 2017-06-01 12:30:45
     */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * 如 20170601123045，请求的时间戳
     */
    public static final String COMPLETE_FORMAT_FOUR = "yyyyMMddHHmmss";

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间按 format 格式化（设备时区）
     */
    public static String getCurrentTimeInString(String format) {
        // A new formatter on every call means no SimpleDateFormat instance is shared between
        // threads. Locale.CHINA fixes the digits and names.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }
}
