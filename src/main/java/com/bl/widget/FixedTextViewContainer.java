/*
 * Lays out TextView children in rows that wrap at the view's width, with gaps that init converts
 * from dp to pixels. onMeasure sets each child to its exact content width so its text does not
 * wrap. onLayout then places the children in order using those measured sizes. Children are added
 * from outside the class, and every child must be a TextView because onMeasure casts each one.
 * LayoutBean pairs a TextView with position fields.
 */
package com.bl.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 流式布局
 */
public class FixedTextViewContainer extends ViewGroup {
    /**
     * Vertical gap between rows in pixels (5dp). columnInterval holds the horizontal gap (15dp).
     */
    private int rowsInterval;
    private int columnInterval;
    private Rect rect;

    public FixedTextViewContainer(Context context) {
        super(context);
        init();
    }

    public FixedTextViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FixedTextViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FixedTextViewContainer(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();

    }

    /**
     * Converts dp to pixels as dp * density + 0.5, truncated, which rounds to the nearest pixel.
     * Example: at density 2.75, 5dp gives 13.75 + 0.5 = 14.25, so 14; 15dp gives 41.75, so 41.
     */
    private void init() {
        float scaleDensity = getContext().getResources().getDisplayMetrics().density;
        rowsInterval = (int) (5*scaleDensity + 0.5);
        columnInterval = (int) (15*scaleDensity + 0.5);
        rect = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout runs on every pass, so children added or changed without a change of size are
        // positioned again.
        {
            // Children are placed in child order. A row's top is paddingTop + (rowsInterval + ch)
            // * row, using the child's own height. Example: at density 2 the row gap is 10, so
            // with ch 40, row 1 starts at paddingTop + 50.
            int childrenCount = getChildCount();
            int w = getMeasuredWidth();
            int space = getPaddingLeft();
            int row = 0;
            for (int i = 0; i < childrenCount; i++) {
                View child = getChildAt(i);
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                // A child that would reach past the right padding moves to the next row and starts
                // at the left padding.
                if ((space + cw + getPaddingRight()) > w) {
                    row++;
                    space = getPaddingLeft();
                }
                // 由于宽度已经足够, 因此只需根据已有的宽度和列间距来布局

                child.layout(space, getPaddingTop() + (rowsInterval + ch) * row, space + cw,
                        getPaddingTop() + (rowsInterval + ch) * row + ch);
                // The column gap is added after each child and only matters for the next child's
                // wrap test.
                space += (cw + columnInterval);

            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sizes this view from the specs, and the loop measures only the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        int[] mesSize = new int[2];
        for (int i = 0; i < count; i++) {
            TextView child = (TextView) getChildAt(i);
            calculateTextViewWidthAndHeight(child, mesSize);
            // An exact width keeps each child's text on one line, while the unspecified height
            // lets the child take its own content height.
            child.measure(MeasureSpec.makeMeasureSpec(mesSize[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

    }

    /**
     * The width is the text width from measureText rounded up, plus the widths of left and right
     * drawables with their padding. The height is the text bounds height raised to the height of
     * any left or right drawable. Top and bottom drawables add height and raise the width, and the
     * view's padding is added last. Example: text 50.2 becomes 51, a right drawable 20 wide with
     * padding 4 gives 75, and padding 10 + 10 gives 95.
     */
    private void calculateTextViewWidthAndHeight(TextView textView, int[] mesSize) {

        String text = textView.getText().toString();

        // getCompoundDrawables returns left, top, right, bottom, so right is index 2 and top is
        // index 1.
        Drawable leftDrawable = textView.getCompoundDrawables()[0];
        Drawable rightDrawable = textView.getCompoundDrawables()[2];
        Drawable topDrawable = textView.getCompoundDrawables()[1];
        Drawable bottomDrawable = textView.getCompoundDrawables()[3];

        int textWidth = (int) Math.ceil(textView.getPaint().measureText(text));
        textView.getPaint().getTextBounds(text, 0, text.length(), rect);
        int textHeight = rect.height();

        if (leftDrawable != null) {
            textWidth += leftDrawable.getIntrinsicWidth() + textView.getCompoundDrawablePadding();
            textHeight = Math.max(textHeight, leftDrawable.getIntrinsicHeight());
        }

        if (rightDrawable != null) {
            textWidth += rightDrawable.getIntrinsicWidth() + textView.getCompoundDrawablePadding();
            textHeight = Math.max(textHeight, rightDrawable.getIntrinsicHeight());
        }

        if (topDrawable != null) {
            textWidth = Math.max(textWidth, topDrawable.getIntrinsicWidth());
            textHeight += topDrawable.getIntrinsicHeight() + textView.getCompoundDrawablePadding();
        }

        if (bottomDrawable != null) {
            textWidth = Math.max(textWidth, bottomDrawable.getIntrinsicWidth());
            textHeight += bottomDrawable.getIntrinsicHeight() + textView.getCompoundDrawablePadding
                    ();
        }

        textWidth += textView.getPaddingLeft() + textView.getPaddingRight();
        textHeight += textView.getPaddingTop() + textView.getPaddingBottom();

        mesSize[0] = textWidth;
        mesSize[1] = textHeight;
    }

    /**
     * Plain holder that pairs a TextView with its x offset, height, column and row. toString
     * prints all of them.
     */
    private class LayoutBean {
        TextView child;
        int x;
        int height;
        int column;
        int row;

        public LayoutBean(TextView child, int x, int height, int column, int row) {
            this.child = child;
            this.x = x;
            this.height = height;
            this.column = column;
            this.row = row;
        }

        public TextView getChild() {
            return child;
        }

        public void setChild(TextView child) {
            this.child = child;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getColumn() {
            return column;
        }

        public void setColumn(int column) {
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }

        @Override
        public String toString() {
            return "LayoutBean{" +
                    "child=" + child +
                    ", x=" + x +
                    ", height=" + height +
                    ", column=" + column +
                    ", row=" + row +
                    '}';
        }
    }
}
