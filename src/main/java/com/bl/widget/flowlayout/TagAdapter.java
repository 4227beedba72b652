/*
 * Abstract data source for a FlowLayout. Subclasses build each tag's view from a list of
 * BLSBaseModel items. This class tracks a set of preselected positions and caps the visible count
 * when "show more" is off. Changing the selection calls notifyDataChanged, which calls the
 * OnDataChangedListener directly, so that listener has to be set first.
 */
package com.bl.widget.flowlayout;

import android.view.View;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter {
    private HashSet<Integer> mCheckedPosList = new HashSet<>();

    private List<? extends BLSBaseModel> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    //默认显示更多选项
    private boolean isShowMore = true;

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<? extends BLSBaseModel> datas) {
        mTagDatas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Duplicate positions collapse in the set, so setSelectedList(2, 2, 5) selects {2, 5}.
     */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    /**
     * 设置选中串中显示的内容列表
     * @param set
     */
    public void setSelectedList(Set<Integer> set) {
        // Replaces rather than merges: earlier selections are cleared first, and a null set leaves
        // nothing selected before the listener is notified.
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * Returns the field itself, so later selection changes show up in the returned set.
     */
    HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        if (isShowMore) {
            return mTagDatas == null ? 0 : mTagDatas.size();
        } else {
            if (mTagDatas == null) {
                return 0;
            } else {
                // With show-more off, at most nine tags count: a list of 12 gives 9 and a list of
                // 4 gives 4.
                return mTagDatas.size() <= 9 ? mTagDatas.size() : 9;
            }

        }

    }

    public void notifyDataChanged() {
        mOnDataChangedListener.onChanged();
    }

    public BLSBaseModel getItem(int position) {
        return mTagDatas.get(position);
    }

    public void setmTagDatas(List<BLSBaseModel> mTagDatas) {
        this.mTagDatas = mTagDatas;
    }

    public abstract View getView(FlowLayout parent, int position, BLSBaseModel t);

    public boolean setSelected(int position, BLSBaseModel t) {
        return false;
    }
}
