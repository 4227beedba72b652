/*
 * Shows a fixed tip about the payment code in a rounded white card with a "不再提醒" check box and one
 * confirm button. onCreate builds the view. The button's click handler reads the check box and
 * reports the result through the listener before dismissing. The check box is kept in a field so
 * that handler can read it.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bl.util.DisplayUtils;

/**
 * 付款码页面的使用提示。勾选“不再提醒”后点“我知道了”，回调 isRemind(false)，否则 isRemind(true)。
 */
public class PayCodeTipsDialog extends CommonDialog {

    public interface OnRemindListener {
        /**
         * @param isRemind 下次进入付款码页面是否还显示提示
         */
        void isRemind(Boolean isRemind);
    }

    /**
     * Optional; without it the button only dismisses the dialog.
     */
    private OnRemindListener onRemindListener;
    private CheckBox noRemindCb;

    public PayCodeTipsDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnRemindListener(OnRemindListener onRemindListener) {
        this.onRemindListener = onRemindListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, because requesting features
        // after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView());
        // Back still cancels the dialog, but that path never calls isRemind; only the button
        // reports a choice, and taps outside are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the card's rounded corners show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Fixed width of 280dp; height follows the content.
            window.setLayout(DisplayUtils.dip2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View createContentView() {
        Context context = getContext();
        int padding = DisplayUtils.dip2px(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, DisplayUtils.dip2px(12));
        // The card background is drawn by the root view rather than the window, with 8dp corners.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DisplayUtils.dip2px(8));
        root.setBackground(background);

        TextView titleTv = new TextView(context);
        titleTv.setText("温馨提示");
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setGravity(Gravity.CENTER);
        root.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView contentTv = new TextView(context);
        contentTv.setText("付款码仅用于向商家付款，请勿截图或发送给他人，以免造成损失。");
        contentTv.setTextSize(14);
        contentTv.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = DisplayUtils.dip2px(12);
        root.addView(contentTv, contentParams);

        noRemindCb = new CheckBox(context);
        noRemindCb.setText("不再提醒");
        noRemindCb.setTextSize(13);
        noRemindCb.setTextColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams cbParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cbParams.topMargin = DisplayUtils.dip2px(8);
        root.addView(noRemindCb, cbParams);

        TextView knowTv = new TextView(context);
        knowTv.setText("我知道了");
        knowTv.setTextSize(16);
        knowTv.setTextColor(Color.parseColor("#333333"));
        knowTv.setGravity(Gravity.CENTER);
        knowTv.setPadding(0, DisplayUtils.dip2px(10), 0, DisplayUtils.dip2px(4));
        knowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRemindListener != null) {
                    // Checked means don't remind again, so the value is inverted: checked sends
                    // false, unchecked sends true, and the callback runs before dismiss().
                    onRemindListener.isRemind(!noRemindCb.isChecked());
                }
                dismiss();
            }
        });
        root.addView(knowTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
