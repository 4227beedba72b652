/*
 * Draws a vertical column of letters, splitting the view's height evenly between them, and maps a
 * finger's y position to a letter index. onTouchEvent computes the index and passes it to
 * changeLetter. changeLetter highlights it and calls the listener only when the index differs from
 * the last one. choose holds that highlighted index, with -1 meaning none. A touch sequence calls
 * onLetterTouching(true) on down and onLetterTouching(false) on up or cancel.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bl.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列表右侧的字母索引条：竖排显示字母，手指按住或滑过时回调当前字母，
 * 按下时 onLetterTouching(true)，抬起时 onLetterTouching(false)。
 */
public class LettersSlideView extends View {

    private static final String[] DEFAULT_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private List<String> letters = new ArrayList<>(Arrays.asList(DEFAULT_LETTERS));
    /**
     * Reset to -1 by setLetters and when the finger lifts, so touching the same letter again
     * reports it again.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor = Color.parseColor("#666666");
    private final int chooseTextColor = Color.parseColor("#333333");
    private OnLettersSlideViewTouchListener listener;

    public LettersSlideView(Context context) {
        super(context);
        init();
    }

    public LettersSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LettersSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setTextSize(DisplayUtils.dip2px(11));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(List<String> letters) {
        // Copies the list so later changes by the caller don't reach this view; null becomes an
        // empty list, which draws nothing and leaves touches to the superclass.
        this.letters = letters == null ? new ArrayList<String>() : new ArrayList<>(letters);
        choose = -1;
        requestLayout();
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(OnLettersSlideViewTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = DisplayUtils.dip2px(16);
        int width = resolveSize(DisplayUtils.dip2px(20) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Asks for 16dp per letter, so 27 letters want 432dp plus padding; the layout may grant a
        // different height, which itemHeight then divides.
        int height = resolveSize(itemHeight * letters.size() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float itemHeight() {
        int size = letters.size();
        return size == 0 ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? chooseTextColor : textColor);
            paint.setFakeBoldText(i == choose);
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            // Subtracting the average of ascent and descent puts the glyph's vertical middle on
            // centerY instead of its baseline.
            canvas.drawText(letters.get(i), x, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = itemHeight();
        // Example: 270 pixels high, no padding and 27 letters give an item height of 10, so y 125
        // maps to index 12, the letter M; touches above the top or below the bottom clamp to the
        // first or last letter.
        int index = itemHeight <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / itemHeight);
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onLetterTouching(true);
                }
                changeLetter(index);
                // Returning true on down keeps the following move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                changeLetter(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (listener != null) {
                    listener.onLetterTouching(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void changeLetter(int index) {
        if (index != choose) {
            choose = index;
            invalidate();
            if (listener != null) {
                listener.onLetterChanged(letters.get(index), index, letters.size());
            }
        }
    }
}
