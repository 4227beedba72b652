/*
 * Callback carrying a single flag: whether the camera can be used.
 */
package com.ixrarex.bailianmobile.component.lib_barcodescanner.zxing;

/**
 * 相机打开结果的回调
 */
public interface OnCameraOpenListener {
    void onCameraOpen(boolean isOpened);
}
