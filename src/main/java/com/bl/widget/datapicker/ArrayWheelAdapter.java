/*
 * Adapter over a fixed array: the count is the array length, and each element's text is taken as
 * is for a CharSequence, keeping spans, or through String.valueOf, which shows a null element as
 * "null".
 */
package com.bl.widget.datapicker;

import android.content.Context;

/**
 * 数组做数据的滚轮适配器，条目文字为元素的 toString()
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out of range gives null, shown by the base class as empty text.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
