/*
 * Saves bitmaps as JPEG files under the public Pictures directory, and asks the media scanner to
 * index them. Also computes a zoom limit for full-image preview, and dims image views. Both save
 * entry points differ only in the target directory and share one save routine.
 */
package com.bl.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存与显示工具。
 */
public class ImageUtil {

    /**
     * 分享图保存到相册下的应用文件夹。
     */
    private static final String ALBUM_DIR = "即市";

    /**
     * 保存到 Pictures/即市 文件夹并通知相册。成功返回 true。
     */
    public static boolean saveImage(Context context, Bitmap bitmap) {
        // Uses an app subfolder inside Pictures rather than Pictures itself.
        return save(context, bitmap, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_DIR));
    }

    /**
     * 保存到系统相册目录（Pictures）并通知相册。成功返回 true。
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        return save(context, bitmap, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    private static boolean save(Context context, Bitmap bitmap, File dir) {
        if (context == null || bitmap == null) {
            return false;
        }
        // Creates missing parent folders; fails if the folder can neither be found nor created.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The current time in milliseconds names the file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 keeps JPEG loss lowest; false from compress means nothing usable was
            // written.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return false;
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the stream on every path, including early returns and exceptions.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Runs only after a successful write, so galleries never scan a failed file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /**
     * 预览大图的最大放大倍数：按屏幕适配显示后，再放大到另一边也铺满屏幕所需的倍数。
     */
    public static float calculateMaxScale(int width, int height) {
        // Guards against zero or negative sizes, including screen sizes not yet set, which also
        // avoids dividing by zero.
        if (width <= 0 || height <= 0 || DisplayUtils.ScreenWidth <= 0 || DisplayUtils.ScreenHeight <= 0) {
            return 1.0f;
        }
        float widthRatio = (float) DisplayUtils.ScreenWidth / width;
        float heightRatio = (float) DisplayUtils.ScreenHeight / height;
        // E.g. screen 1080x1920 with image 1080x1080: ratios 1.0 and about 1.78, so the maximum
        // scale is about 1.78.
        return Math.max(widthRatio, heightRatio) / Math.min(widthRatio, heightRatio);
    }

    /**
     * 给图片蒙一层半透明黑色，让上面的白色文字和图标看得清。
     */
    public static void dimImageView(ImageView imageView) {
        // SRC_ATOP tints only drawn pixels, so transparent areas of the image stay transparent.
        imageView.setColorFilter(Color.parseColor("#66000000"), PorterDuff.Mode.SRC_ATOP);
    }
}
