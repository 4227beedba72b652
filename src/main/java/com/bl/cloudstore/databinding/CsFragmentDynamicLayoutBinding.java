/*
 * Gives static inflate and bind overloads for the cs_fragment_dynamic_layout layout, each casting
 * the runtime's binding to this type. The forms without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent(). No view fields or variables are declared, so callers get
 * only the root, through the inherited getRoot().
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
 * Dynamic (new commodity) tab: a single list the fragment looks up by id.
 */
public abstract class CsFragmentDynamicLayoutBinding extends ViewDataBinding {
  /**
   * Protected so that only a subclass builds it; _localFieldCount sizes ViewDataBinding's table of
   * observed fields.
   */
  protected CsFragmentDynamicLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsFragmentDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsFragmentDynamicLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_dynamic_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CsFragmentDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and no attach: the view comes back detached, without parent layout params.
    return (CsFragmentDynamicLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_dynamic_layout, null, false, component);
  }

  public static CsFragmentDynamicLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsFragmentDynamicLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an already inflated view; the layout id decides which binding is built.
    return (CsFragmentDynamicLayoutBinding)bind(component, view, R.layout.cs_fragment_dynamic_layout);
  }
}
