/*
 * Builds a modal loading dialog: an untitled window with a transparent background whose only
 * content is a bare ProgressBar.
 */
package cn.com.ixrarex.bailianmobile;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中的进度框：透明背景上一个转圈，点框外不关闭
 */
public class COMProgressDialog extends Dialog {

    /**
     * Private, so instances come only from createDialog with its setup applied.
     */
    private COMProgressDialog(Context context) {
        super(context);
    }

    public static COMProgressDialog createDialog(Context context) {
        COMProgressDialog dialog = new COMProgressDialog(context);
        // requestWindowFeature has to come before setContentView; Android rejects it once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside touches are blocked; the dialog stays cancelable otherwise, for example by
        // the back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
