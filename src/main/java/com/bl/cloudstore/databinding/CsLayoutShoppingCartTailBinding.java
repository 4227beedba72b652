/*
 * Abstract binding for the end-of-list tail, cs_layout_shopping_cart_tail, which exposes no views
 * or variables. Its static methods either inflate the layout, with or without a parent, or wrap a
 * view already inflated from it. Each path reaches DataBindingUtil and casts the result to this
 * type, and overloads without a component use the default one.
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
 * End-of-list tail.
 */
public abstract class CsLayoutShoppingCartTailBinding extends ViewDataBinding {
  /**
   * Passes straight through to ViewDataBinding.
   */
  protected CsLayoutShoppingCartTailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsLayoutShoppingCartTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutShoppingCartTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutShoppingCartTailBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shopping_cart_tail, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutShoppingCartTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and no attachment, so the caller attaches the returned root.
   */
  @NonNull
  public static CsLayoutShoppingCartTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutShoppingCartTailBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shopping_cart_tail, null, false, component);
  }

  public static CsLayoutShoppingCartTailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing tail view rather than inflating a new one.
   */
  public static CsLayoutShoppingCartTailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutShoppingCartTailBinding)bind(component, view, R.layout.cs_layout_shopping_cart_tail);
  }
}
