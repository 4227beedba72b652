/*
 * Wraps the cs_layout_contact_apply_list_empty layout, which exposes no view fields of its own, so
 * callers reach its content only through the root view kept by the base class. The static
 * factories either inflate the layout or bind to a view that is already inflated. Each delegates
 * to the data-binding library with this layout's id, and those without a component argument first
 * fetch the default one.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;

public abstract class CsLayoutContactApplyListEmptyBinding extends ViewDataBinding {
    protected CsLayoutContactApplyListEmptyBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount) {
        // Nothing beyond the root view and the field count is stored, so the base constructor is
        // the whole setup.
        super(bindingComponent, root_, localFieldCount);
    }
    @NonNull
    public static CsLayoutContactApplyListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutContactApplyListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Returns a detached root that the caller must add to a parent itself.
        return (CsLayoutContactApplyListEmptyBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_contact_apply_list_empty, null, false, component);
    }

    @NonNull
    public static CsLayoutContactApplyListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutContactApplyListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (CsLayoutContactApplyListEmptyBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_contact_apply_list_empty, root, attachToRoot, component);
    }

    public static CsLayoutContactApplyListEmptyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CsLayoutContactApplyListEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Casts the generic binding returned by the lookup back to this type, which holds only if
        // the view came from this layout.
        return (CsLayoutContactApplyListEmptyBinding) bind(component, view, R.layout.cs_layout_contact_apply_list_empty);
    }
}
