/*
 * Supplies crash logging with a file path under the app cache and with the app's version code and
 * name. Both version values are read from the package manager and fall back to 0 or an empty
 * string when the lookup fails.
 */
package com.bl.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * 崩溃日志用到的应用信息：日志文件路径和版本号。
 */
public class ActivityUtil {

    /**
     * 缓存目录下 crash 子目录中的文件路径（目录不存在时创建）。外部缓存目录不可用时用内部缓存目录。
     */
    public static String getCachePath(Context context, String fileName) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "crash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return 0;
        }
        // From Android P on, getLongVersionCode also includes versionCodeMajor; older releases
        // only have the int versionCode.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
