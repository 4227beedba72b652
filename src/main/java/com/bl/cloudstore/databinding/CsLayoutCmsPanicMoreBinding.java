/*
 * Gives typed access to the cs_layout_cms_panic_more layout. The binding declares no variables and
 * no views with ids, so it offers only inflate and bind entry points that go through
 * DataBindingUtil. Each overload without a component argument uses DataBindingUtil's default
 * component and delegates to the matching overload that takes one.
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

public abstract class CsLayoutCmsPanicMoreBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no fields to assign.
   */
  protected CsLayoutCmsPanicMoreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsLayoutCmsPanicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on DataBindingUtil returning this class's implementation for
   * cs_layout_cms_panic_more.
   */
  @NonNull
  public static CsLayoutCmsPanicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutCmsPanicMoreBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_panic_more, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutCmsPanicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is not attached anywhere and the caller
   * must add it to a container.
   */
  @NonNull
  public static CsLayoutCmsPanicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutCmsPanicMoreBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_panic_more, null, false, component);
  }

  public static CsLayoutCmsPanicMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutCmsPanicMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutCmsPanicMoreBinding)bind(component, view, R.layout.cs_layout_cms_panic_more);
  }
}
