/*
 * Exposes inflate and bind factories for the cs_layout_login_by_code_item layout, each delegating
 * to DataBindingUtil with that layout id and casting to this type. It declares no view fields or
 * bindable variables, so callers reach only the root through the base class.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;

/**
 * Login-by-code item; no code in the tree inflates it, so it binds nothing.
 */
public abstract class CsLayoutLoginByCodeItemBinding extends ViewDataBinding {
  protected CsLayoutLoginByCodeItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsLayoutLoginByCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the shared default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutLoginByCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root, and the call still returns this binding
    // rather than the parent.
    return (CsLayoutLoginByCodeItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_login_by_code_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutLoginByCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutLoginByCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutLoginByCodeItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_login_by_code_item, null, false, component);
  }

  public static CsLayoutLoginByCodeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutLoginByCodeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Reuses an already-inflated view; the cast assumes the view came from this layout.
    return (CsLayoutLoginByCodeItemBinding)bind(component, view, R.layout.cs_layout_login_by_code_item);
  }
}
