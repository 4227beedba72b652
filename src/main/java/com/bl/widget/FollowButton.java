/*
 * Follow indicator whose child view depends on its type: an image for HOME_TYPE, bold text for
 * USERBORAD_TYPE, and bold text on a button background for USERINFO_TYPE. Calls must come in
 * order: setType builds the child, setRelationShip decides between "followed" and "add follow",
 * and show applies the icon or text and sets visibility. show uses the child that setType created,
 * so setType must come first.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;

import java.lang.ref.WeakReference;

public class FollowButton extends LinearLayout {
    private ImageView imageView;
    /**
     * The Context is held weakly, and every child creation and resource lookup goes through get().
     */
    private WeakReference<Context> context;
    public final static int HOME_TYPE = 0;
    public final static int USERBORAD_TYPE = 1;
    public final static int USERINFO_TYPE = 2;
    /**
     * One of the three type constants. Any other value builds no child, and show then changes only
     * visibility.
     */
    private int type;
    private TextView textView;
    /**
     * True selects the "+ 关注" text or the add-follow icon; false selects "已关注" or the followed
     * icon.
     */
    private boolean addFollow;
    /**
     * Zero hides the view, 1 and 3 count as already followed, and any other value means not
     * followed.
     */
    private int relationShip;

    public FollowButton(Context context) {
        super(context);
        this.context = new WeakReference<Context>(context);
    }

    public FollowButton(Context context, AttributeSet atts) {
        super(context,atts);
        this.context = new WeakReference<Context>(context);
    }



    /**
     * Removes the previous child first, so repeated setType calls leave exactly one child.
     */
    private void addview() {
        removeAllViews();
        if(type == HOME_TYPE){
            imageView = new ImageView(this.context.get());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            addView(imageView);
        }else if(type == USERBORAD_TYPE){
            textView = new TextView(this.context.get());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(this.context.get().getResources().getColor(R.color.cs_home_content_bg));
            addView(textView);

        }else if(type == USERINFO_TYPE){
            textView = new TextView(this.context.get());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            textView.setTextColor(this.context.get().getResources().getColor(R.color.cs_home_content_bg));
            textView.setBackground(this.context.get().getResources().getDrawable(R.drawable.cs_shape_button_sure));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Padding values are raw pixels, not dp.
            textView.setPadding(50,20,50,20);
            addView(textView);
        }

    }

    public void show(){
         // A relationship of 0 makes the whole view GONE, whatever the type.
         if(relationShip != 0){
             setVisibility(VISIBLE);
             if(type == HOME_TYPE){
                 //关注图标
                 if(addFollow != true){
                     imageView.setBackground(this.context.get().getResources().getDrawable(R.drawable.cs_followed_icon));
                 }else{
                     imageView.setBackground(this.context.get().getResources().getDrawable(R.drawable.cs_addfollow_icon));
                 }
             }else if(type == USERBORAD_TYPE){
                 //已关注文字
                 if(addFollow != true){
                     textView.setText("已关注");
                 }else{
                     textView.setText("+ 关注");
                 }
             }else if(type == USERINFO_TYPE){
                 //关注按钮
                 if(addFollow != true){
                     textView.setText("已关注");
                 }else{
                     textView.setText("+ 关注");
                 }
             }
         }else {
              //不显示
             setVisibility(GONE);
        }
    }

    /**
     * Returns this so calls can chain, e.g. setType(HOME_TYPE).setRelationShip(1).show().
     */
    public FollowButton setType(int type) {
        this.type = type;
        addview();
        return this;
    }

    public FollowButton setRelationShip(int relationShip) {
        this.relationShip = relationShip;
        // Example: 3 sets addFollow false (shown as followed), while 2 sets it true (shown as "+
        // 关注").
        if(relationShip == 1 ||relationShip == 3){
            addFollow = false;

        }else{
            addFollow = true;
        }
        return this;
    }

    public int getRelationShip() {
        return this.relationShip;
    }

}
