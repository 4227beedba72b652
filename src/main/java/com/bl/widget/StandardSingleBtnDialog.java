/*
 * Builds a dialog with a title, optional content and one button, and inflates its layout in the
 * constructor so every setter works right after construction. The button closes the dialog by
 * default. A custom listener fully replaces that default, so the dialog only closes if the
 * listener calls dismiss(). Passing null restores the default.
 */
package com.bl.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bl.cloudstore.R;

/**
 * 描述：带单个btn的dialog，外部可以添加点击事件，也可以通过统一点击调用dismiss()
 */
public class StandardSingleBtnDialog extends Dialog {
    private TextView titleTv;
    private TextView contentTv;
    private TextView dialogBtn;

    public StandardSingleBtnDialog(@NonNull Context context) {
        this(context, R.style.cs_dialog);
    }

    public StandardSingleBtnDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
        // Installs the default dismiss-on-click handler, so the button works even if no listener
        // is ever set.
        setOnDialogBtnClickListener(null);
    }

    private void initView() {
        setContentView(R.layout.cs_layout_standard_single_btn_dialog);
        titleTv = (TextView) findViewById(R.id.dialog_title);
        contentTv = (TextView) findViewById(R.id.dialog_content);
        dialogBtn = (TextView) findViewById(R.id.dialog_btn);
    }

    /**
     * For a String argument, Java overload resolution picks this over
     * Dialog.setTitle(CharSequence), so the text goes to the layout's title view rather than the
     * window title.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setContent(String content) {
        // Null or empty content sets the view to GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(content)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(content);
        }
    }

    public void setBtnTxt(String btnTxt) {
        dialogBtn.setText(btnTxt);
    }

    public void setOnDialogBtnClickListener(View.OnClickListener onClickListener) {
        if (onClickListener == null) {
            dialogBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            // Replaces the default handler, so the dialog stays open unless this listener
            // dismisses it.
            dialogBtn.setOnClickListener(onClickListener);
        }
    }

}
