/*
 * Registers row delegates and maps each data item to a view type, which is simply the delegate's
 * registration index.
 */
package com.bl.function.user.contacts.adapter;

import androidx.collection.SparseArrayCompat;

public class ItemDelegateManager<T> {
    private SparseArrayCompat<ItemDelegate<T>> items;

    public ItemDelegateManager() {
        items = new SparseArrayCompat();
    }

    public void addItemDelegate(ItemDelegate<T> ItemDelegate) {
        if (items.indexOfValue(ItemDelegate) < 0) {
            // Keys follow insertion order (0, 1, 2...) and duplicates are ignored, so the first
            // registered delegate whose applyFor accepts an item wins.
            items.put(items.size(), ItemDelegate);
        }
    }

    public int getItemViewType(T data, int position) {
        for (int i = 0; i < items.size(); i++) {
            if (items.valueAt(i).applyFor(data, position)) {
                return items.keyAt(i);
            }
        }
        // No delegate accepted the item, so no layout can be chosen.
        throw new IllegalStateException(position + "对应的数据对象么有指定相应的布局");
    }

    public ItemDelegate<T> getItemDelegate(int viewType) {
        return this.items.get(viewType);
    }
}
