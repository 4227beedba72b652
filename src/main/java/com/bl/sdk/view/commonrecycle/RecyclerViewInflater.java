/*
 * Builds and feeds a RecyclerView from items kept in three lists: headers, content and footers.
 * These are concatenated in that order into a combined list the adapter reads. build creates the
 * adapter once, plus a LinearLayoutManager if none was set. notifyDataSetChanged rebuilds the
 * combined list and pushes it to the adapter. Each added item is bound to this inflater and given
 * the view's context, and a layout holder is recorded per item hash code. remove and clearData
 * change the lists without notifying the adapter.
 */
package com.bl.sdk.view.commonrecycle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("unused")
public class RecyclerViewInflater {

    private static final String TAG = "RecyclerViewInflater";

    /*itemList*/
    private List<IItem> mContentItems = new CopyOnWriteArrayList<>();

    /**
     * Combined list handed to the adapter; build and both notifyDataSetChanged forms rebuild it,
     * so edits to the three source lists show only after one of those.
     */
    private List<IItem> mAllItems = new CopyOnWriteArrayList<>();
    private List<IItem> mHeadItems = new CopyOnWriteArrayList<>();
    private List<IItem> mFooterItems = new CopyOnWriteArrayList<>();
    /*layoutManager*/
    private RecyclerView.LayoutManager mLayoutManager;

    /*当前recyclerView*/
    private final RecyclerView mRecyclerView;
    /*LayoutHolderSparseArray*/
    private SparseArray<LayoutHolder> mLayoutHolder = new SparseArray<>();

    private BaseRecyclerAdapter mAdapter;

    private RecyclerViewInflater(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    /**
     * new 一个inflater
     *
     * @param recyclerView recyclerView
     * @return r
     */
    public static RecyclerViewInflater newInstance(RecyclerView recyclerView) {
        return new RecyclerViewInflater(recyclerView);
    }


    public RecyclerViewInflater build() {
        Context mContext = mRecyclerView.getContext();
        if (mContext != null) {
            // The adapter is made once; later calls only reapply the layout manager. Heads [H],
            // content [A, B] and footers [F] give [H, A, B, F], so adapter position 1 is A.
            if (mAdapter == null) {
                mAllItems.addAll(mHeadItems);
                mAllItems.addAll(mContentItems);
                mAllItems.addAll(mFooterItems);
                mAdapter = new BaseRecyclerAdapter(this);
                mRecyclerView.setAdapter(mAdapter);
            }
            if (mLayoutManager == null) {
                mLayoutManager = new LinearLayoutManager(mContext);
            }
            // A manager passed to setLayoutManager takes effect only here.
            mRecyclerView.setLayoutManager(mLayoutManager);
        }
        return this;
    }

    /**
     * get 当前adapter
     *
     * @return Adapter
     */
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * 拿到LayoutManager
     *
     * @return LayoutManager
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }


    /**
     * 刷新数据
     *
     *
     * @return RecyclerViewInflater
     */
    public RecyclerViewInflater notifyDataSetChanged() {
        // Does nothing before build.
        if (mAdapter != null) {
            mAllItems.clear();
            mAllItems.addAll(mHeadItems);
            mAllItems.addAll(mContentItems);
            mAllItems.addAll(mFooterItems);
            mAdapter.notifyDataSetChanged(mAllItems);
        }
        return this;
    }

    /**
     * 更新数据
     *
     * @param items items
     * @return RecyclerViewInflater
     */
    public RecyclerViewInflater notifyDataSetChanged(List<IItem> items) {
        mAllItems.clear();
        mAllItems.addAll(mHeadItems);
        // The caller's list becomes the content list itself, so later addItem and remove calls
        // change that list.
        mContentItems = items;
        mAllItems.addAll(mContentItems);
        mAllItems.addAll(mFooterItems);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged(mAllItems);
        }
        return this;
    }

    /**
     * 更新LayoutManager
     * @param layoutManager layoutManager
     * @return RecyclerViewInflater
     */

    public RecyclerViewInflater setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * addItem
     *
     * @param item item
     * @return RecyclerViewInflater
     */
    public RecyclerViewInflater addItem(IItem item) {
        // Index -1 appends to the list chosen by the item's type.
        return this.addItem(-1, item);
    }

    public RecyclerViewInflater addItem(int index, IItem item) {
        //绑定inflater
        item.bindInflater(this);
        // 类型：2为头部，3为底部，其余为内容
        if (index < 0) {
            switch (item.getType()) {
                case 2:
                    mHeadItems.add(item);
                    break;
                case 3:
                    mFooterItems.add(item);
                    break;
                default:
                    mContentItems.add(item);
                    break;
            }
        } else {
            // A non-negative index is relative to the chosen list, not the combined list; an index
            // past that list's end throws IndexOutOfBoundsException.
            switch (item.getType()) {
                case 2:
                    mHeadItems.add(index, item);
                    break;
                case 3:
                    mFooterItems.add(index, item);
                    break;
                default:
                    mContentItems.add(index, item);
                    break;

            }
        }

        item.bindInflater(this);
        item.setContext(mRecyclerView.getContext());
        // For BaseItem the hash code is its layout id, so items sharing a layout share one holder,
        // kept from the first item added under that key.
        int itemId = item.hashCode();
        LayoutHolder holder = mLayoutHolder.get(itemId);
        if (holder == null) {
            holder = new LayoutHolder(item);
            mLayoutHolder.append(itemId, holder);
        }
        return this;
    }

    public RecyclerViewInflater clear() {
        // Only content items and holders are cleared and headers and footers stay; before build
        // nothing changes.
        if (mAdapter != null) {
            mContentItems.clear();
            mLayoutHolder.clear();
            notifyDataSetChanged();
        }
        return this;
    }


    public void getItem(int viewType) {
    }


    /**
     * 拿到全部Item
     *
     * @return List<IItem>
     */
    public List<IItem> getItems() {
        return mAllItems;
    }


    /**
     * addItemList
     *
     * @param iItemList List<IItem>
     * @return RecyclerViewInflater
     */
    public RecyclerViewInflater addItem(List<IItem> iItemList) {
        for (IItem item : iItemList) {
            this.addItem(item);
        }
        return this;
    }

    /**
     * 移除
     *
     * @param position int
     */
    public void remove(int position) {
        // Removes from the content list and the combined list; the position is content-relative,
        // and the adapter is not notified.
        IItem removed = mContentItems.remove(position);
        mAllItems.remove(removed);
    }

    /**
     * 移除
     *
     * @param item IItem
     */
    public void remove( IItem item) {
        mContentItems.remove(item);
        mAllItems.remove(item);
    }


    public void addHeaderItem(IItem headerItem) {
        // Type 2 files the item among headers; it is set before addItem because addItem reads the
        // type.
        headerItem.setType(2);
        this.addItem(headerItem);
    }

    /**
     * 添加Item 到刷新
     *
     * @param iItem    IItem
     * @param position int
     * @return RecyclerViewInflater
     */

    public RecyclerViewInflater add(IItem iItem, int position) {
        return this.addItem(position, iItem);
    }

    public void notifyItemRemoved(int realPosition) {
        if (mAdapter != null) {
            mAdapter.notifyItemRemoved(realPosition);
        }
    }

    public void notifyItemChanged(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }

    public void notifyItemInserted(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemInserted(position);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RecyclerViewInflater clearData() {
        // Clears every list and holder without notifying the adapter; before build nothing
        // changes.
        if (mAdapter != null) {
            mAllItems.clear();
            mHeadItems.clear();
            mFooterItems.clear();
            mContentItems.clear();
            mLayoutHolder.clear();
        }
        return this;
    }

    public void addFooterItem(IItem footerItem) {
        // Type 3 files the item among footers.
        footerItem.setType(3);
        this.addItem(footerItem);
    }
}
