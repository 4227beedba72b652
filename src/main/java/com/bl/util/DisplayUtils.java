/*
 * Keeps screen metrics in static fields set at startup and converts dp to px with them, using the
 * system density until they are set.
 */
package com.bl.util;

import android.content.res.Resources;

/**
 * 屏幕尺寸与dp/px换算。CloudStoreInitializer.initData 在启动时填入密度和屏幕宽高。
 */
public class DisplayUtils {

    public static float density;
    public static float scaledDensity;
    public static int ScreenHeight;
    public static int ScreenWidth;

    /**
     * dp 转 px，四舍五入。启动前（density 尚未填入）用系统密度。
     */
    public static int dip2px(float dpValue) {
        float scale = density > 0 ? density : Resources.getSystem().getDisplayMetrics().density;
        // E.g. 10dp at density 2.75 is 27.5; adding 0.5 and truncating gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
