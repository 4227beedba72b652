/*
 * Dialog base class that sets the content layout, cancel behavior, and the window's width, height
 * and gravity in one call. Both public methods share one routine that writes the window
 * attributes.
 */
package com.bl.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * 应用内对话框的基类：setWindowParams 设置内容布局、窗口大小与位置，以及能否取消。
 */
public class CommonDialog extends Dialog {

    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommonDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 没有自己布局的对话框（内容在 onCreate 里设置）：窗口包裹内容并居中
     */
    public void setWindowParams() {
        // Only sizes and centers the window; the content must be set elsewhere.
        applyWindowParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * @param layoutResId            内容布局，设置后即可 findViewById
     * @param width                  窗口宽度（像素或 MATCH_PARENT / WRAP_CONTENT）
     * @param height                 窗口高度
     * @param gravity                窗口位置，如 Gravity.BOTTOM
     * @param cancelable             返回键能否关闭
     * @param canceledOnTouchOutside 点窗口外能否关闭
     */
    public void setWindowParams(int layoutResId, int width, int height, int gravity,
                                boolean cancelable, boolean canceledOnTouchOutside) {
        // Content is set before cancel flags and window attributes, so views are available right
        // after this call.
        setContentView(layoutResId);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        applyWindowParams(width, height, gravity);
    }

    private void applyWindowParams(int width, int height, int gravity) {
        Window window = getWindow();
        // Without a window, size and gravity are skipped silently.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = gravity;
            // Attributes are written back, since changing the fetched object alone does not apply
            // them.
            window.setAttributes(params);
        }
    }
}
