/*
 * Builds a short centered toast from a custom success layout and places it a tenth of the display
 * height above center. A null or empty text keeps the layout's own text, and the background is a
 * 4dp rounded drawable in the cs_toast_background color.
 */
package com.bl.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;

public class CommonSuccessfulToast extends Toast {

    public CommonSuccessfulToast(Context context) {
        this(context, null);
    }

    public CommonSuccessfulToast(Context context, String text) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.cs_layout_successful_toast, null);
        if (!TextUtils.isEmpty(text)) {
            ((TextView) v.findViewById(R.id.toast_tv)).setText(text);
        }
        ((LinearLayout) v.findViewById(R.id.toast_background)).setBackground(GradientDrawableUtils.getGradientDrawable(context.getResources().getColor(R.color.cs_toast_background), DisplayUtils.dip2px(4)));
        // The negative y offset moves the toast up; on a 1920-pixel-tall display it sits 192
        // pixels above center.
        setGravity(Gravity.CENTER, 0, -(((WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 10));
        setDuration(Toast.LENGTH_SHORT);
        setView(v);
    }
}
