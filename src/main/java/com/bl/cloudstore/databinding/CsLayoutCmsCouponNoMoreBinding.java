/*
 * Provides typed entry points for creating or attaching a binding object for the
 * cs_layout_cms_coupon_no_more layout, which declares no views or variables of its own. Each
 * overload either inflates the layout through DataBindingUtil or, for a view already inflated,
 * looks its binding up with bind. The overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class CsLayoutCmsCouponNoMoreBinding extends ViewDataBinding {
  @NonNull
  public static CsLayoutCmsCouponNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload. When attachToRoot is true the inflated layout is
    // added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CsLayoutCmsCouponNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutCmsCouponNoMoreBinding)DataBindingUtil.<CsLayoutCmsCouponNoMoreBinding>inflate(inflater, R.layout.cs_layout_cms_coupon_no_more, root, attachToRoot, component);
  }
  @NonNull
  public static CsLayoutCmsCouponNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CsLayoutCmsCouponNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (CsLayoutCmsCouponNoMoreBinding)DataBindingUtil.<CsLayoutCmsCouponNoMoreBinding>inflate(inflater, R.layout.cs_layout_cms_coupon_no_more, null, false, component);
  }
  public static CsLayoutCmsCouponNoMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static CsLayoutCmsCouponNoMoreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Uses the layout id to pick the binding class for an existing view, then casts the result to
    // this type.
    return (CsLayoutCmsCouponNoMoreBinding)bind(component, view, R.layout.cs_layout_cms_coupon_no_more);
  }
  protected CsLayoutCmsCouponNoMoreBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
