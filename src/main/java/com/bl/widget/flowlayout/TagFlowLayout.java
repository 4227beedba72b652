/*
 * Adds a clickable tag view for each adapter item and tracks the selected positions in
 * mSelectedView. changeAdapter rebuilds every child from the adapter, seeds selection from the
 * adapter's pre-checked set and setSelected, and wires clicks to doSelect. doSelect applies the
 * limit from setMaxSelectCount, then reports a copy of the selection. setAdapter and adapter data
 * changes clear the selection; refreshLayout keeps it.
 */
package com.bl.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.HashSet;
import java.util.Set;

/**
 * 可选择的标签流式布局：标签视图由 TagAdapter 提供，点击标签切换选中并回调选中的下标集合。
 * setMaxSelectCount(1) 时为单选，点别的标签会换掉原来的选择。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    /**
     * 筛选标签：选中状态由本控件以 selected 状态显示在标签视图上
     */
    public static final int TYPE_FILTER = 1;
    /**
     * 规格标签：选中样式由适配器自己设置
     */
    public static final int TYPE_SKU = 2;

    /**
     * Receives a fresh copy of the selected positions after every change that is applied.
     */
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private int mTagType = TYPE_FILTER;
    // -1 为不限
    private int mSelectedMax = -1;
    /**
     * Holds child positions, which equal adapter positions because changeAdapter adds one child
     * per item in order.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * @param type TYPE_FILTER 或 TYPE_SKU
     */
    public void setAdapter(TagAdapter adapter, int type) {
        mTagAdapter = adapter;
        mTagType = type;
        mTagAdapter.setOnDataChangedListener(this);
        // The selection is cleared before the rebuild, so only pre-checked items and those for
        // which setSelected returns true start selected.
        mSelectedView.clear();
        changeAdapter();
    }

    public void setMaxSelectCount(int count) {
        // A smaller limit empties the whole selection rather than trimming it; a count of 0 or
        // less means no limit.
        if (count > 0 && mSelectedView.size() > count) {
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    /**
     * 按适配器当前的数目重建标签（如展开 / 收起更多），保留已选
     */
    public void refreshLayout() {
        // The selection set is not cleared, so positions chosen earlier stay selected after the
        // rebuild, even if the tag count changed.
        changeAdapter();
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        // Pre-checked and adapter-selected positions are added to whatever the set already holds,
        // so they combine with a selection kept by refreshLayout.
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            BLSBaseModel item = mTagAdapter.getItem(i);
            final View tagView = mTagAdapter.getView(this, i, item);
            // Layout params the adapter set on the view are kept; otherwise addView falls back to
            // FlowLayout's default wrap_content MarginLayoutParams.
            if (tagView.getLayoutParams() != null) {
                addView(tagView, tagView.getLayoutParams());
            } else {
                addView(tagView);
            }
            if (preChecked.contains(i) || mTagAdapter.setSelected(i, item)) {
                mSelectedView.add(i);
            }
            setChildChecked(tagView, mSelectedView.contains(i));
            // Selection changes before the tag-click listener runs, so that listener already sees
            // the new state.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(View tagView, int position) {
        // Tapping a selected tag deselects it; this branch applies even under a limit.
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            setChildChecked(tagView, false);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            // Single-select swap: with {2} selected and limit 1, tapping 5 leaves {5} and unchecks
            // child 2.
            int previous = mSelectedView.iterator().next();
            mSelectedView.clear();
            // After refreshLayout with fewer tags, the remembered position can lie beyond the
            // current children.
            if (previous < getChildCount()) {
                setChildChecked(getChildAt(previous), false);
            }
            mSelectedView.add(position);
            setChildChecked(tagView, true);
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            // When the limit is reached the tap is ignored, and no select callback is sent.
            // Example: limit 3 with 3 selected.
            return;
        } else {
            mSelectedView.add(position);
            setChildChecked(tagView, true);
        }
        if (mOnSelectListener != null) {
            // A copy is passed, so the listener cannot change the internal set.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    private void setChildChecked(View tagView, boolean checked) {
        // Only filter tags get the view's selected state; SKU tags are styled by the adapter, so
        // the set changes but the view is left alone.
        if (mTagType == TYPE_FILTER) {
            tagView.setSelected(checked);
        }
    }
}
