/*
 * Gives typed access to the cs_layout_cms_coupon_click_more layout, which has no variables and
 * exposes no child views as fields. Callers get an instance from an inflate overload when they
 * create the view, or from bind for a view already inflated from that layout.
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
 * Last cell of the CMS coupon list when there are more coupons than shown.
 */
public abstract class CsLayoutCmsCouponClickMoreBinding extends ViewDataBinding {
  /**
   * Subclasses pass 0 observable slots, since nothing in this layout is bound to data.
   */
  protected CsLayoutCmsCouponClickMoreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsLayoutCmsCouponClickMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot controls whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCmsCouponClickMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutCmsCouponClickMoreBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_coupon_click_more, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutCmsCouponClickMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCmsCouponClickMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses no parent and does not attach, so the caller places the returned root itself.
    return (CsLayoutCmsCouponClickMoreBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_coupon_click_more, null, false, component);
  }

  public static CsLayoutCmsCouponClickMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutCmsCouponClickMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast throws if the view was inflated from a layout with a different binding class.
    return (CsLayoutCmsCouponClickMoreBinding)bind(component, view, R.layout.cs_layout_cms_coupon_click_more);
  }
}
