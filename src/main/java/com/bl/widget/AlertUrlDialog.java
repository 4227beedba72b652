/*
 * A dialog that shows a URL above two buttons and cannot be dismissed with the back key. The
 * constructor inflates the layout, gives the top panel and both buttons white backgrounds with
 * partly rounded corners, and keeps references for the setters. Callers then set the URL text and
 * the two click listeners. Nothing here dismisses the dialog, so the listeners passed in have to
 * do that.
 */
package com.bl.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bl.cloudstore.R;
import com.bl.util.GradientDrawableUtils;

public class AlertUrlDialog extends Dialog {
    private Context context;
    private TextView navigateTv;
    private TextView positiveTv;
    private TextView contentUrlTv ;
    /**
     * Eight-entry corner radius arrays for GradientDrawableUtils, one each for the top panel, the
     * navigate button and the positive button; each rounds a different set of corners by 10.
     */
    float[] upRadius = {10,10,10,10,0,0,0,0};
    float[] navigateRadius = {0,0,0,0,0,0,10,10};
    float[] positiveRadius = {0,0,0,0,10,10,0,0};

    /**
     * Uses the module's normal dialog style when no theme is given.
     */
    public AlertUrlDialog(@NonNull Context context) {
        this(context, R.style.cs_normal_dialog_style);
    }

    public AlertUrlDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Runs in the constructor, so the setters below can be used as soon as the dialog exists.
        initView();
    }

    private void initView() {
        setContentView(R.layout.cs_layout_alert_url_dialog);
        findViewById(R.id.alert_url_dialog_ll_up).setBackground(GradientDrawableUtils.getGradientDrawable(context.getResources().getColor(R.color.cs_white), upRadius));
        navigateTv = findViewById(R.id.navigate_tv);
        navigateTv.setBackground(GradientDrawableUtils.getGradientDrawable(context.getResources().getColor(R.color.cs_white), navigateRadius));
        positiveTv = findViewById(R.id.positive_tv);
        positiveTv.setBackground(GradientDrawableUtils.getGradientDrawable(context.getResources().getColor(R.color.cs_white), positiveRadius));
        contentUrlTv =findViewById(R.id. content_url_tv);
        // With this false, only the button listeners can close the dialog.
        setCancelable(false);
    }

    public void setPositiveTvOnClickListener(View.OnClickListener listener){
        positiveTv.setOnClickListener(listener);
    }

    public void setContentUrl(String url) {
        contentUrlTv.setText(url);
    }

    public void setNavigateTvOnClickListener(View.OnClickListener listener) {
        navigateTv.setOnClickListener(listener);
    }
}
