/*
 * Collects error codes as string constants, so codes with leading zeros such as "018" and "023",
 * and the eight-digit codes, keep their exact text for string comparison.
 */
package com.bl.toolkit;

/**
 * Holds only static constants and no instance state.
 */
public class ErrorCodeCollection {
    //余额不足
    public static final String ERROR_NO_ENOUGH_BALANCE = "100";
    //未登录错误
    public static final String ERROR_NOT_LOGIN = "101";
    //非配送区域
    public static final String EROOR_NOT_SCOPE_OF_STORE = "102";
    //其他错误
    public static final String EROOR_OTHER = "103";
    //服务器繁忙
    public static final String ERROR_SERVER_BUSY = "404";
    //当前用户尚未进行实名认证
    public static final String ERROR_NO_IDENTIFICATION = "023";
    //当前用户尚未设置密码
    public static final String ERROR_NO_PASSWORD = "018";
    //当前用户已经设置密码
    public static final String ERROR_SET_PASSWORD = "019";
    //当前用户认证失败
    public static final String ERROR_USER_AUTHEN_FAILED = "00810023";
    //当前用户重复托管申请
    public static final String ERROR_USER_DUPLICATION_OF_HOST_APPLICATION = "00999007";
    /**当前app版本低于最低要求的版本,请升级!*/
    public static final String ERROR_VERSION_IS_TOO_OLD = "01111111";
    /**用户认证失败*/
    public static final String ERROR_USER_AUTHEN_FAILED_FOR_COUPON = "04111000";
    /**
     * These two adjacent codes are separate constants, so a check meant to cover both must test
     * each one.
     */
    public static final String ERROR_USER_UNLOGIN_TWO = "05111001";
    public static final String ERROR_USER_UNLOGIN = "05111002";
}
