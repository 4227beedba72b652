/*
 * Draws a follow/followed toggle in one of three looks, picked by an integer type code. setType
 * stores the code and rebuilds the child views through addview. setRelationShip maps a relation
 * code to the followed or not-followed state. show then fills the label, colours and icon for that
 * state, or hides the button. setType must run before show, because show writes to image and text
 * views that only addview creates; both setters return this so calls can be chained.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;

import java.lang.ref.WeakReference;

public class MerchantFollowButton extends LinearLayout{
    /**
     * Type codes compared in addview and show. Only MERCHANT_TYPE, USER_TYPE and FOLLOW_PAGE_TYPE
     * get views built and labels set.
     */
    public static final int MERCHANT_TYPE=10;//商家
    public static final int USER_TYPE=11;//普通用户
    public static final int FOLLOW_PAGE_TYPE=33;//关注列表按钮
    public static final int SHOP_LIST_TYPE=22;//已取消

    /**
     * Held weakly; every resource lookup and child view creation in addview goes through get().
     */
    private WeakReference<Context> context;
    //true显示加关注，false显示已关注
    private boolean addFollow;
    /**
     * Set only by setType and 0 by default, which matches no type code, so show changes no label
     * until a known code is stored.
     */
    private int type;
    //关注关系（为0时不显示)
    private int relationShip;
    private ImageView imageView;
    private TextView textView;

    public MerchantFollowButton(Context context) {
        super(context);
        this.context=new WeakReference<Context>(context);
    }

    public MerchantFollowButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=new WeakReference<Context>(context);
    }
    /**
     * Clears old children first, so repeated setType calls swap looks instead of stacking views.
     * The merchant look is a padded horizontal row on a yellow shape, with an icon followed by a
     * 14sp black label. The user look is a lone padded 12sp label whose background and colour show
     * sets. The follow-page look is a 12sp label on its own shape, coloured by show.
     */
    private void addview() {
        removeAllViews();
        if(type==MERCHANT_TYPE){
            setOrientation(LinearLayout.HORIZONTAL);
            setBackground(context.get().getResources().getDrawable(R.drawable.cs_shape_merchant_follow_yellow));
            setGravity(Gravity.CENTER_VERTICAL);
            setPadding(DisplayUtils.dip2px(15), DisplayUtils.dip2px(7),DisplayUtils.dip2px(15), DisplayUtils.dip2px(7));
            imageView=new ImageView(context.get());
            LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
            textView=new TextView(context.get());
            LayoutParams layoutParams2=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams2);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(context.get().getResources().getColor(R.color.cs_common_black));
            addView(textView);
        }else if(type==USER_TYPE){
            textView=new TextView(context.get());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setPadding(DisplayUtils.dip2px(10), DisplayUtils.dip2px(5),DisplayUtils.dip2px(10), DisplayUtils.dip2px(5));
            addView(textView);
        }else if(type==SHOP_LIST_TYPE){
            //已取消

        }else if(type==FOLLOW_PAGE_TYPE){
            textView=new TextView(context.get());
            LayoutParams layoutParams2=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams2);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setBackground(context.get().getResources().getDrawable(R.drawable.cs_shape_follow_page_btn_bg));
            textView.setPadding(DisplayUtils.dip2px(15), DisplayUtils.dip2px(5),DisplayUtils.dip2px(15), DisplayUtils.dip2px(5));
            addView(textView);
        }
    }
    /**
     * A relationShip of 0 hides the whole button; a nonzero value makes it visible again.
     */
    public void show(){
        if(relationShip!=0){
        setVisibility(VISIBLE);
        if(type==MERCHANT_TYPE){
            if(!addFollow){
                imageView.setBackground(context.get().getResources().getDrawable(R.drawable.cs_merchant_followed_icon));
                // The leading space separates the label from the icon placed before it in the row.
                textView.setText(" 已关注");
            }else{
                imageView.setBackground(context.get().getResources().getDrawable(R.drawable.cs_follow_add_icon));
                textView.setText(" 关注店铺");
            }
        }else if(type==USER_TYPE){
            if(!addFollow) {
                textView.setBackgroundResource(R.drawable.cs_shape_common_followed);
                textView.setText("已关注");
                textView.setTextColor(Color.parseColor("#999999"));
            }else {
                textView.setBackgroundResource(R.drawable.cs_shape_common_not_followed);
                textView.setText("+关注");
                textView.setTextColor(Color.parseColor("#333333"));
            }
        }else if(type==FOLLOW_PAGE_TYPE){
            if(!addFollow){
                textView.setText("已关注");
                textView.setTextColor(getResources().getColor(R.color.cs_live_text_grey_dark_bg));
            }else{
                textView.setText("关注");
                textView.setTextColor(getResources().getColor(R.color.cs_commodity_color_d));
            }
        }
        }else{
            setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the children at once, and the new text views have no text, so show must run again
     * to restore the label.
     */
    public MerchantFollowButton setType(int type) {
        this.type = type;
        addview();
        return this;
    }
    /**
     * Codes 1 and 3 mean followed (addFollow false, "已关注"); every other value, 0 included, means
     * not followed. For example, setRelationShip(2) sets addFollow true, so a USER_TYPE button
     * shows "+关注" in #333333 on the not-followed shape. Nothing is redrawn here; call show
     * afterwards.
     */
    public MerchantFollowButton setRelationShip(int relationShip){
        this.relationShip=relationShip;
        if(relationShip==1||relationShip==3){
            addFollow=false;
        }else{
            addFollow=true;
        }
        return this;
    }

    public int getRelationShip() {
        return relationShip;
    }
}
