/*
 * Base binding for the change-guide layout; it exposes no views as fields and declares no bindable
 * variables. The static inflate and bind overloads create an instance for this layout or attach
 * one to an existing view, and callers then reach into the views through the binding's root.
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
 * Bottom sheet listing the shop guides to switch to; the fragment fills it by id.
 */
public abstract class CsLayoutChangeGuideBinding extends ViewDataBinding {
  /**
   * The count passed up is the number of observable fields the subclass watches, and that count is
   * zero here.
   */
  protected CsLayoutChangeGuideBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component; when attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static CsLayoutChangeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutChangeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutChangeGuideBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_change_guide, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutChangeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to add the root view.
   */
  @NonNull
  public static CsLayoutChangeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutChangeGuideBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_change_guide, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static CsLayoutChangeGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutChangeGuideBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutChangeGuideBinding)bind(component, view, R.layout.cs_layout_change_guide);
  }
}
