/*
 * A short toast showing a fixed layout, placed above the screen centre by a tenth of the display
 * height.
 */
package com.bl.widget;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bl.cloudstore.R;

public class HomePageFollowToast extends Toast {

    /**
     * This constructor sets no view, so one must be set before show.
     */
    public HomePageFollowToast(Context context) {
        super(context);
    }

    public HomePageFollowToast(Context context, String addAttention) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.cs_layout_home_page_follow_toast, null);
        WindowManager windService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windService.getDefaultDisplay();
        int h = display.getHeight();

        // The y offset is -(h / 10); a 1920-pixel display gives -192, raising the toast above
        // centre.
        this.setGravity(Gravity.CENTER, 0, -(h / 10));
        this.setDuration(Toast.LENGTH_SHORT);
        this.setView(view);
    }
}
