/*
 * Lays out tag-like children left to right in the order they were added, starting a new row when
 * the next child would pass the content width. layoutPushView places each child by rewriting its
 * left and top margins from a running x, y and row height. It keeps the first margins seen for
 * each child, so repeated calls give the same result.
 */
package cn.com.ixrarex.bailianmobile.page.mallcommoditydetailv3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 标签流式布局：layoutPushView 把子 View 按加入顺序从左到右排开，一行放不下时换行。
 * 子 View 须带 RelativeLayout.LayoutParams，其左、上边距作为标签间距。
 */
public class PushViewGroup extends RelativeLayout {

    /**
     * 每个标签原来的左、上间距，重复排版时不累加
     */
    private final Map<View, int[]> gaps = new WeakHashMap<>();

    public PushViewGroup(Context context) {
        super(context);
    }

    public PushViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 须在子 View 测量之后调用
     */
    public void layoutPushView() {
        // Before this view is laid out, getWidth is 0, so maxWidth is negative and every child
        // after the first goes on its own row.
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int[] gap = gaps.get(child);
            if (gap == null) {
                gap = new int[]{lp.leftMargin, lp.topMargin};
                gaps.put(child, gap);
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // The x > 0 test keeps at least one child in every row, even a child wider than
            // maxWidth. E.g. maxWidth 300, gap {10, 5}, widths 100, height 40: lefts 10 and 120
            // fit. The third child needs 220 + 110 = 330, so it wraps to left 10, top 45 + 5 = 50.
            if (x > 0 && x + gap[0] + width > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            lp.leftMargin = x + gap[0];
            lp.topMargin = y + gap[1];
            // Keeps the start margin equal to the new left margin; otherwise a start margin set in
            // the layout would override the left margin when margins are resolved.
            lp.setMarginStart(lp.leftMargin);
            child.setLayoutParams(lp);
            x += gap[0] + width;
            // The row height is the tallest gap plus height in the row; it becomes the y step when
            // the next row starts.
            rowHeight = Math.max(rowHeight, gap[1] + height);
        }
        requestLayout();
    }
}
