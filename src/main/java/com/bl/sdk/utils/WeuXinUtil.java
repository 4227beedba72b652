/*
 * Encodes a bitmap as PNG bytes for sharing, optionally recycling the bitmap afterwards.
 */
package com.bl.sdk.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享工具
 */
public class WeuXinUtil {

    /**
     * 图片转 PNG 字节，bmp 为 null 时为 null
     *
     * @param needRecycle 转换后回收 bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes only after compress has written the pixels into the stream; when
        // needRecycle is true the caller must not draw bmp again.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
