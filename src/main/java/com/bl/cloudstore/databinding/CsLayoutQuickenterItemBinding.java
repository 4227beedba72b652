/*
 * Holds the FunctionGridView of the quick-enter layout and offers the usual ways to get it:
 * inflate with or without a parent and component, or bind to a view already inflated from
 * R.layout.cs_layout_quickenter_item. All paths end in DataBindingUtil and cast the result to this
 * type.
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
import com.bl.widget.FunctionGridView;

/**
 * Quick entrance grid of the home page.
 */
public abstract class CsLayoutQuickenterItemBinding extends ViewDataBinding {
  @NonNull
  public final FunctionGridView functionView;

  protected CsLayoutQuickenterItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      FunctionGridView functionView) {
    // The layout declares no variables, and the concrete subclass passes 0 as the local field
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.functionView = functionView;
  }

  @NonNull
  public static CsLayoutQuickenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutQuickenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the layout is added to root, but the binding returned is still the
    // one for the inflated layout, not for root.
    return (CsLayoutQuickenterItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_quickenter_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutQuickenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutQuickenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent the root view gets no layout params from one, so the caller sets them when
    // adding it.
    return (CsLayoutQuickenterItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_quickenter_item, null, false, component);
  }

  public static CsLayoutQuickenterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutQuickenterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast throws ClassCastException if the view's binding is of another class.
    return (CsLayoutQuickenterItemBinding)bind(component, view, R.layout.cs_layout_quickenter_item);
  }
}
