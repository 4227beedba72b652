/*
 * Feeds commodities to a horizontal RecyclerView and picks a layout for each slot from the list
 * size. A single commodity uses its own layout (type 1). Exactly two commodities produce three
 * slots, and the third is a "more" layout (type 9) with no commodity bound to it. Every other cell
 * uses the item layout (type 2). Taps on bound cells pass the commodity to the listener if one is
 * set.
 */
package com.bl.function.trade.store.cms.cmsPanicBuying;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutCmsPanicItemBinding;
import com.bl.cloudstore.databinding.CsLayoutCmsPanicMoreBinding;
import com.bl.cloudstore.databinding.CsLayoutCmsPanicOneBinding;
import com.bl.function.trade.store.cms.cmsPanicBuying.ViewHolder.CMSPanicBuyingItemViewHolder;
import com.bl.function.trade.store.cms.cmsPanicBuying.ViewHolder.CMSPanicBuyingMoreViewHolder;
import com.bl.function.trade.store.cms.cmsPanicBuying.ViewHolder.CMSPanicBuyingOneViewHolder;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CMSPanicBuyingRecyclerAdapter extends RecyclerView.Adapter {
    private List<BLSCloudCommodity> commodities;
    /**
     * Held weakly and read with get() each time a holder is inflated.
     */
    private WeakReference<Context> mContext;
    private OnCMSPanicBuyingClickListener listener;

    protected CMSPanicBuyingRecyclerAdapter(Context context) {
        mContext = new WeakReference<>(context);
        commodities = new ArrayList<>();
    }

    public void setListener(OnCMSPanicBuyingClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list by reference and does not notify; the component follows this call with
     * notifyDataSetChanged.
     */
    protected void setData(List<BLSCloudCommodity> commodities) {
        this.commodities = commodities;
    }

    @Override
    public int getItemViewType(int position) {
        // Decisions use getItemCount, not the list size; one commodity gives type 1 at position 0.
        if (getItemCount() == 1) {
            return  1;
        } else if (getItemCount() == 3) {
            // Three slots holding two commodities means the padded trailing slot at position 2
            // gets type 9; three real commodities keep type 2 at every position.
            if (position == 2 && commodities.size() == 2) {
                return 9;
            } else {
                return 2;
            }
        }
        return 2;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Each view type maps to one layout and one holder class; any type other than 1 or 9 falls
        // through to the item layout.
        if (viewType == 1) {
            CsLayoutCmsPanicOneBinding binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(mContext.get()),
                            R.layout.cs_layout_cms_panic_one,
                            parent,
                            false);
            viewHolder = new CMSPanicBuyingOneViewHolder(binding);
        } else if (viewType == 9) {
            CsLayoutCmsPanicMoreBinding binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(mContext.get()),
                            R.layout.cs_layout_cms_panic_more,
                            parent,
                            false);
            viewHolder = new CMSPanicBuyingMoreViewHolder(binding);
        } else {
            CsLayoutCmsPanicItemBinding binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(mContext.get()),
                            R.layout.cs_layout_cms_panic_item,
                            parent,
                            false);
            viewHolder = new CMSPanicBuyingItemViewHolder(binding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the single and item holders are bound, and the "more" holder at the padded position
        // is left untouched. This also means commodities.get is never called with index 2 on a
        // two-item list.
        if (holder instanceof CMSPanicBuyingOneViewHolder) {
            final BLSCloudCommodity cloudCommodity = commodities.get(position);
            CsLayoutCmsPanicOneBinding binding = ((CMSPanicBuyingOneViewHolder)holder).getBinding();
            binding.setGoods(cloudCommodity);
            // The click handler captures this position's commodity and checks the listener at tap
            // time, so a listener set later still receives taps.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onclickPanicCommodity(cloudCommodity);
                    }
                }
            });

        } else if (holder instanceof CMSPanicBuyingItemViewHolder) {
            final BLSCloudCommodity cloudCommodity = commodities.get(position);
            CsLayoutCmsPanicItemBinding binding = ((CMSPanicBuyingItemViewHolder)holder).getBinding();
            binding.setGoods(cloudCommodity);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onclickPanicCommodity(cloudCommodity);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Two commodities are padded to three slots to make room for the "more" cell; every other
        // size, including zero, maps directly.
        if (commodities.size() == 2) {
            return 3;
        }
        return commodities.size();
    }
}
