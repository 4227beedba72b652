/*
 * Gives typed access to the two text views of the cs_layout_popup_specs_footer layout, each fixed
 * once at construction. Instances come from the static factories, which inflate the layout or
 * attach to an existing view. Every factory ends in one data-binding library call keyed by this
 * layout id, with the result cast back to this type. Overloads without a component first fetch the
 * default one.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;

public abstract class CsLayoutPopupSpecsFooterBinding extends ViewDataBinding {
    @NonNull
    public final TextView addcartTv;
    @NonNull
    public final TextView buyTv;
    /**
     * Protected, so only a subclass can create instances. The two text views are stored as passed
     * in, without any check.
     */
    protected CsLayoutPopupSpecsFooterBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, TextView addcartTv, TextView buyTv) {
        super(bindingComponent, root_, localFieldCount);
        this.addcartTv = addcartTv;
        this.buyTv = buyTv;
    }
    @NonNull
    public static CsLayoutPopupSpecsFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutPopupSpecsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (CsLayoutPopupSpecsFooterBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_popup_specs_footer, null, false, component);
    }

    @NonNull
    public static CsLayoutPopupSpecsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutPopupSpecsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The single inflation path that takes every option; the shorter overloads reach it with a
        // null parent or the default component.
        return (CsLayoutPopupSpecsFooterBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_popup_specs_footer, root, attachToRoot, component);
    }

    public static CsLayoutPopupSpecsFooterBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CsLayoutPopupSpecsFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects the root of a view tree inflated from this layout; a view from elsewhere breaks
        // the cast.
        return (CsLayoutPopupSpecsFooterBinding) bind(component, view, R.layout.cs_layout_popup_specs_footer);
    }
}
