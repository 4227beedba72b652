/*
 * Shows a fixed-width confirmation dialog with an optional title, a message and two buttons. It is
 * built once in the constructor from a layout whose white backgrounds get rounded corners to match
 * their position. The setters only change the text, colors and click handlers of the views built
 * there, so they can be called in any order after construction. Button handlers receive the dialog
 * and the tapped view, and a tap dismisses the dialog only if the handler does so.
 */
package com.bl.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;

import java.lang.ref.WeakReference;

public class TipDialog extends Dialog {
    private WeakReference<Activity> mContext;
    private TextView tipsTv;
    private TextView sureTv;
    private TextView cancelTv;
    private TextView titleTv;
    private String tipsText;
    private String sureText;
    private String cancelText;
    /**
     * Eight radii as x/y pairs in the GradientDrawable corner order: top-left, top-right,
     * bottom-right, bottom-left. upRadius rounds the top two corners by 5dp, downLeftRadius rounds
     * only the bottom-left and downRightRadius only the bottom-right.
     */
    private float[] upRadius = new float[]{DisplayUtils.dip2px(5.0F),
            DisplayUtils.dip2px(5.0F), DisplayUtils.dip2px(5.0F),
            DisplayUtils.dip2px(5.0F), 0, 0, 0, 0};
    private float[] downLeftRadius = new float[]{0, 0, 0, 0, 0, 0,
            DisplayUtils.dip2px(5.0F), DisplayUtils.dip2px(5.0F)};
    private float[] downRightRadius = new float[]{0, 0, 0, 0,
            DisplayUtils.dip2px(5.0F), DisplayUtils.dip2px(5.0F), 0, 0};

    public TipDialog(@NonNull Activity activity) {
        super(activity, R.style.cs_dialog);
        // Held weakly. Every later lookup of the inflater and colors goes through mContext.get().
        mContext = new WeakReference<>(activity);
        initDialog();
    }

    private void initDialog() {
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.cs_layout_tips_dialog, null);
        tipsTv = view.findViewById(R.id.tips_tv);
        tipsTv.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.cs_white), upRadius));
        sureTv = view.findViewById(R.id.sure_tv);
        sureTv.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.cs_white), downRightRadius));
        cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.cs_white), downLeftRadius));
        titleTv = view.findViewById(R.id.title_tv);
        // Back press and outside touch cancel the dialog by default; setUnCancel turns both off.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is fixed at 270dp; the height keeps the window's existing value.
        params.width = DisplayUtils.dip2px(270.0F);
        window.setAttributes(params);
    }

    public void setTipsText(String tipsText) {
        tipsTv.setText(tipsText);
    }

    public void setSureText(String sureText) {
        // With no listener the button shows its text, but a tap does nothing and the dialog stays
        // open.
        setSureText(sureText, null);
    }

    public void setCancelText(String cancelText) {
        setCancelText(cancelText, null);
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it, so only calls with a
     * String argument reach it. With a non-empty title the title view takes the rounded top and
     * the message gets a square white background. An empty or null title leaves both views
     * unchanged.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
            tipsTv.setBackgroundColor(mContext.get().getResources().getColor(R.color.cs_white));
            titleTv.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.cs_white), upRadius));
        }
    }

    public void setYellowStyle() {
        sureTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_common_yellow));
        cancelTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_70percent_333333));
    }

    public void setUnCancel() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setSureText(String text, final OnTipDialogClickListener onClickListener) {
        if (sureTv != null) {
            sureTv.setText(text);
            // Each call replaces the previous click handler on this button.
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(TipDialog.this, v);
                    }
                }
            });
        }
    }

    public void setCancelText(String text, final OnTipDialogClickListener onClickListener) {
        if (cancelTv != null) {
            cancelTv.setText(text);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(TipDialog.this, v);
                    }
                }
            });
        }
    }

    public interface OnTipDialogClickListener {
        void onClick(Dialog dialog, View view);
    }
}
