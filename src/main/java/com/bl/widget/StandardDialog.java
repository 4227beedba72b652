/*
 * Builds a two-button confirm dialog on CommonDialog. setWindowParams must be called first,
 * because it inflates the layout and binds the four text views. Until then those fields are null,
 * and the setters and getters would throw or return null. The cancel view only dismisses the
 * dialog. The positive listener dismisses the dialog and then calls back the caller.
 */
package com.bl.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.bl.cloudstore.R;

public class StandardDialog extends CommonDialog {
    private TextView titleTv;
    private TextView contentTv;
    private TextView cancelTv;
    private TextView sureTv;

    public StandardDialog(Context context) {
        super(context);
    }

    public StandardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Requests a full-width, wrap-content-height, centered window. The following lookups rely on
     * the inflated layout containing these ids.
     */
    public void setWindowParams() {
        super.setWindowParams(R.layout.cs_layout_live_quit_dialog, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER, false, false);
        titleTv = (TextView) findViewById(R.id.dialog_title);
        contentTv = (TextView) findViewById(R.id.dialog_content);
        cancelTv = (TextView) findViewById(R.id.tv_cancel);
        sureTv = (TextView) findViewById(R.id.tv_sure_quit);
        // Cancel only dismisses the dialog and has no callback here. Callers can attach their own
        // handler through getCancelTv().
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    /**
     * Content is forced visible on every call, even for empty or null text.
     */
    public void setContent(String content) {
        contentTv.setVisibility(View.VISIBLE);
        contentTv.setText(content);
    }

    public void setCancelText(String title) {
        cancelTv.setText(title);
    }

    public void setSureText(String title) {
        sureTv.setText(title);
    }

    public TextView getSureTv() {
        return sureTv;
    }

    public TextView getCancelTv() {
        return cancelTv;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    /**
     * If this is called before setWindowParams, sureTv is null and no listener is attached, with
     * no error.
     */
    public void setOnPositiveButtonClickListener(OnPositiveButtonClickListener onPositiveButtonClickListener) {
        if (sureTv != null) {
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs. A null listener still
                    // leaves the button closing the dialog.
                    dismiss();
                    if (onPositiveButtonClickListener != null) {
                        onPositiveButtonClickListener.onPositiveButtonClick();
                    }
                }
            });
        }
    }

    public interface OnPositiveButtonClickListener {
        void onPositiveButtonClick();
    }
}
