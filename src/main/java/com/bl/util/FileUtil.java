/*
 * Chooses a cache directory once in init and builds file paths under it; init must run first,
 * because the path methods read the static field.
 */
package com.bl.util;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存目录：图片磁盘缓存和IM下载的图片、语音都放在这里，文件以其uuid命名。
 */
public class FileUtil {

    public static File cacheDir;

    /**
     * 优先用外部缓存目录，不可用时用内部缓存目录。
     */
    public static void init(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, hence the
        // fallback.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }

    public static String getCacheFilePath(String fileName) {
        return cacheDir.getAbsolutePath() + File.separator + fileName;
    }

    public static boolean isCacheFileExist(String fileName) {
        return new File(getCacheFilePath(fileName)).exists();
    }
}
