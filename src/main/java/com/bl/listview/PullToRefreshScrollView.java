/*
 * Supplies a bare ScrollView as the refreshable view of PullToRefreshBase. Unlike the list
 * flavour, it adds no header and overrides no edge checks.
 */
package com.bl.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可下拉刷新、上拉加载的 ScrollView；布局里写在本控件内的子视图就是 ScrollView 的内容。
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs is not passed on, so the ScrollView starts with default attributes.
        return new ScrollView(context);
    }
}
