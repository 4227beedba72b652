/*
 * Shows short toasts from any thread by running the display on the main looper.
 */
package cn.com.ixrarex.bailianmobile.libs.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示：可在任意线程调用，空文案不提示；新提示替换正在显示的上一条。
 */
public class BLToast {

    /**
     * A single shared instance, touched only on the main thread by show, so each new message
     * cancels the one before it.
     */
    private static Toast sToast;

    public static void showToast(final Context context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // On the main thread the toast shows at once; from any other thread it is posted to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(context, msg);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg);
                }
            });
        }
    }

    private static void show(Context context, String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        // Built from the application context, so the stored toast does not keep the calling
        // Activity alive.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
