/*
 * Two conversions: a bitmap to PNG bytes, and a drawable to a new bitmap of its intrinsic size.
 */
package com.bl.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * 图片转换
 */
public class BitmapUtils {

    /**
     * PNG 字节
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect and the alpha channel is kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 按固有尺寸把 drawable 画到一张新图上；不透明的 drawable 用 RGB_565
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Needs positive intrinsic sizes; a drawable without one reports -1, and createBitmap then
        // throws.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Example: a translucent drawable gets ARGB_8888 at 4 bytes a pixel, while an OPAQUE one
        // gets RGB_565 at 2 bytes, without alpha.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
