/*
 * Text view that starts limited to two lines with an end ellipsis, and toggles between full height
 * and two lines on click. A registered listener is notified of each change. It registers itself as
 * its own click listener, so setting another click listener replaces the toggling.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的文字：收起时最多显示几行，点击在展开和收起之间切换，并通知监听器。
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    // 收起时显示的行数
    private static final int SHRINK_LINES = 2;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private OnExpandListener expandListener;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Collapsed state is the default, matching expanded being false.
        setMaxLines(SHRINK_LINES);
        // The end ellipsis lets onClick detect truncation on the last visible line.
        setEllipsize(android.text.TextUtils.TruncateAt.END);
        setOnClickListener(this);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    @Override
    public void onClick(View v) {
        // 文字本来就不超过收起的行数时，点击不做什么
        if (!expanded && getLineCount() <= SHRINK_LINES && getLayout() != null
                && getLayout().getEllipsisCount(Math.max(0, getLineCount() - 1)) == 0) {
            return;
        }
        expanded = !expanded;
        // Integer.MAX_VALUE removes the line limit when expanded.
        setMaxLines(expanded ? Integer.MAX_VALUE : SHRINK_LINES);
        if (expandListener != null) {
            if (expanded) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
            }
        }
    }
}
