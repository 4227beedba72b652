/*
 * Shows a modal loading dialog whose layout holds an image that spins while the dialog is shown. A
 * static field keeps the dialog made by createDialog. That factory must run on the main thread. It
 * dismisses any dialog still showing and replaces it with a new one that back and outside touches
 * cannot cancel. DialogDismiss closes the shared dialog and forgets it.
 */
package com.bl.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.bl.sdk.R;

public class IxraRexProgressDialog extends Dialog {

    /**
     * Last dialog made by createDialog; it keeps its context reachable until DialogDismiss sets it
     * to null.
     */
    private static IxraRexProgressDialog progressDialog = null;

    /**
     * 创建一个等待Dialog
     */
    public IxraRexProgressDialog(Context context) {
        super(context, R.style.ProgressDialog);
        init();
    }

    protected void init() {
        setContentView(R.layout.sdk_bai_lian_progress);
    }


    public IxraRexProgressDialog(Context context, int theme) {
        super(context, theme);
        init();
    }


    public static IxraRexProgressDialog createDialog(Context context) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("must init dialog in UI thread!!!");
        }
        // Errors from dismissing the old dialog are swallowed, so a new one is still created.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Throwable e) {

            }
        }
        progressDialog = new IxraRexProgressDialog(context, R.style.ProgressDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (progressDialog == null) {
            return;
        }

    }


    /**
     * [Summary] setTitile 标题
     *
     * @param strTitle
     * @return
     */
    public IxraRexProgressDialog setTitile(String strTitle) {
        return progressDialog;
    }

    /**
     * [Summary] setMessage 提示内容
     *
     * @param strMessage
     * @return
     */
    public IxraRexProgressDialog setMessage(String strMessage) {

        return progressDialog;
    }

    @Override
    public void show() {
        super.show();
        // The rotation restarts on every show, with a linear interpolator so the spin speed stays
        // even.
        Animation anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        anim1.setInterpolator(new LinearInterpolator());
        findViewById(R.id.iv_loading).startAnimation(anim1);
    }

    public static void DialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
