/*
 * Holds cashier string constants: the WeChat merchant number, app id and API key, plus the
 * comma-separated SE types accepted for Android Pay.
 */
package com.ixrarex.bailianmobile.component.cashier.constant;

/**
 * 常量
 */

public class PCConstants {
    /**
     * 微信报文
     */
    public static final String MCH_ID = "YOUR_MCH_ID"; // 商户号
    public static final String APP_ID = "YOUR_APP_ID"; // appId
    public static final String API_KEY = "YOUR_API_KEY"; // APIKey

    /**
     * Android Pay
     */
    public static final String SE_TYPE = "02,04,25,27"; // 支持的Android Pay
}
