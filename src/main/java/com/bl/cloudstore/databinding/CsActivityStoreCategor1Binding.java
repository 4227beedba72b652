/*
 * Typed view holder for the cs_activity_store_categor_1 layout. It exposes an ImageButton, two
 * TextViews and two RecyclerViews as final fields and holds no bindable values. Callers get an
 * instance from a static inflate method, which inflates the layout resource, or from bind, which
 * wraps a view already inflated from that layout. Filling the views is left to the caller, because
 * no setter or binding expression is declared here.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;

public abstract class CsActivityStoreCategor1Binding extends ViewDataBinding {

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final RecyclerView rvChild;

    @NonNull
    public final RecyclerView rvParent;

    @NonNull
    public final TextView tvKeyword;

    @NonNull
    public final TextView tvShops;

    /**
     * Stores the views found in the inflated layout as given; localFieldCount is passed on to
     * ViewDataBinding.
     */
    protected CsActivityStoreCategor1Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageButton ibBack, RecyclerView rvChild, RecyclerView rvParent, TextView tvKeyword
        , TextView tvShops) {
        super(bindingComponent, root, localFieldCount);
        this.ibBack = ibBack;
        this.rvChild = rvChild;
        this.rvParent = rvParent;
        this.tvKeyword = tvKeyword;
        this.tvShops = tvShops;
    }

    /**
     * Uses the default DataBindingComponent set for the process, and the container gives the root
     * its layout params.
     */
    public static @NonNull CsActivityStoreCategor1Binding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static @NonNull CsActivityStoreCategor1Binding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The cast relies on DataBindingUtil returning the binding class it has registered for
        // this layout id.
        return (CsActivityStoreCategor1Binding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_store_categor_1,
            container, attachToParent, component);
    }

    public static @NonNull CsActivityStoreCategor1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static @NonNull CsActivityStoreCategor1Binding inflate(@NonNull LayoutInflater inflater, @Nullable
        DataBindingComponent component) {
        // Inflates with no parent, so the root is not attached anywhere and gets no layout params
        // from a container.
        return (CsActivityStoreCategor1Binding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_store_categor_1,
            null, false, component);
    }

    public static CsActivityStoreCategor1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CsActivityStoreCategor1Binding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The view must be the root of a cs_activity_store_categor_1 layout.
        return (CsActivityStoreCategor1Binding) bind(component, view, R.layout.cs_activity_store_categor_1);
    }
}
