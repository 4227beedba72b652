/*
 * Hands out one shared instance whose getters read base URLs from NetworkConfig on each call, plus
 * a store URL built on the Mp base.
 */
package com.bl.sdk.utils.url;

import cn.com.ixrarex.bailianmobile.libs.network.NetworkConfig;

/**
 * 类描述： url 工具类
 */

public class UrlUtils {
    public static UrlUtils getInstance() {
        return Inner.instance;
    }

    public String getH5() {
        return NetworkConfig.getH5Url();
    }

    public String getCloudH5() {
        return NetworkConfig.getCloudH5Url();
    }

    public String getPay() {
        return NetworkConfig.getPayUrl();
    }

    public String getMp() {
        return NetworkConfig.getMpUrl();
    }

    public String getMpStore (String sid) {
        // For sid "12" this gives the Mp base followed by "?sid=12&source=2"; sid is appended as
        // is, without encoding.
        return getMp() + "?sid=" + sid + "&source=2";
    }

    public String getLottery() {
        return NetworkConfig.getLotteryUrl();
    }

    private UrlUtils() {
    }

    /**
     * The instance is created when getInstance first touches Inner, and JVM class initialization
     * makes that happen once.
     */
    private static class Inner {
        static UrlUtils instance = new UrlUtils();
    }
}
