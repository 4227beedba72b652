/*
 * Arranges TextView children from left to right and wraps them onto a new row when the next one
 * would pass the right padding. onMeasure sizes each child to the exact width of its text,
 * compound drawables and padding. onLayout then reads those measured sizes and places the children
 * with fixed row and column gaps. addTextViews replaces all children with tappable TextViews whose
 * text goes to the item-selected listener, and setInterval changes the gaps. Every child must be a
 * TextView, because onMeasure casts each one.
 */
package com.bl.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;

import java.util.List;

/**
 * 流式布局
 */

public class FixedTVsLayout extends ViewGroup {
    private Paint paint;
    /**
     * Vertical gap in pixels between rows. init sets it to 12dp, and setInterval can replace it.
     */
    private int rowInterval;
    /**
     * Horizontal gap in pixels between neighbours in a row. init sets it to 17dp.
     */
    private int columnInterval;
    /**
     * Scratch rectangle that calculateTextViewWidthAndHeight fills with text bounds, so measuring
     * does not allocate a new Rect for each child.
     */
    private Rect rect;
    /**
     * May be null, in which case clicks on items are ignored.
     */
    private OnItemSelectedListener onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public FixedTVsLayout(Context context) {
        super(context);
        init();
    }

    public FixedTVsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FixedTVsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FixedTVsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Shared by every constructor. It converts the default gaps from dp to pixels through
     * DisplayUtils.dip2px.
     */
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rowInterval = DisplayUtils.dip2px(12);
        columnInterval = DisplayUtils.dip2px(17);
        rect = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are computed on every layout pass, so children added while the bounds stay
        // the same are placed too.
        if (getChildCount() > 0) {
            int childrenCount = getChildCount();

            // The wrap limit is this view's own measured width, which super.onMeasure set before
            // the layout pass.
            int w = getMeasuredWidth();
            int space = getPaddingLeft();

            // A row's top is paddingTop + (rowInterval + ch) * row, using the current child's
            // height, so rows are evenly spaced only when all children share one height. Example:
            // paddingTop 0, rowInterval 36 and ch 60 put row 2 at top 192.
            int row = 0;
            for (int i = 0; i < childrenCount; i++) {
                View child = getChildAt(i);
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                // Example: with w 500, paddingRight 10, space 400 and cw 120, the test gives 530 >
                // 500, so the child starts the next row at the left padding.
                if ((space + cw + getPaddingRight()) > w) {
                    row++;
                    space = getPaddingLeft();
                }

                // 由于宽度已经足够, 因此只需根据已有的宽度和列间距来布局
                child.layout(space, getPaddingTop() + (rowInterval + ch) * row, space + cw,
                        getPaddingTop() + (rowInterval + ch) * row + ch);

                // The column gap is added after every child, but it only affects the wrap test of
                // the next child.
                space += (cw + columnInterval);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size from the specs; the loop below only measures
        // the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        // Reused for every child: index 0 receives the width and index 1 the height, but only the
        // width feeds the child's measure spec.
        int[] mesSize = new int[2];

        for (int i = 0; i < count; i++) {
            TextView child = (TextView) getChildAt(i);
            calculateTextViewWidthAndHeight(child, mesSize);
            // The width is forced to the computed content width so that text never wraps inside a
            // child. The child's height is left unconstrained so it takes its own content height.
            child.measure(MeasureSpec.makeMeasureSpec(mesSize[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    /**
     * The width starts from Paint.measureText rounded up, and the height from the text bounds.
     * Left and right drawables add their width plus the drawable padding and raise the height to
     * at least theirs; top and bottom drawables do the reverse. The view's padding is added last.
     * Example: text 80.3 becomes 81, a left drawable 24 wide with padding 6 gives 111, and padding
     * 20 + 20 gives 151.
     */
    private void calculateTextViewWidthAndHeight(TextView textView, int[] mesSize) {
        String text = textView.getText().toString();
        // getCompoundDrawables returns left, top, right, bottom, hence the indices 0, 2, 1, 3
        // below.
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
     * Applies the same padding to all four sides.
     */
    public void addTextViews(List<String> values,int textSize, int textColor, int commonPadding) {
        addTextViews(values,textSize, textColor, commonPadding, commonPadding, commonPadding,
                commonPadding);
    }

    /**
     * Does nothing when values is null. Otherwise it removes every current child first, so an
     * empty list clears the layout. Each string gets its own TextView with the given padding,
     * colour, size in sp and a shared background.
     */
    public void addTextViews(List<String> values,int textSize, int textColor, int paddingLeft, int
            paddingTop, int paddingRight, int paddingBottom) {

        if(values != null){
            removeAllViews();
            for(int i=0;i<values.size();i++){
                TextView history_tv = new TextView(getContext());
                history_tv.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
                history_tv.setText(values.get(i));
                history_tv.setTextColor(textColor);
                history_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                history_tv.setBackgroundResource(R.drawable.cs_shape_search_history);
                history_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is read from the clicked view at click time, so it matches what
                        // is shown.
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(((TextView) v).getText()
                            .toString());
                        }
                    }
                });
                addView(history_tv);
            }
        }

    }

    /**
     * Both values are in pixels, not dp.
     */
    public void setInterval(int rowInterval, int columnInterval) {
        this.rowInterval = rowInterval;
        this.columnInterval = columnInterval;
        // requestLayout makes onLayout place the existing children again with the new gaps.
        requestLayout();
    }

    /**
     * Receives the text of the tapped item.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(String value);
    }


}
