/*
 * Gives typed entry points for inflating or binding the cs_fragment_brand_header layout through
 * AndroidX data binding. Every overload ends in DataBindingUtil.inflate or ViewDataBinding.bind
 * with that one layout id, and casts the result to this type. Overloads without a
 * DataBindingComponent fill in DataBindingUtil.getDefaultComponent(), so they act the same as the
 * longer forms when no custom component is set.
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
 * Brand header fragment; its layout has no bound views.
 */
public abstract class CsFragmentBrandHeaderBinding extends ViewDataBinding {
  /**
   * Protected so that only a subclass builds it; _localFieldCount goes straight to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected CsFragmentBrandHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsFragmentBrandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentBrandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsFragmentBrandHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_brand_header, root, attachToRoot, component);
  }

  @NonNull
  public static CsFragmentBrandHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentBrandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the view comes back detached and with no
    // parent layout params.
    return (CsFragmentBrandHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_brand_header, null, false, component);
  }

  public static CsFragmentBrandHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsFragmentBrandHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated; the layout id tells the runtime which binding to
    // build for it.
    return (CsFragmentBrandHeaderBinding)bind(component, view, R.layout.cs_fragment_brand_header);
  }
}
