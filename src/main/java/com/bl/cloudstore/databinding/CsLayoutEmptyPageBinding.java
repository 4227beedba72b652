/*
 * Holds references to the image, the container and the two text views of the cs_layout_empty_page
 * layout. The following-list binding embeds this type as its nested emptyView binding. It can also
 * be built on its own through the static factories, which inflate the layout or bind an existing
 * view using this layout's id. The overloads without a component look up the default one before
 * delegating.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;

public abstract class CsLayoutEmptyPageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView emptyImageIv;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TextView emptyTipsBtn;
    @NonNull
    public final TextView emptyTipsTv;
    protected CsLayoutEmptyPageBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, ImageView emptyImageIv, LinearLayout emptyLayout, TextView emptyTipsBtn, TextView emptyTipsTv) {
        super(bindingComponent, root_, localFieldCount);
        this.emptyImageIv = emptyImageIv;
        this.emptyLayout = emptyLayout;
        this.emptyTipsBtn = emptyTipsBtn;
        this.emptyTipsTv = emptyTipsTv;
    }
    @NonNull
    public static CsLayoutEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the empty page's root layout_ attributes are dropped until
        // it is placed in a container.
        return (CsLayoutEmptyPageBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_empty_page, null, false, component);
    }

    @NonNull
    public static CsLayoutEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The only overload that inflates; the others reach it or its parentless sibling by
        // filling in defaults.
        return (CsLayoutEmptyPageBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_empty_page, root, attachToRoot, component);
    }

    public static CsLayoutEmptyPageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CsLayoutEmptyPageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Reuses views already inflated from this layout, as the nested empty view inside the
        // following-list fragment is.
        return (CsLayoutEmptyPageBinding) bind(component, view, R.layout.cs_layout_empty_page);
    }
}
