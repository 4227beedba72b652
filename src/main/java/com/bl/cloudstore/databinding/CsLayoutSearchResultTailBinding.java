/*
 * Wraps the cs_layout_search_result_tail layout and exposes its one LinearLayout as content. The
 * reference is set once in the protected constructor. The static inflate overloads create the
 * layout and the bind overloads wrap an existing one, each delegating to the data-binding library
 * with this layout id. The overloads missing a component first look up the default one.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;

public abstract class CsLayoutSearchResultTailBinding extends ViewDataBinding {
    /**
     * The one child view this binding exposes, and the place where callers add or change the
     * layout's content.
     */
    @NonNull
    public final LinearLayout content;
    protected CsLayoutSearchResultTailBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, LinearLayout content) {
        super(bindingComponent, root_, localFieldCount);
        this.content = content;
    }
    @NonNull
    public static CsLayoutSearchResultTailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutSearchResultTailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Returns the layout detached from any parent, so the caller must attach it before it can
        // be shown.
        return (CsLayoutSearchResultTailBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_search_result_tail, null, false, component);
    }

    @NonNull
    public static CsLayoutSearchResultTailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutSearchResultTailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (CsLayoutSearchResultTailBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_search_result_tail, root, attachToRoot, component);
    }

    public static CsLayoutSearchResultTailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CsLayoutSearchResultTailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view already inflated from this layout, and the cast to this type depends on
        // that.
        return (CsLayoutSearchResultTailBinding) bind(component, view, R.layout.cs_layout_search_result_tail);
    }
}
