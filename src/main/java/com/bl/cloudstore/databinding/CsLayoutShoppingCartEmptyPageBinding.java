/*
 * Abstract binding for the empty shopping bag page, cs_layout_shopping_cart_empty_page, which
 * exposes no views or variables. It consists of static factories that either inflate the layout,
 * optionally into a parent, or wrap a view already inflated from it. The shorter overloads fill in
 * the default DataBindingComponent and delegate to the fuller ones, which cast DataBindingUtil's
 * result to this type.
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
 * Empty shopping bag page.
 */
public abstract class CsLayoutShoppingCartEmptyPageBinding extends ViewDataBinding {
  /**
   * Passes straight through to ViewDataBinding; there are no fields to assign.
   */
  protected CsLayoutShoppingCartEmptyPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsLayoutShoppingCartEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The only inflating overload that takes a parent. With attachToRoot false, the parent only
   * supplies layout params.
   */
  @NonNull
  public static CsLayoutShoppingCartEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutShoppingCartEmptyPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shopping_cart_empty_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutShoppingCartEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutShoppingCartEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutShoppingCartEmptyPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shopping_cart_empty_page, null, false, component);
  }

  public static CsLayoutShoppingCartEmptyPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static CsLayoutShoppingCartEmptyPageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutShoppingCartEmptyPageBinding)bind(component, view, R.layout.cs_layout_shopping_cart_empty_page);
  }
}
