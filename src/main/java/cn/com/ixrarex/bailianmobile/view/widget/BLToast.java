/*
 * Short toast that forwards the context and message to the libs widget BLToast.
 */
package cn.com.ixrarex.bailianmobile.view.widget;

import android.content.Context;

/**
 * 短提示，同 cn.com.ixrarex.bailianmobile.libs.widget.BLToast
 */
public class BLToast {

    public static void showToast(Context context, String msg) {
        cn.com.ixrarex.bailianmobile.libs.widget.BLToast.showToast(context, msg);
    }
}
