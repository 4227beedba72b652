/*
 * Gives typed access to R.layout.cs_activity_my_points through static inflate and bind methods
 * that cast to this type. There are no exposed views or variables, so callers use getRoot().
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
 * Points page; no code in the tree inflates it, so it binds nothing.
 */
public abstract class CsActivityMyPointsBinding extends ViewDataBinding {
  /**
   * The subclass passes a local field count of 0 because the layout observes nothing.
   */
  protected CsActivityMyPointsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, null unless set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the tree is added to root. With false, root still supplies
    // LayoutParams.
    return (CsActivityMyPointsBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_my_points, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root stays detached and without parent layout params.
    return (CsActivityMyPointsBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_my_points, null, false, component);
  }

  public static CsActivityMyPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityMyPointsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a tree inflated from this layout, or the cast to this type will
    // not hold.
    return (CsActivityMyPointsBinding)bind(component, view, R.layout.cs_activity_my_points);
  }
}
