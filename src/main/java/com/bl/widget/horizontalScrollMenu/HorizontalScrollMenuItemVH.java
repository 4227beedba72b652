/*
 * Holds the data binding for one menu row. Each created holder gives its selection indicator a
 * gradient drawable built from the dark-yellow color and 5dp.
 */
package com.bl.widget.horizontalScrollMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutHorizontalScrollMenuItemBinding;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;

public class HorizontalScrollMenuItemVH extends RecyclerView.ViewHolder{
    private CsLayoutHorizontalScrollMenuItemBinding binding;

    public HorizontalScrollMenuItemVH(CsLayoutHorizontalScrollMenuItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Setting this in the constructor builds the drawable once per holder instead of on every
        // rebind.
        binding.menuSelectView.setBackground(GradientDrawableUtils.getGradientDrawable(
                binding.getRoot().getContext().getResources().getColor(R.color.cs_dark_yellow),
                DisplayUtils.dip2px(5.0F)));
    }

    public CsLayoutHorizontalScrollMenuItemBinding getBinding() {
        return binding;
    }
}
