package com.bl.blim.config;

/**
 * Fixed identifiers for the IM SDK account setup.
 */
public class Constant {

    /**
     * IM Sdk AppId
     */
    public static final int SDK_APPID = 1400026576;
    /**
     * 帐号类型
     */
    public static final int ACCOUNT_TYPE = 11339;
}
