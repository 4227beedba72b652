/*
 * Calls a listener when a RecyclerView stops scrolling with its last item visible, so the caller
 * can load the next page. onScrolled records the last visible position, and onScrollStateChanged
 * checks it against the item count when the scroll state changes.
 */
package com.bl.toolkit;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * recycleView 滑动到底后加载更多的滑动监听器
 *
 */
public class RecyclerLoadingMoreScroller extends RecyclerView.OnScrollListener{
    private int lastVisibleItemPosition;
    private RecyclerNextPageListener listener;
    private int currentScrollState = 0;
    public void setListener(RecyclerNextPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Requires a LinearLayoutManager or a subclass; any other manager makes this cast throw
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.currentScrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // 计算可见条目个数
        int visibleItemCount = layoutManager.getChildCount();
        // 获取recyclerView 总数
        int totalItemCount = layoutManager.getItemCount();
        // Fires only on the change to idle, with children present and the last visible position at
        // or past the final index. With 20 items and position 19 visible, 19 >= 19 calls the
        // listener. Every stop at the bottom fires again, so the listener has to ignore repeats
        // while a page is loading.
        if (visibleItemCount > 0 && this.currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
            if(listener != null) {
                listener.onLoadNextPage(recyclerView);
            }
        }
    }

    /**
     * 下一页
     */
    public interface RecyclerNextPageListener {
        void onLoadNextPage(RecyclerView view);
    }

}
