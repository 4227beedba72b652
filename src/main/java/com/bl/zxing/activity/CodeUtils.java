/*
 * Static helpers a host uses to set up CaptureFragment (its layout through arguments, and the
 * torch) plus the callback type decoded results come back through.
 */
package com.bl.zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * 扫码界面的设置入口和识别结果回调。
 */
public class CodeUtils {

    /**
     * CaptureFragment 参数：扫码界面的布局。
     */
    public static final String LAYOUT_ID = "layout_id";

    /**
     * 为扫码界面设置定制布局。
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        // A layoutId of -1 leaves the arguments untouched, so the default layout is used; any
        // other value replaces the fragment's whole argument bundle.
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * 打开或关闭闪光灯（当前显示的扫码界面所在设备的后置闪光灯）。
     */
    public static void isLightEnable(boolean isEnable) {
        // Does nothing when no scan fragment is currently resumed.
        CaptureFragment.setLight(isEnable);
    }

    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
