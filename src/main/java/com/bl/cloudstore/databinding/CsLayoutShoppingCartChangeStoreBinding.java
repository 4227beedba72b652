/*
 * Abstract binding for the cs_layout_shopping_cart_change_store layout that declares no views or
 * variables of its own. It consists only of static factories, which either inflate the layout or
 * wrap an existing view, and cast the result to this type. Every overload ends in DataBindingUtil.
 * The shorter overloads fill in the default DataBindingComponent, and the inflater-only forms also
 * supply a null parent with no attachment.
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
 * Change-store list; no code in the tree inflates it, so it binds nothing.
 */
public abstract class CsLayoutShoppingCartChangeStoreBinding extends ViewDataBinding {
  /**
   * Only passes its arguments through to ViewDataBinding. The local field count the subclass
   * supplies decides how many observables can be tracked.
   */
  protected CsLayoutShoppingCartChangeStoreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsLayoutShoppingCartChangeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The one overload that inflates with a parent. With attachToRoot true, the new root is added to
   * that parent; with false, the parent only supplies layout params.
   */
  @NonNull
  public static CsLayoutShoppingCartChangeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutShoppingCartChangeStoreBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shopping_cart_change_store, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutShoppingCartChangeStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutShoppingCartChangeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutShoppingCartChangeStoreBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shopping_cart_change_store, null, false, component);
  }

  public static CsLayoutShoppingCartChangeStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout rather than creating new views.
   */
  public static CsLayoutShoppingCartChangeStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutShoppingCartChangeStoreBinding)bind(component, view, R.layout.cs_layout_shopping_cart_change_store);
  }
}
