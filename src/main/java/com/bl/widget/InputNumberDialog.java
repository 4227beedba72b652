/*
 * Dialog built on CommonDialog that only supplies its window setup: the number-input layout at
 * full width, as tall as its content, centered on screen, with two false options passed through.
 */
package com.bl.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.bl.cloudstore.R;

public class InputNumberDialog extends CommonDialog {

    public InputNumberDialog(Context context) {
        super(context);
    }

    public InputNumberDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setWindowParams() {
        //设置窗体大小
        super.setWindowParams(R.layout.cs_layout_input_number_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, false, false);
    }
}
