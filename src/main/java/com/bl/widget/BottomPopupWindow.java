/*
 * Provides a focusable full-width popup that slides in at the bottom of an activity and dims the
 * activity window to 30% opacity while open. showFromBottom dims and shows it; the dismiss
 * listener restores full opacity and clears the flag that isShowing reports.
 */
package com.bl.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bl.cloudstore.R;

import java.lang.ref.WeakReference;

public class BottomPopupWindow extends PopupWindow {

    protected WeakReference<Activity> mContext;
    private boolean isShowing;


    public BottomPopupWindow(Activity context) {
        super();
        mContext = new WeakReference<>(context);
        this.isShowing = false;
        setFocusable(true);//设置返回键可点击
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//默认高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//默认宽度
        setTouchable(true);//设置触摸可点击
        setOutsideTouchable(false);//设置外面点击不消失
        setAnimationStyle(R.style.cs_view_slide_bottom);//动画效果
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Assumes the activity is still referenced when the popup closes, since get()
                // returns null once it has been collected.
                WindowManager.LayoutParams lay = mContext.get().getWindow().getAttributes();
                lay.alpha = 1.0f;
                mContext.get().getWindow().setAttributes(lay);
                isShowing = false;
            }
        });
    }

    public void showFromBottom(View v) {
        if (v != null) {
            //设置popupWindow外蒙版透明度
            WindowManager.LayoutParams lay = mContext.get().getWindow().getAttributes();
            lay.alpha = 0.3f;
            mContext.get().getWindow().setAttributes(lay);
            //设置popupWindow显示位置
            showAtLocation(v, Gravity.BOTTOM, 0, 0);
            isShowing = true;
        }
    }

    public void hideFromBottom() {
        if (isShowing) {
            dismiss();
        }
    }

    /**
     * Reports only the flag set by showFromBottom, so showing through the inherited show methods
     * reads as not showing.
     */
    @Override
    public boolean isShowing() {
        return isShowing;
    }
}
