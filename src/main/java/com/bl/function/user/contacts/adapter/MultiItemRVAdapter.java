/*
 * RecyclerView adapter over a list where each row's layout and binding come from registered
 * ItemDelegate objects. getItemViewType asks the delegate manager which delegate accepts the item,
 * onCreateViewHolder inflates that delegate's layout through data binding, and onBindViewHolder
 * asks again and lets the delegate fill the row before flushing the bindings. Delegates must be
 * added before the first layout pass, or every type lookup throws. The list mutators change the
 * backing list and send the matching RecyclerView change notice.
 */
package com.bl.function.user.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MultiItemRVAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The list passed to the constructor is used directly, so updateData and the add methods also
     * change the caller's list.
     */
    private List<T> data;

    private Context context;

    private ItemDelegateManager itemDelegateManager;

    public MultiItemRVAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public MultiItemRVAdapter(Context context, List<T> list) {
        this.data = list;
        this.context = context;
        itemDelegateManager = new ItemDelegateManager();
    }


    /**
     * Returns this for chaining; registration order decides which delegate wins when several
     * accept an item.
     */
    public MultiItemRVAdapter addItemDelegate(ItemDelegate ItemDelegate) {
        itemDelegateManager.addItemDelegate(ItemDelegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return itemDelegateManager.getItemViewType(data.get(position), position);

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDelegate baseItemView = itemDelegateManager.getItemDelegate(viewType);
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), baseItemView.getLayout(), parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(viewDataBinding);
        return baseViewHolder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The delegate is found again from the position rather than from the holder, so it relies
        // on the item here still matching the type the holder was created for.
        ItemDelegate baseItemView = itemDelegateManager.getItemDelegate(getItemViewType(position));
        // Binding exceptions are printed and swallowed so one bad row does not crash the list;
        // that row may then show partial or stale content.
        try {
            baseItemView.onBind(holder.getViewDataBinding(), getItem(position), holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applies pending binding expressions now instead of on the next frame, so a recycled row
        // does not briefly show old values.
        holder.getViewDataBinding().executePendingBindings();

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {


        // A non-empty payload list comes from notifyItemChanged(index, payload) and means a
        // partial update; an empty one falls back to a full bind.
        if (payloads != null && payloads.size() > 0) {
            ItemDelegate baseItemView = itemDelegateManager.getItemDelegate(getItemViewType(position));
            try {
                baseItemView.onBind(holder.getViewDataBinding(), getItem(position), holder, position, payloads);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.getViewDataBinding().executePendingBindings();

        } else {
            onBindViewHolder(holder, position);
        }
    }

    public T getItem(int position) {
        return this.data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public boolean isEmpty() {
        return this.getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }


    /**
     * Replaces contents in place, keeping the same list object; null leaves everything unchanged,
     * while an empty list clears all rows.
     */
    public void updateData(List<T> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(List<T> data) {
        if (data != null && data.size() > 0) {
            // The old size is the first new index: with 3 items and 2 added, rows 3 and 4 are
            // reported as inserted.
            int position = getItemCount();
            this.data.addAll(data);
            this.notifyItemRangeInserted(position, data.size());
        }

    }

    public void addFirst(T data) {
        if (data != null) {
            // Both branches put the item at index 0, and either way row 0 is reported as inserted.
            if (isEmpty()) {
                this.data.add(data);

            } else {
                this.data.add(0, data);
            }
            this.notifyItemInserted(0);
        }
    }

    public void updateItem(T data, Object payload) {
        if (data != null) {
            // indexOf uses equals, so only the first matching element is refreshed, and an item
            // not in the list is ignored.
            int index = this.data.indexOf(data);
            if (index >= 0) {
                this.notifyItemChanged(index, payload);
            }
        }

    }

    public void updateItem(T data) {
        if (data != null) {
            int index = this.data.indexOf(data);
            if (index >= 0) {
                this.notifyItemChanged(index);
            }
        }

    }


}
