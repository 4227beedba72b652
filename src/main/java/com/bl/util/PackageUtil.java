/*
 * Checks whether an app is installed by asking PackageManager for its application info.
 */
package com.bl.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 已安装应用查询。
 */
public class PackageUtil {

    /**
     * 包名为 packageName 的应用是否已安装。
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // A package that is not found throws NameNotFoundException, which maps to false.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
