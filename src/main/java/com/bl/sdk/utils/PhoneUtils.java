/*
 * Reads the device id from the telephony service; a missing service or any thrown exception, such
 * as a permission failure, becomes null.
 */
package com.bl.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class PhoneUtils {

    /**
     * 设备号（IMEI），无权限或取不到时为 null
     */
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
