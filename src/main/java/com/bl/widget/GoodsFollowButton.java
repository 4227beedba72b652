/*
 * A follow toggle for goods that, only for GOODS_TYPE, holds a single 20 dp icon whose background
 * shows the follow state. setType builds the child view and setRelationShip sets the state; show
 * must come after both to draw the matching icon.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;

import java.lang.ref.WeakReference;

public class GoodsFollowButton extends LinearLayout {
    public static final int GOODS_TYPE = 110;
    private WeakReference<Context> context;
    private TextView textView;
    private int relationShip;
    private boolean addFollow;
    private int type;
    private ImageView imageView;


    public GoodsFollowButton(Context context) {
        super(context);
        this.context = new WeakReference<>(context);
    }

    public GoodsFollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = new WeakReference<>(context);
    }


    /**
     * Clears earlier children first so repeated setType calls do not stack icons; any other type
     * leaves the button empty.
     */
    private void addview() {
        removeAllViews();
        if (type == GOODS_TYPE) {
            imageView = new ImageView(context.get());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(20), DisplayUtils.dip2px(20));
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }
    }


    /**
     * Requires setType(GOODS_TYPE) to have run first, since that creates imageView.
     */
    public void show() {
        if (type == GOODS_TYPE) {
            // When addFollow is false the favorite icon is shown, otherwise the unfavorite icon.
            if (!addFollow) {
                imageView.setBackground(context.get().getResources().getDrawable(R.drawable.cs_favorite_icon));
            } else {
                imageView.setBackground(context.get().getResources().getDrawable(R.drawable.cs_unfavorite_icon));
            }

        }
    }

    public GoodsFollowButton setType(int type) {
        this.type = type;
        addview();
        return this;
    }


    public GoodsFollowButton setRelationShip(int relationShip) {
        this.relationShip = relationShip;
        // A relation of 1 sets addFollow false; any other value, including 0, sets it true.
        if (relationShip == 1) {
            addFollow = false;
        } else {
            addFollow = true;
        }
        return this;
    }

    public int getRelationShip() {
        return relationShip;
    }

}
