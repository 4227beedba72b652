/*
 * Binds the three views of the cs_layout_common_black_button layout: a text label, the relative
 * layout behind it and an image view, each fixed once at construction. Instances come only from
 * the static inflate or bind factories. These route through DataBindingUtil or ViewDataBinding
 * with this layout's id and cast the result back to this type. The overloads that lack a component
 * first look up the default one and then delegate.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;

public abstract class CsLayoutCommonBlackButtonBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final RelativeLayout commonBtnBg;
    @NonNull
    public final ImageView loginLoadingIv;
    /**
     * The constructor is protected, so only a subclass can create instances. localFieldCount goes
     * straight to the base class, which sizes its tracking of observed fields from it.
     */
    protected CsLayoutCommonBlackButtonBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, TextView btnLogin, RelativeLayout commonBtnBg, ImageView loginLoadingIv) {
        super(bindingComponent, root_, localFieldCount);
        this.btnLogin = btnLogin;
        this.commonBtnBg = commonBtnBg;
        this.loginLoadingIv = loginLoadingIv;
    }
    @NonNull
    public static CsLayoutCommonBlackButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutCommonBlackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (CsLayoutCommonBlackButtonBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_common_black_button, null, false, component);
    }

    @NonNull
    public static CsLayoutCommonBlackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false resolves the root element's layout_ attributes
        // against that parent but leaves the caller to add the view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsLayoutCommonBlackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (CsLayoutCommonBlackButtonBinding) androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_common_black_button, root, attachToRoot, component);
    }

    public static CsLayoutCommonBlackButtonBinding bind(@NonNull View view) {
        // Attaches to an existing view tree instead of inflating, so the view should be the root
        // inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CsLayoutCommonBlackButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (CsLayoutCommonBlackButtonBinding) bind(component, view, R.layout.cs_layout_common_black_button);
    }
}
