/*
 * Wraps the cs_layout_hot_shop layout in a typed binding exposing the "more" text view and the
 * shop RecyclerView. Callers inflate it through an inflate overload or attach to an existing view
 * of that layout through bind. Each path ends in DataBindingUtil or ViewDataBinding.bind with the
 * same layout id, and overloads without a component pass DataBindingUtil.getDefaultComponent().
 * Nothing is data-bound, so content and listeners for these views are set on the fields directly.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bl.cloudstore.R;

/**
 * Hot shops component: a title row with a "more" entry above a list of shops.
 */
public abstract class CsLayoutHotShopBinding extends ViewDataBinding {
  @NonNull
  public final TextView moreStores;

  /**
   * This binding sets no adapter on it, so the list shows no items until one is set.
   */
  @NonNull
  public final RecyclerView shopsRv;

  protected CsLayoutHotShopBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView moreStores,
      RecyclerView shopsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreStores = moreStores;
    this.shopsRv = shopsRv;
  }

  @NonNull
  public static CsLayoutHotShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutHotShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding registered for this layout id.
    return (CsLayoutHotShopBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_hot_shop, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutHotShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutHotShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false returns a detached root for the caller to add.
    return (CsLayoutHotShopBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_hot_shop, null, false, component);
  }

  public static CsLayoutHotShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutHotShopBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of a cs_layout_hot_shop inflation, or the cast to this type cannot
    // hold.
    return (CsLayoutHotShopBinding)bind(component, view, R.layout.cs_layout_hot_shop);
  }
}
