/*
 * Splits two ARGB colours into channels, blends each channel linearly by a clamped fraction, and
 * repacks the result into one int.
 */
package com.bl.util;

/**
 * 颜色渐变：按比例在两个颜色之间取色，用于标题栏随滚动变色。
 */
public class ColorUtils {

    /**
     * fraction 为 0 取 startColor，1 取 endColor，超出范围按边界算；ARGB 四个通道分别线性插值。
     */
    public static int getCurrentColor(float fraction, int startColor, int endColor) {
        float f = Math.max(0f, Math.min(1f, fraction));
        // Alpha is read with >>> so the top byte is not sign-extended. E.g. fraction 0.5 from
        // 0xFF000000 to 0xFFFFFFFF gives 0xFF808080, because 127.5 rounds to 128.
        int a = blend((startColor >>> 24) & 0xff, (endColor >>> 24) & 0xff, f);
        int r = blend((startColor >> 16) & 0xff, (endColor >> 16) & 0xff, f);
        int g = blend((startColor >> 8) & 0xff, (endColor >> 8) & 0xff, f);
        int b = blend(startColor & 0xff, endColor & 0xff, f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(int start, int end, float fraction) {
        return Math.round(start + (end - start) * fraction);
    }
}
