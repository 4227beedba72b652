/*
 * Holds shared constants: two key strings, display text, the app name, header names for the token
 * and user id, and a mutable HTTP base URL.
 */
package com.dorvenex.sdk.util.crypto;

public class Perference {
    // 默认使用的密钥
    public static final String SING_KEY = "<SIGN_KEY>";

    public static final String DES_SING_KEY = "<DES_KEY>";

    public static final String pushMessage = "推送营销广告";

    public static final String AppName = "IxrarexMobileApp";

    public static final String TokenName = AppName + "_Token"; //用户token头

    public static final String UserToken = "UserToken"; //用户token头

    public static final String UserId = "UserId"; //用户id头

    public static String URL; //HTTP域名

}
