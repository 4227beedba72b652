/*
 * Finds the view inside a content tree that actually scrolls (a RecyclerView, list, ScrollView,
 * NestedScrollView or WebView) and answers edge questions about it. findScrollable does a
 * depth-first search that stops at the first visible match, and for a ViewPager it only looks
 * inside the page now on screen. canScrollUp, canScrollDown, hasContent and scrollToBottom are
 * then applied to the view it found. Everything is static and no state is kept.
 */
package com.bl.widget.refreshlayout;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * 找出内容里实际滚动的视图（列表、ScrollView、WebView），判断它是否在顶端 / 底端。
 */
final class BGARefreshScrollingUtil {

    /**
     * The private constructor keeps this static helper from being instantiated.
     */
    private BGARefreshScrollingUtil() {
    }

    /**
     * view 本身或其中第一个可见的可滚动视图；ViewPager 只看当前页。没有时为 null
     */
    static View findScrollable(View view) {
        // A null, INVISIBLE or GONE view ends the branch, so hidden subtrees are never searched.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A scrollable view is returned before its children are looked at, so a ScrollView
        // wrapping a RecyclerView yields the ScrollView.
        if (isScrollable(view)) {
            return view;
        }
        if (view instanceof ViewPager) {
            // Pages a ViewPager keeps attached off screen are ignored; if no page spans the scroll
            // offset, currentPage gives null and this returns null.
            return findScrollable(currentPage((ViewPager) view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried in index order and the first non-null hit wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isScrollable(View view) {
        return view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView;
    }

    private static View currentPage(ViewPager viewPager) {
        int scrollX = viewPager.getScrollX();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            // A child is current when left <= scrollX < right; with pages at 0..1080 and
            // 1080..2160, scrollX 1080 picks the second and a mid-swipe scrollX of 500 picks the
            // first.
            if (child.getLeft() <= scrollX && child.getRight() > scrollX) {
                return child;
            }
        }
        return null;
    }

    static boolean canScrollUp(View view) {
        // AbsListView is checked through canScrollList, where -1 means toward the top.
        if (view instanceof AbsListView) {
            return ((AbsListView) view).canScrollList(-1);
        }
        return view.canScrollVertically(-1);
    }

    static boolean canScrollDown(View view) {
        if (view instanceof AbsListView) {
            return ((AbsListView) view).canScrollList(1);
        }
        return view.canScrollVertically(1);
    }

    /**
     * 列表里有没有条目；其他视图当作有内容
     */
    static boolean hasContent(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        if (view instanceof AbsListView) {
            return ((AbsListView) view).getCount() > 0;
        }
        // Views that are not lists count as having content, so for them the bottom test rests only
        // on canScrollDown.
        return true;
    }

    /**
     * 滚到最底，让加载更多的底部露出来
     */
    static void scrollToBottom(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            // An empty or missing adapter is skipped so scrollToPosition is never called with -1.
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
                recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            }
        } else if (view instanceof AbsListView) {
            AbsListView listView = (AbsListView) view;
            if (listView.getCount() > 0) {
                listView.setSelection(listView.getCount() - 1);
            }
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fullScroll(View.FOCUS_DOWN);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).fullScroll(View.FOCUS_DOWN);
        }
    }
}
