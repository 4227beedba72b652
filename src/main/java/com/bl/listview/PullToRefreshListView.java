/*
 * The ListView flavour of PullToRefreshBase. It builds a ListView with an empty, unselectable
 * header row, and reports whether the list can still scroll up or down so the base knows when a
 * pull may begin. It passes the adapter and the item-click listener straight to the list. It also
 * places the empty view in the base's wrapper frame, on top of the list.
 */
package com.bl.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView。列表最前面有一行不可点的头部，所以 onItemClick 的 position 比数据下标大 1。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // 列表头部：刷新提示所在的一行，平时没有高度
        FrameLayout headerFrame = new FrameLayout(context);
        // Passing false as isSelectable keeps the header from being selected or clicked, so no
        // item click ever arrives for it.
        listView.addHeaderView(headerFrame, null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // canScrollList(-1) is false only when the first row is fully in view, which is the moment
        // a downward pull may start a refresh.
        return !getRefreshableView().canScrollList(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // This is the same test toward the end: the list can't scroll further down, so an upward
        // pull may load more.
        return !getRefreshableView().canScrollList(1);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * 列表为空时显示的视图，放在列表上层
     */
    public void setEmptyView(View emptyView) {
        // A view can have only one parent. One that sits in another container is first taken out,
        // and one already in the wrapper is left where it is.
        FrameLayout wrapper = getRefreshableViewWrapper();
        if (emptyView != null) {
            // A clickable empty view consumes touches, so they don't pass through to the list
            // beneath it.
            emptyView.setClickable(true);
            ViewGroup parent = (ViewGroup) emptyView.getParent();
            if (parent != null && parent != wrapper) {
                parent.removeView(emptyView);
            }
            if (emptyView.getParent() == null) {
                wrapper.addView(emptyView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // With null, only the list's own empty view is cleared; a view added to the wrapper
        // earlier stays there.
        getRefreshableView().setEmptyView(emptyView);
    }
}
