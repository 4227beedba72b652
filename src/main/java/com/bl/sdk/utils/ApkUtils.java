/*
 * Reads versionName from the PackageManager entry of the app's own package. Every failure path
 * returns an empty string, so callers never get null.
 */
package com.bl.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 安装包信息
 */
public class ApkUtils {

    /**
     * 当前版本名，context 为 null 或取不到时为空串
     */
    public static String getCurrentVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, and that also becomes an empty
            // string.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
