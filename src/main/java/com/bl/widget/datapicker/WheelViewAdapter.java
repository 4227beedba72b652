/*
 * Supplies a wheel with its item count and one view per index, where getItem may reuse a passed-in
 * old view.
 */
package com.bl.widget.datapicker;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据：条目数和每一条的视图
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * @param convertView 可复用的旧视图，可能为 null
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
