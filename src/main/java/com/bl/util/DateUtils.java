/*
 * Turns server time values into display text. A shared parse accepts millisecond digit strings or
 * two text layouts, and the display methods compare the parsed instant with the current time,
 * counting calendar days through daysBetween. When parsing fails, the methods fall back to the raw
 * text, except getTimeStr, which throws. Every call formats with a new SimpleDateFormat in
 * Locale.CHINA.
 */
package com.bl.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示工具。服务端的时间有两种写法：毫秒时间戳的数字串，或 "yyyy-MM-dd HH:mm:ss" 文本；
 * IM 消息的时间戳是秒。
 */
public class DateUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 毫秒时间戳按 pattern 格式化；空值给 ""，不是数字的文本原样返回。
     */
    public static String longToString(String time, String pattern) {
        if (time == null || time.trim().isEmpty()) {
            return "";
        }
        try {
            // Only the trimmed string is parsed, but non-numeric input is returned untrimmed.
            return format(new Date(Long.parseLong(time.trim())), pattern);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * 日期，如 "2020.01.05"。时间无法解析时抛 IllegalArgumentException，由调用方决定隐藏或提示。
     */
    public static String getTimeStr(String time) {
        Date date = parse(time);
        if (date == null) {
            throw new IllegalArgumentException("unparseable time: " + time);
        }
        return format(date, "yyyy.MM.dd");
    }

    /**
     * 支付记录的日期 "yyyyMMdd" 和时间 "HHmmss" 拼成 "yyyy-MM-dd HH:mm:ss"；长度不符的部分原样保留。
     */
    public static String dateTimeSplit(String date, String time) {
        String d = date == null ? "" : date;
        String t = time == null ? "" : time;
        if (d.length() == 8) {
            d = d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6);
        }
        if (t.length() == 6) {
            t = t.substring(0, 2) + ":" + t.substring(2, 4) + ":" + t.substring(4);
        }
        // Eight date characters become 4-2-2 with dashes and six time characters become 2:2:2 with
        // colons. trim drops the joining space when either part is empty, and two nulls give "".
        return (d + " " + t).trim();
    }

    /**
     * 聊天时间，参数是 IM 的秒级时间戳（超过 1e11 的值按毫秒算，因为那已是五千年后的秒数）。
     */
    public static String getChatTimeStr(long timestamp) {
        // E.g. 1,600,000,000 is below 1e11 and is multiplied by 1000, while 1,600,000,000,000 is
        // already in milliseconds and is used as is.
        long millis = timestamp > 100000000000L ? timestamp : timestamp * 1000;
        return chatTime(new Date(millis));
    }

    /**
     * 聊天式时间，参数是服务端的时间文本或毫秒串；无法解析时原样返回。
     */
    public static String getChatTimeStrByDate(String time) {
        Date date = parse(time);
        return date == null ? (time == null ? "" : time) : chatTime(date);
    }

    /**
     * 动态发布时间：刚刚、N分钟前、N小时前、昨天、本年内 "MM-dd"、更早 "yyyy-MM-dd"。
     */
    public static String getFeedTimeStr(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A future time gives a negative difference, which also lands here.
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Minutes are floored: 119 seconds shows as 1分钟前.
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // After the first hour the calendar-day difference decides. E.g. a post from 22:00 seen at
        // 01:00 is three hours old, but dayDiff is 1, so it shows 昨天.
        int dayDiff = daysBetween(then, now);
        if (dayDiff == 0) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        if (dayDiff == 1) {
            return "昨天";
        }
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format(date, "MM-dd");
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * 今天 "HH:mm"，昨天 "昨天 HH:mm"，一周内 "星期X HH:mm"，本年内 "M月d日 HH:mm"，更早带年份。
     */
    private static String chatTime(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        int dayDiff = daysBetween(then, now);
        String hm = format(date, "HH:mm");
        // A zero or negative day difference, including any future time, shows only the clock time.
        if (dayDiff <= 0) {
            return hm;
        }
        if (dayDiff == 1) {
            return "昨天 " + hm;
        }
        if (dayDiff < 7) {
            // DAY_OF_WEEK starts at 1 for Sunday, hence the minus one when indexing WEEK_DAYS.
            return WEEK_DAYS[then.get(Calendar.DAY_OF_WEEK) - 1] + " " + hm;
        }
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format(date, "M月d日 HH:mm");
        }
        return format(date, "yyyy年M月d日 HH:mm");
    }

    /**
     * 按日历日计的天数差，跨午夜即算一天。
     */
    private static int daysBetween(Calendar from, Calendar to) {
        // The clones are truncated so that the caller's calendars are left untouched.
        Calendar a = (Calendar) from.clone();
        Calendar b = (Calendar) to.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // Rounding absorbs 23- or 25-hour days around daylight-saving changes, which would
        // otherwise come out as about 0.96 or 1.04 days.
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
    }

    /**
     * 数字串按毫秒时间戳读，其余按 "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd" 读；都不行返回 null。
     */
    private static Date parse(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        String t = time.trim();
        // Any all-digit string is read as milliseconds since the epoch, whatever its length.
        if (t.matches("\\d+")) {
            return new Date(Long.parseLong(t));
        }
        // The full layout is tried first; a date-only string fails it and then parses as midnight.
        for (String pattern : new String[]{SERVER_FORMAT, "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(t);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
