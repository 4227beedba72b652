/*
 * Short toast that shows an inflated custom layout. Its background container gets a drawable from
 * GradientDrawableUtils built from the toast background colour and 4dp. The toast is centred and
 * raised by a tenth of the display height.
 */
package com.bl.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;

public class FollowSucceedToast extends Toast{

    public FollowSucceedToast(Context context) {
        super(context);
        View toastView = LayoutInflater.from(context).inflate(R.layout.cs_layout_follow_toast,null);
        LinearLayout linearLayout = (LinearLayout) toastView.findViewById(R.id.toast_background);
        linearLayout.setBackground(GradientDrawableUtils.getGradientDrawable(context
                        .getResources().getColor(R.color.cs_toast_background),
                DisplayUtils.dip2px(4)));
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Example: a display 1920 high gives a y offset of -192, moving the toast up 192px from
        // the centre.
        int height = windowManager.getDefaultDisplay().getHeight();
        setGravity(Gravity.CENTER,0, - height/10);
        setDuration(Toast.LENGTH_SHORT);
        setView(toastView);
    }
}
