/*
 * Draws one coloured bar in place of children and slides it across tab columns as the pager
 * scrolls. The owning tab strip pushes column widths through the ISlidingIndicator methods.
 * onScrolled turns a page position and offset into a bar centre, and onMeasure places the bar
 * vertically according to the alignment.
 */
package com.bl.widget.pageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.bl.cloudstore.R;

public class UnderlineSlidingIndicator extends HorizontalScrollView implements ISlidingIndicator {
    private int visibleTabCount;
    private static final int INDICATOR_ALIGN_TOP = 0;
    private static final int INDICATOR_ALIGN_CENTER = 1;
    private static final int INDICATOR_ALIGN_BOTTOM = 2;
    private static final int COLOR_INDICATOR = 0xFFFF0000;
    private static final int DEFAULT_INDICATOR_HEIGHT = 5;
    private int selectedColor;
    private int indicatorWidth;
    private int[] indicatorsWidth;
    private int[] indicatorColumnsWidth;
    private int mWidth;
    private int mHeight;

    private int indicatorAlignment;
    private int mTop = 0;
    private int mLeft;
    private int mIndicatorXCenter;
    private Paint mPaint;

    public UnderlineSlidingIndicator(Context context) {
        this(context, null);
    }

    public UnderlineSlidingIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineSlidingIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnderlineSlidingIndicator);
        selectedColor = typedArray.getColor(R.styleable.UnderlineSlidingIndicator_indicator_color, COLOR_INDICATOR);
        // -1 means no fixed width, so onScrolled uses each tab's own width instead.
        indicatorWidth = typedArray.getDimensionPixelOffset(R.styleable.UnderlineSlidingIndicator_indicator_width, -1);
        mHeight = typedArray.getDimensionPixelOffset(R.styleable.UnderlineSlidingIndicator_indicator_height, DEFAULT_INDICATOR_HEIGHT);
        indicatorAlignment = typedArray.getInteger(R.styleable.UnderlineSlidingIndicator_indicator_alignment, INDICATOR_ALIGN_BOTTOM);
        typedArray.recycle();
        mPaint = new Paint();
        mPaint.setColor(selectedColor);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureHeight = getMeasuredHeight();
        // If the view is no taller than the bar, the bar fills the full height and mHeight is
        // overwritten with that height, so later measures keep the smaller value.
        if (measureHeight <= mHeight) {
            mTop = 0;
            mHeight = measureHeight;
            return;
        }
        // For a measured height of 100 and a bar of 5, top alignment gives 0, centre gives 95/2 =
        // 47, and bottom gives 95.
        if (indicatorAlignment == INDICATOR_ALIGN_TOP) {
            mTop = 0;
        } else if (indicatorAlignment == INDICATOR_ALIGN_CENTER) {
            mTop = (measureHeight - mHeight) / 2;
        } else {
            mTop = measureHeight - mHeight;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Integer halving trims odd widths; for example, a width of 5 spans centre-2 to centre+2.
        int left = mIndicatorXCenter - mWidth / 2;
        int right = mIndicatorXCenter + mWidth / 2;
        canvas.drawRect(new Rect(left, mTop, right, mTop + mHeight), mPaint);
        canvas.restore();
    }

    @Override
    public void setVisibleTabCount(int visibleTabCount) {
        this.visibleTabCount = visibleTabCount;
    }

    @Override
    public void initSelected(int pos) {
        // Places the bar at pos with zero offset, without waiting for a scroll event.
        onScrolled(pos, 0f, 0);
    }

    @Override
    public void setIndicatorsWidth(int[] columns) {
        this.indicatorsWidth = columns;
    }

    @Override
    public void setIndicatorColumnsWidth(int[] columns) {
        this.indicatorColumnsWidth = columns;
    }

    @Override
    public void onScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both width arrays must already be set and must cover position. For example, with 360 px
        // columns, position 1, offset 0.5 and no padding, left = 360 + 0.5*360 = 540 and centre =
        // 540 + 180 = 720.
        mWidth = indicatorWidth <= 0 ? indicatorsWidth[position] : indicatorWidth;
        mLeft = (int) (getIndicatorColumnStart(position) + positionOffset * indicatorColumnsWidth[position]) + getPaddingLeft();
        mIndicatorXCenter = mLeft + indicatorColumnsWidth[position] / 2;
        invalidate();
    }

    /**
     * Does nothing, because the bar's position comes only from onScrolled and initSelected.
     */
    @Override
    public void onSelected(int position) { }

    /**
     * Sums the widths of all columns before selected; an out-of-range index gives 0.
     */
    private int getIndicatorColumnStart(int selected) {
        if (selected > indicatorColumnsWidth.length - 1) {
            return 0;
        }
        int start = 0;
        for (int i = 0; i < selected; i++) {
            start += indicatorColumnsWidth[i];
        }
        return start;
    }
}
