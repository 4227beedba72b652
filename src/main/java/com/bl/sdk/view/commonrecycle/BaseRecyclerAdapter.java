/*
 * Adapts the inflater's combined item list to RecyclerView. Each item's layout id serves as its
 * view type, so onCreateViewHolder inflates the binding straight from it. Binding hands the item
 * its inflater and calls the event form of onBinding for BaseEventItem, the plain form otherwise.
 * It then runs pending bindings at once. The list is the same object the inflater returned from
 * getItems, so changes made there show up here.
 */
package com.bl.sdk.view.commonrecycle;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseHolder> {
    private static final String TAG = "BaseRecyclerAdapter";


    /**
     * Replaced only by notifyDataSetChanged(List); until then it is the inflater's own combined
     * list.
     */
    private List<IItem> mItems;

    private RecyclerViewInflater mInflater;


    BaseRecyclerAdapter(RecyclerViewInflater inflater) {
        this.mItems = inflater.getItems();
        mInflater = inflater;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new BaseHolder(binding);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        if (holder != null) {
            // Uses the given position rather than the holder's adapter position; the latter is -1
            // while an update is pending, and get(-1) would throw.
            int realPosition = position;
            ViewDataBinding binding = holder.getBinding();
            IItem item = mItems.get(realPosition);
            // 绑定inflater
            item.bindInflater(mInflater);
            // 带事件的item传入事件进行绑定
            if (item instanceof BaseEventItem) {
                item.onBinding(binding, item.provideData(), realPosition, item.getEvent());
            } else {
                item.onBinding(binding, item.provideData(), realPosition);
            }
            // Applies bound values now rather than on the next frame, so the row is laid out with
            // its data.
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getLayoutId();
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public RecyclerViewInflater getRecyclerViewInflater() {
        return mInflater;
    }

    public void remove(IItem item) {
        mItems.remove(item);
    }

    public void add(IItem item, int position) {
        mItems.add(position, item);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<IItem> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }
}
