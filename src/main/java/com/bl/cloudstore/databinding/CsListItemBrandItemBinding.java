/*
 * Declares the abstract binding for a brand list item layout. It holds the bindable brand bean and
 * the three views it exposes, plus static inflate and bind helpers that all target one layout
 * resource.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.function.brand.view.BrandListAdapter;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;

public abstract class CsListItemBrandItemBinding extends ViewDataBinding {
    /**
     * The brand shown by this item; it may be null, and subclasses update it through setBrand.
     */
    @Bindable
    protected BrandListAdapter.BrandBean mBrand;

    public final ConstraintLayout brandItem;
    public final MerchantFollowBtnRefactor followBtn;
    public final TextView tvName;

    /**
     * Views are passed in already located and stored as final fields for direct access.
     */
    protected CsListItemBrandItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout brandItem
        , MerchantFollowBtnRefactor followBtn
        , TextView tvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandItem = brandItem;
        this.followBtn = followBtn;
        this.tvName = tvName;
    }
    /**
     * Abstract; the concrete binding decides how the bean reaches the views, and null is accepted.
     */
    public abstract void setBrand(@Nullable BrandListAdapter.BrandBean Brand);
    @Nullable
    public BrandListAdapter.BrandBean getBrand() {
        return mBrand;
    }
    @NonNull
    public static CsListItemBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null when none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsListItemBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning a binding for this layout resource.
        return (CsListItemBrandItemBinding)DataBindingUtil.<CsListItemBrandItemBinding>inflate(inflater, R.layout.cs_list_item_brand_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CsListItemBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsListItemBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so no parent layout parameters are applied and the tree is
        // not attached.
        return (CsListItemBrandItemBinding)DataBindingUtil.<CsListItemBrandItemBinding>inflate(inflater, R.layout.cs_list_item_brand_item, null, false, bindingComponent);
    }
    public static CsListItemBrandItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CsListItemBrandItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view tree inflated from this layout instead of inflating a new one.
        return (CsListItemBrandItemBinding)bind(bindingComponent, view, R.layout.cs_list_item_brand_item);
    }
}
