/*
 * Reads the system wall clock, so values can jump if the device time is changed.
 */
package com.dorvenex.sdk.util;

/**
 * 日期时间工具
 */
public class BLSDateUtil {

    /**
     * 当前时间戳，1970.1.1 起的毫秒数（open API 签名与分页查询的 timestamp）
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
