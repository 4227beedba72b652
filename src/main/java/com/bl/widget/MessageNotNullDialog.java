/*
 * Shows a fixed tip dialog built from a layout. The tip text gets a white background rounded on
 * its top corners, and the confirm text gets one rounded on its bottom corners. Tapping confirm
 * calls hide(), and a back press or a tap outside also cancels the dialog.
 */
package com.bl.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;

import java.lang.ref.WeakReference;

public class MessageNotNullDialog extends Dialog {
    private WeakReference<Activity> mContext;
    public MessageNotNullDialog(Activity context) {
        super(context, R.style.cs_dialog);
        this.mContext=new WeakReference<>(context);
        initDialog();
    }
    /**
     * Eight values, 5dp for the first four and 0 for the rest; in Android's corner-radii order
     * that rounds the top-left and top-right corners, and downRaids mirrors this for the bottom
     * pair. These initialisers run before the constructor body, so both arrays are set when
     * initDialog uses them.
     */
    private float[] upRadis=new float[]{DisplayUtils.dip2px(5),DisplayUtils.dip2px(5),DisplayUtils.dip2px(5),DisplayUtils.dip2px(5),0,0,0,0};
    private float[] downRaids=new float[]{0,0,0,0,DisplayUtils.dip2px(5),DisplayUtils.dip2px(5),DisplayUtils.dip2px(5),DisplayUtils.dip2px(5)};

    private void initDialog(){
        View view= LayoutInflater.from(mContext.get()).inflate(R.layout.cs_layout_message_not_null_dialog,null);
        TextView tipsGroup=(TextView) view.findViewById(R.id.tips_tv);
        tipsGroup.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.cs_white),upRadis));
        TextView textView=(TextView)view.findViewById(R.id.sure_tv);
        textView.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.cs_white),downRaids));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }
}
