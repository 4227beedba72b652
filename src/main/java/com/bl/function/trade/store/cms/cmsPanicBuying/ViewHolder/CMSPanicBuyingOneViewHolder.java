/*
 * Holds the binding for the single-item panic-buying layout and, at creation, draws the deprecated
 * price struck through.
 */
package com.bl.function.trade.store.cms.cmsPanicBuying.ViewHolder;

import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutCmsPanicOneBinding;

public class CMSPanicBuyingOneViewHolder extends RecyclerView.ViewHolder {

    private CsLayoutCmsPanicOneBinding binding;

    public CMSPanicBuyingOneViewHolder(@NonNull CsLayoutCmsPanicOneBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // setFlags replaces the whole flag set, so anti-alias is listed again here to keep the
        // text smooth.
        this.binding.deprecatedPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public CsLayoutCmsPanicOneBinding getBinding() {
        return binding;
    }
}
