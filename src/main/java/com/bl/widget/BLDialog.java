/*
 * Builds a dialog from one inflated layout holding an optional title, either a text message or a
 * caller-supplied view, and up to two buttons. Each setter except the two clickable toggles first
 * calls initView, which inflates the layout once and looks up the views, so those setters may run
 * in any order before the dialog is shown.
 */
package com.bl.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bl.cloudstore.R;

public class BLDialog extends Dialog {

    private ViewGroup contentView;
    private TextView contentTv;
    private TextView sureBtn;
    private TextView quitBtn;
    private TextView titleTv;
    private View quitBtnDividerLine;
    private View titleTvDividerLine;

    public BLDialog(Context context) {
        this(context, R.style.cs_normal_dialog_style);
    }

    public BLDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BLDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The layout is inflated even for a null view; otherwise the message text is hidden and the
     * view appended, so repeated calls stack views instead of replacing them.
     */
    public void addContentView(View contentView) {
        initView();
        if (contentView == null) {
            return;
        }
        contentTv.setVisibility(View.GONE);
        this.contentView.setVisibility(View.VISIBLE);
        this.contentView.addView(contentView);
    }

    /**
     * The guard keeps to one inflation; a second setContentView would point the fields at fresh
     * views and drop any text or listeners already set.
     */
    private void initView() {
        if (contentView != null) {
            return;
        }
        setContentView(R.layout.cs_layout_bl_dialog);
        contentView = findViewById(R.id.dialog_content_view);
        contentTv = findViewById(R.id.dialog_msg_tv);
        titleTv = findViewById(R.id.dialog_title_tv);
        titleTvDividerLine = findViewById(R.id.dialog_title_tv_divider);
        sureBtn = findViewById(R.id.dialog_sure_btn);
        quitBtn = findViewById(R.id.dialog_cancel_btn);
        quitBtnDividerLine = findViewById(R.id.dialog_cancel_btn_divider);
    }

    public void setDialogTitle(String title) {
        initView();
        titleTv.setVisibility(View.VISIBLE);
        titleTvDividerLine.setVisibility(View.VISIBLE);
        titleTv.setText(title);
    }

    /**
     * Message and custom view exclude each other: whichever of setDialogMsg or addContentView runs
     * last decides what shows.
     */
    public void setDialogMsg(String msg) {
        initView();
        contentView.setVisibility(View.GONE);
        contentTv.setVisibility(View.VISIBLE);
        contentTv.setText(msg);
    }

    /**
     * The listener, if any, runs first and the dialog is always cancelled afterwards, so a
     * listener cannot keep it open and a null listener makes the button only close it.
     */
    public void setPositiveButton(String text, final OnButtonClickListener onPositiveBtnListener) {
        setPositiveButton(text);

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPositiveBtnListener != null) {
                    onPositiveBtnListener.onClick(BLDialog.this, v);
                }
                BLDialog.this.cancel();
            }
        });
    }

    /**
     * A null text hides the button and the cancel button's divider line; a null negative text
     * hides that same divider.
     */
    public void setPositiveButton(String text) {
        initView();
        if (text == null) {
            sureBtn.setVisibility(View.GONE);
            quitBtnDividerLine.setVisibility(View.GONE);
            return;
        }
        sureBtn.setText(text);
    }

    public void setNegativeButton(String text, final OnButtonClickListener onNegativeBtnListener) {
        setNegativeButton(text);

        quitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNegativeBtnListener != null) {
                    onNegativeBtnListener.onClick(BLDialog.this, v);
                }
                BLDialog.this.cancel();
            }
        });
    }

    public void setNegativeButton(String text) {
        initView();
        if (text == null) {
            quitBtn.setVisibility(View.GONE);
            quitBtnDividerLine.setVisibility(View.GONE);
            return;
        }
        quitBtn.setText(text);
    }

    /**
     * Does not call initView, so another setter must have run first or sureBtn is still null; the
     * disabled state is shown only by greying the text colour.
     */
    public void setPositiveButtonClickable(boolean clickable) {
        sureBtn.setClickable(clickable);
        if (clickable) {
            sureBtn.setTextColor(getContext().getResources().getColor(R.color.cs_dialog_btn_text_color));
        } else {
            sureBtn.setTextColor(getContext().getResources().getColor(R.color.cs_text_grey_light_bg));
        }
    }

    public void setNegtiveButtonClickable(boolean clickable) {
        quitBtn.setClickable(clickable);
        if (clickable) {
            quitBtn.setTextColor(getContext().getResources().getColor(R.color.cs_dialog_btn_text_color));
        } else {
            quitBtn.setTextColor(getContext().getResources().getColor(R.color.cs_text_grey_light_bg));
        }
    }

    public interface OnButtonClickListener {
        void onClick(Dialog dialog, View clickedView);
    }
}
