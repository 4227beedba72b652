/*
 * Connects the cs_layout_feed_card_hot_list layout to a HotShopListVM variable and exposes no
 * child view fields. The variable is written through an abstract setter that a subclass
 * implements, while the getter here just reads the stored field. The static factories inflate the
 * layout or bind an existing view with this layout's id. The ones without a component fall back to
 * the default component.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.view.component.HotShopListVM;

public abstract class CsLayoutFeedCardHotListBinding extends ViewDataBinding {
    @Bindable
    protected HotShopListVM mHotShopListVM;
    protected CsLayoutFeedCardHotListBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
    /**
     * Abstract, so storing the model and refreshing any expressions bound to it are left to the
     * concrete subclass. The parameter accepts null.
     */
    public abstract void setHotShopListVM(@Nullable HotShopListVM hotShopListVM);

    @Nullable
    public HotShopListVM getHotShopListVM() {
        // Returns the field as last stored, which is null before any call to the setter.
        return mHotShopListVM;
    }

    @NonNull
    public static CsLayoutFeedCardHotListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutFeedCardHotListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (CsLayoutFeedCardHotListBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_feed_card_hot_list, null, false, component);
    }

    @NonNull
    public static CsLayoutFeedCardHotListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutFeedCardHotListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // A binding returned here has no model yet, so the caller must call setHotShopListVM
        // before the layout shows any data.
        return (CsLayoutFeedCardHotListBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_feed_card_hot_list, root, attachToRoot, component);
    }

    public static CsLayoutFeedCardHotListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CsLayoutFeedCardHotListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binding a view does not carry over a model, so the variable starts out unset here as
        // well.
        return (CsLayoutFeedCardHotListBinding) bind(component, view, R.layout.cs_layout_feed_card_hot_list);
    }
}
