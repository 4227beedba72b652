/*
 * Holds the binding for one panic-buying item row and styles it once at creation, so binding data
 * later never has to repeat it: the deprecated price is drawn struck through, and the product
 * image gets rounded top corners.
 */
package com.bl.function.trade.store.cms.cmsPanicBuying.ViewHolder;

import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutCmsPanicItemBinding;
import com.bl.util.DisplayUtils;
import com.facebook.drawee.generic.RoundingParams;

public class CMSPanicBuyingItemViewHolder extends RecyclerView.ViewHolder {

    private CsLayoutCmsPanicItemBinding binding;

    public CMSPanicBuyingItemViewHolder(@NonNull CsLayoutCmsPanicItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.deprecatedPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The radii run top-left, top-right, bottom-right, bottom-left, so only the two top
        // corners are rounded, by 5 dp each.
        RoundingParams roundingParams =
                RoundingParams.fromCornersRadii(DisplayUtils.dip2px(5f), DisplayUtils.dip2px(5f), 0f, 0f);
        this.binding.productImage.getHierarchy().setRoundingParams(roundingParams);
    }

    public CsLayoutCmsPanicItemBinding getBinding() {
        return binding;
    }
}
