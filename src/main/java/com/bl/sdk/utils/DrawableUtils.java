/*
 * Converts between Bitmap, Drawable and byte arrays, and rescales drawables. When a required input
 * is null, empty or non-positive, each method returns null instead of throwing. The byte
 * conversions rely on BitmapUtils for the bitmap work, and the Context arguments supply the
 * Resources that each new BitmapDrawable is built with.
 */
package com.bl.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;

/**
 * @ClassName DrawableUtils
 * @Description 工具类
 */
public class DrawableUtils {

    /**
     * bitmap转drawable
     * @param context 上下文例如activity
     * @param bitmap
     * @return
     */
    public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        // Returns null when either argument is null; otherwise the drawable wraps the given bitmap
        // with the context's resources.
        return context == null || bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * byte[] 转drawable
     *
     * @param bitmapBytes
     * @return
     */
    public static Drawable byteToDrawable(byte[] bitmapBytes) {
        Drawable drawable = null;
        if (bitmapBytes == null || bitmapBytes.length == 0) {
            return drawable;
        }
        ByteArrayInputStream byInput = null;
        if (bitmapBytes != null) {
            byInput = new ByteArrayInputStream(bitmapBytes);
        }
        // Decoding is left entirely to Drawable.createFromStream, and its result is returned
        // unchanged; the null second argument attaches no source name.
        drawable = Drawable.createFromStream(byInput, null);
        return drawable;
    }

    /**
     * drawable 转byte[]
     * @param drawable
     * @return
     */
    public static byte[] drawableToBytes(Drawable drawable) {
        byte[] result = null;
        if (drawable == null) {
            return result;
        }
        // Precondition: a non-null drawable must be a BitmapDrawable, because for any other
        // subclass this cast throws ClassCastException.
        BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        result = BitmapUtils.bitmapToBytes(bitmap);
        return result;
    }

    /**
     * 放大缩小图片
     *
     * @param drawable
     * @param w        view width
     * @param h        view height
     * @return
     */
    public static Drawable zoomDrawable(Context mContext, Drawable drawable, int w, int h) {
        BitmapDrawable result = null;
        if (mContext == null || drawable == null || w <= 0 || h <= 0) {
            return result;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = BitmapUtils.drawableToBitmap(drawable);
        // 创建操作图片用的Matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float sx = ((float) w / width);
        float sy = ((float) h / height);
        // 设置缩放比例
        matrix.postScale(sx, sy);
        // 建立新的bitmap，其内容是对原bitmap的缩放后的图
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
        result = new BitmapDrawable(mContext.getResources(), newbmp);
        return result;
    }
}
