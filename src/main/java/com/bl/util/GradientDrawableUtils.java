/*
 * Builds solid-color rounded backgrounds in code, and crops bitmaps to rounded corners. The
 * drawable overloads fill, then apply corner radii, then add an optional stroke. Each call returns
 * a new GradientDrawable, so changing one result never affects another view's background.
 */
package com.bl.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成的纯色圆角背景，省去一个个 shape 资源。
 */
public class GradientDrawableUtils {

    /**
     * 四角同一半径（px）的纯色背景。
     */
    public static GradientDrawable getGradientDrawable(int color, float radius) {
        // A fresh drawable per call keeps callers from sharing mutable drawable state.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 同上，半径为整数 px（Kotlin 调用方传 Int 时用）。
     */
    public static GradientDrawable getGradientDrawable(int color, int radius) {
        // Widens the int pixel radius to float and delegates, so both overloads give the same
        // drawable.
        return getGradientDrawable(color, (float) radius);
    }

    /**
     * 带 1px 描边的圆角背景。
     */
    public static GradientDrawable getGradientDrawable(int color, float radius, int strokeColor) {
        GradientDrawable drawable = getGradientDrawable(color, radius);
        // The stroke width is fixed at 1 px; use the four-int overload for another width.
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    /**
     * 圆角半径（px）在前、带描边（颜色、宽度 px）的背景。
     */
    public static GradientDrawable getGradientDrawable(int radius, int color, int strokeColor, int strokeWidth) {
        // Radius comes first here, unlike the other overloads, so argument order matters when
        // passing ints.
        GradientDrawable drawable = getGradientDrawable(color, (float) radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * radii 为 8 个值，依次是左上、右上、右下、左下各角的 x、y 半径。
     */
    public static GradientDrawable getGradientDrawable(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Per-corner radii replace the single radius, so each corner can differ, e.g. top corners
        // only.
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /**
     * 把位图裁成圆角（px），返回新位图。
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        // The output is a new ARGB_8888 bitmap of the same size, so areas outside the rounded
        // rectangle stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP tiling maps the source one-to-one onto the same-size rectangle; the source bitmap
        // itself is left as is.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The same radius is used for x and y, giving circular corners.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }
}
