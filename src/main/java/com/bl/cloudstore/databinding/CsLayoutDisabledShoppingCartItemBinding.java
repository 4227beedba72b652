/*
 * Exposes the views of the cs_layout_disabled_shopping_cart_item layout: an image view, a plain
 * View and a StoreCartGoodsView. All three are assigned once in the protected constructor and
 * never change afterwards. Callers get an instance from the static inflate overloads, which build
 * the layout, or from the bind overloads, which wrap a view that already exists. Each overload
 * without a component argument fills in the default component, and every path casts the library's
 * generic result to this type.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.widget.StoreCartGoodsView;

public abstract class CsLayoutDisabledShoppingCartItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clearDeprecatedGoodsBtn;
    /**
     * Declared only as View, so callers need a cast before they can use any layout-specific
     * methods.
     */
    @NonNull
    public final View invalidLayout;
    @NonNull
    public final StoreCartGoodsView storeCartView;
    /**
     * The three view references are final, so any later swap of a child view is not reflected
     * here.
     */
    protected CsLayoutDisabledShoppingCartItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, ImageView clearDeprecatedGoodsBtn, View invalidLayout, StoreCartGoodsView storeCartView) {
        super(bindingComponent, root_, localFieldCount);
        this.clearDeprecatedGoodsBtn = clearDeprecatedGoodsBtn;
        this.invalidLayout = invalidLayout;
        this.storeCartView = storeCartView;
    }
    @NonNull
    public static CsLayoutDisabledShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutDisabledShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Null parent and false attachToRoot give a free-standing root whose layout_ attributes
        // are not applied until the caller adds it somewhere.
        return (CsLayoutDisabledShoppingCartItemBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_disabled_shopping_cart_item, null, false, component);
    }

    @NonNull
    public static CsLayoutDisabledShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutDisabledShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true, the view is added to root during inflation, so the caller
        // must not add it again.
        return (CsLayoutDisabledShoppingCartItemBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_disabled_shopping_cart_item, root, attachToRoot, component);
    }

    public static CsLayoutDisabledShoppingCartItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CsLayoutDisabledShoppingCartItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view already inflated from this layout instead of creating new views. The view
        // must come from this layout for the cast to succeed.
        return (CsLayoutDisabledShoppingCartItemBinding) bind(component, view, R.layout.cs_layout_disabled_shopping_cart_item);
    }
}
