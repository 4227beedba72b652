/*
 * RadioButton that centers its text and right compound drawable together as one block. It does
 * this by left-aligning the content, padding the right side with the spare width, then shifting
 * the canvas by half that padding.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 文字和右侧图标（如价格排序箭头）作为一个整体居中显示的 RadioButton
 */
public class CenterRadioButton extends AppCompatRadioButton {

    public CenterRadioButton(Context context) {
        super(context);
    }

    public CenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 2 is the right drawable; without one, the button draws normally.
        Drawable right = getCompoundDrawables()[2];
        if (right != null && getWidth() > 0) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + right.getIntrinsicWidth() + getCompoundDrawablePadding();
            // 右内边距把图标推到文字旁边，再整体平移到中间
            int paddingRight = (int) Math.max(0, getWidth() - bodyWidth);
            // Padding is set only when it changes, so the relayout it triggers does not repeat on
            // every draw.
            if (getPaddingRight() != paddingRight || getPaddingLeft() != 0) {
                setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                setPadding(0, getPaddingTop(), paddingRight, getPaddingBottom());
            }
            canvas.translate(paddingRight / 2f, 0);
        }
        super.onDraw(canvas);
    }
}
