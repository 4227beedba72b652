/*
 * Horizontal RecyclerView of text menu items that attaches its own HorizontalScrollMenuAdapter
 * when constructed. A tap in the adapter calls back onSelect here, which forwards the index to any
 * external listener and then scrolls the list. setMenus and setSelected just pass through to the
 * adapter, and setSelected does not scroll or notify the listener.
 */
package com.bl.widget.horizontalScrollMenu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

/**
 * description：水平滑动菜单列表
 */

public class HorizontalScrollMenu extends RecyclerView implements HorizontalScrollMenuListener {
    private HorizontalScrollMenuAdapter adapter;
    private HorizontalScrollMenuListener onSelectedListener;
    private LinearLayoutManager linearLayoutManager;

    public HorizontalScrollMenu(Context context) {
        this(context, null);
    }

    public HorizontalScrollMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollMenu(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        adapter = new HorizontalScrollMenuAdapter(getContext());
        adapter.setMenuListener(this);
        setAdapter(adapter);
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public void setMenus(List<String> menus) {
        if (adapter != null)
            adapter.setMenus(menus);
    }

    public void setOnSelectedListener(HorizontalScrollMenuListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void onSelect(int index) {
        if (onSelectedListener != null) {
            onSelectedListener.onSelect(index);
        }
        // Scrolls to the item just before the selection, so a tap on 3 targets 2; index 0 has no
        // predecessor and stays 0.
        moveToPosition(index == 0 ? index : index - 1);
    }

    public void setSelected(int selectedIndex) {
        adapter.setSelected(selectedIndex);
    }

    /**
     * Jumps when the target lies outside the visible range and scrolls smoothly when it is already
     * visible.
     */
    private void moveToPosition(int n) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            scrollToPosition(n);
        } else if (n <= lastItem) {
            // n - firstItem turns the adapter position into an index among the attached children;
            // scrolling by that child's left offset moves it to the start of the list.
            int top = getChildAt(n - firstItem).getLeft();
            smoothScrollBy(top, 0);
        } else {
            scrollToPosition(n);
        }
    }
}
