/*
 * Tells whether text is an http or https web address.
 */
package com.bl.util;

import java.util.regex.Pattern;

/**
 * 网址判断。
 */
public class UrlUtil {

    /**
     * Case-insensitive scheme, then a host of at least one character without spaces, slashes, '?'
     * or '#', then no whitespace anywhere.
     */
    private static final Pattern WEB_URL = Pattern.compile("^(?i)https?://[^\\s/?#]+[^\\s]*$");

    /**
     * 是否为 http 或 https 网址（扫码结果中的普通链接）。
     */
    public static boolean isStringUrl(String text) {
        // Trimming lets leading and trailing spaces pass.
        return text != null && WEB_URL.matcher(text.trim()).matches();
    }
}
