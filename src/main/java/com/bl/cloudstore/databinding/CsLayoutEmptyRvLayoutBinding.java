/*
 * Gives typed access to the empty list-item layout. The inflate overloads and bind all pass
 * R.layout.cs_layout_empty_rv_layout to DataBindingUtil and cast the result, and the class adds no
 * view fields or variables of its own. Overloads without a component argument fall back to the
 * default DataBindingComponent.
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
 * Empty item of a list; its holder sets the picture and tip by id.
 */
public abstract class CsLayoutEmptyRvLayoutBinding extends ViewDataBinding {
  /**
   * The local field count is passed on to ViewDataBinding, where it sizes the table of observed
   * fields.
   */
  protected CsLayoutEmptyRvLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsLayoutEmptyRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutEmptyRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutEmptyRvLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_empty_rv_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutEmptyRvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and with attachToRoot false, so the caller has to attach the
   * returned root itself.
   */
  @NonNull
  public static CsLayoutEmptyRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutEmptyRvLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_empty_rv_layout, null, false, component);
  }

  public static CsLayoutEmptyRvLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this for a view already inflated from this layout.
   */
  public static CsLayoutEmptyRvLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutEmptyRvLayoutBinding)bind(component, view, R.layout.cs_layout_empty_rv_layout);
  }
}
