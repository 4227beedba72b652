/*
 * Provides the static entry points that create or attach the binding for the
 * cs_layout_loading_more_tail layout. Every overload ends in DataBindingUtil with that layout id
 * and casts the result, so the layout must resolve to this class. The class keeps no views or
 * variables of its own.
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
 * Loading-more tail of a list.
 */
public abstract class CsLayoutLoadingMoreTailBinding extends ViewDataBinding {
  protected CsLayoutLoadingMoreTailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsLayoutLoadingMoreTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutLoadingMoreTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutLoadingMoreTailBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_loading_more_tail, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutLoadingMoreTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutLoadingMoreTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the view comes back unattached, and layout params
    // that need a parent are not applied.
    return (CsLayoutLoadingMoreTailBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_loading_more_tail, null, false, component);
  }

  public static CsLayoutLoadingMoreTailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutLoadingMoreTailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (CsLayoutLoadingMoreTailBinding)bind(component, view, R.layout.cs_layout_loading_more_tail);
  }
}
