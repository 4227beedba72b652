/*
 * AppCompatTextView subclass with no added behavior; its three constructors only forward, so it
 * can be created in code or inflated from XML with or without a default style.
 */
package com.bl.toolkit.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 直播评论等使用的 TextView，文字中可带图标
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
