/*
 * Exposes the single RecyclerView of the new-commodity fragment layout as a public final field,
 * alongside the inflate and bind factories for that layout. The layout declares no variables, so
 * the binding only saves callers a view lookup. Content reaches the list solely through calls on
 * recyclerView. Every factory path ends in DataBindingUtil or ViewDataBinding.bind with the
 * cs_layout_new_commodity_fragment id.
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
import androidx.recyclerview.widget.RecyclerView;
import com.bl.cloudstore.R;

/**
 * Feed tab holding one list; its fragment sets the layout manager and adapter.
 */
public abstract class CsLayoutNewCommodityFragmentBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from bindings slot 1, where the view was found by its
   * R.id.recycler_view id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected CsLayoutNewCommodityFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CsLayoutNewCommodityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may itself be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutNewCommodityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutNewCommodityFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_new_commodity_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutNewCommodityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root view comes back detached and without parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutNewCommodityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutNewCommodityFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_new_commodity_fragment, null, false, component);
  }

  public static CsLayoutNewCommodityFragmentBinding bind(@NonNull View view) {
    // Reuses a view tree already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutNewCommodityFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutNewCommodityFragmentBinding)bind(component, view, R.layout.cs_layout_new_commodity_fragment);
  }
}
