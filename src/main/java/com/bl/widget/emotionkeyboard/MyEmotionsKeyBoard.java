/*
 * Container whose constructors both end by setting vertical orientation, so the children written
 * inside it in the layout are always stacked top to bottom, whatever orientation the layout file
 * gives.
 */
package com.bl.widget.emotionkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 聊天页底部的输入 / 表情栏容器：竖排放布局里写在其中的输入行和表情面板
 * （表情网格由 EmoticonsAdapter 填充）。
 */
public class MyEmotionsKeyBoard extends LinearLayout {

    public MyEmotionsKeyBoard(Context context) {
        this(context, null);
    }

    public MyEmotionsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
