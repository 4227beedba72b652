/*
 * RecyclerView holder that keeps a generated layout binding, passes its root view to the base
 * holder, and returns the binding for the adapter to fill.
 */
package com.bl.function.trade.order.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutVoucherItemBinding;

public class VoucherItemViewHolder extends RecyclerView.ViewHolder {
    private CsLayoutVoucherItemBinding binding;

    public VoucherItemViewHolder(CsLayoutVoucherItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutVoucherItemBinding getBinding() {
        return binding;
    }
}
