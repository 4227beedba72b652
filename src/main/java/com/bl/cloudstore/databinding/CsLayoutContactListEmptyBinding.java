/*
 * Gives a binding handle for the cs_layout_contact_list_empty layout, which has no named child
 * views, so the only view it offers is the root from getRoot(). Its static factories inflate the
 * layout, optionally into a parent, or bind to an existing view. Each funnels into one library
 * call with this layout id, and the overloads without a component use the default one.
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

public abstract class CsLayoutContactListEmptyBinding extends ViewDataBinding {
    protected CsLayoutContactListEmptyBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount) {
        // Only the root view and field count reach the base class, so there are no child
        // references to keep in sync.
        super(bindingComponent, root_, localFieldCount);
    }
    @NonNull
    public static CsLayoutContactListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutContactListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (CsLayoutContactListEmptyBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_contact_list_empty, null, false, component);
    }

    @NonNull
    public static CsLayoutContactListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component filled in, which may be null
        // when none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutContactListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (CsLayoutContactListEmptyBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_contact_list_empty, root, attachToRoot, component);
    }

    public static CsLayoutContactListEmptyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CsLayoutContactListEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view passed in should be the root inflated from this layout, because the cast
        // expects a binding of this exact type back.
        return (CsLayoutContactListEmptyBinding) bind(component, view, R.layout.cs_layout_contact_list_empty);
    }
}
