/*
 * Base activity that implements ILoadingView with one lazily built LoadingDialog, shown and
 * dismissed on the UI thread so callers may use any thread.
 */
package com.bl.function.user.contacts.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bl.widget.LoadingDialog;

/**
 * 提供基础功能的基类page
 */
public class BasePage extends AppCompatActivity implements ILoadingView {

    private LoadingDialog loadingDialog;

    @Override
    public void showLoading(final Context context, final boolean canceledOnTouchOutside) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once and reused, so the context and canceledOnTouchOutside
                // of the first call stay in effect for later calls.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(context, canceledOnTouchOutside);
                }
                loadingDialog.show();
            }
        });
    }

    @Override
    public void cancelLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
