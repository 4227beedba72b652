/*
 * Builds the scheme-and-host base address of the password-login service from the request
 * configuration table, looked up by its fixed request ID.
 */
package com.bl.util;

import com.dorvenex.sdk.core.net.BLRequestConfig;
import com.dorvenex.sdk.core.net.BLRequestTrait;

/**
 * 网络地址工具。
 */
public class NetworkUtils {

    /**
     * 账号密码登录请求的编号。
     */
    private static final String LOGIN_BY_PASSWORD_REQUEST = "1055";

    /**
     * 账号密码登录所在服务的 "协议://域名"（取自请求表），登录页的图形验证码也从这里取。
     * 请求表里没有该请求时为 ""。
     */
    public static String getMobileHost() {
        BLRequestTrait trait = BLRequestConfig.getInstance().getTraitByRequestId(LOGIN_BY_PASSWORD_REQUEST);
        if (trait == null) {
            return "";
        }
        // Joins protocol and domain with "://"; no slash is added after the domain.
        return trait.getProtocol() + "://" + trait.getDomain();
    }
}
