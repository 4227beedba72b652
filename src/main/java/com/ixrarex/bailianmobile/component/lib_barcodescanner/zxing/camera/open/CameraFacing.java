/*
 * Names the two camera directions, back and front, that camera-opening code can select.
 */
package com.ixrarex.bailianmobile.component.lib_barcodescanner.zxing.camera.open;

public enum CameraFacing {
    BACK,
    FRONT
}
