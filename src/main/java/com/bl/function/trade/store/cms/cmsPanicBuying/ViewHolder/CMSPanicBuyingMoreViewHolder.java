/*
 * Holds the binding for the panic-buying "more" row and exposes it through getBinding; unlike the
 * other panic-buying holders, it applies no styling when created.
 */
package com.bl.function.trade.store.cms.cmsPanicBuying.ViewHolder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutCmsPanicMoreBinding;

public class CMSPanicBuyingMoreViewHolder extends RecyclerView.ViewHolder {
    private CsLayoutCmsPanicMoreBinding binding;

    public CMSPanicBuyingMoreViewHolder(@NonNull CsLayoutCmsPanicMoreBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CsLayoutCmsPanicMoreBinding getBinding() {
        return binding;
    }
}
