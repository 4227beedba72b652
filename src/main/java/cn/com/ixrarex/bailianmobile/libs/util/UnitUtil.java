/*
 * Converts dp and sp to pixels using the system display metrics.
 */
package cn.com.ixrarex.bailianmobile.libs.util;

import android.content.res.Resources;

/**
 * 尺寸换算，按系统屏幕密度，四舍五入到整像素
 */
public class UnitUtil {

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds the result. For example, 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
