/*
 * Reads this app's version name from the package manager.
 */
package cn.com.ixrarex.bailianmobile.libs.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 安装包信息
 */
public class ApkUtil {

    /**
     * 当前版本名，取不到时为空串
     */
    public static String getCurrentVersionName(Context context) {
        try {
            // Flags 0 ask for the basic package info only; a null versionName becomes "".
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
