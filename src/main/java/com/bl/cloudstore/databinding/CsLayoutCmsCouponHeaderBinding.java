/*
 * Gives typed access to the cs_layout_cms_coupon_header layout, with a single bindable Integer,
 * mCount. Callers inflate or bind, then call setCount, and the subclass turns the number into the
 * header's text and visibility. The value is a plain Integer and cannot signal changes, so every
 * update has to go through setCount.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;

/**
 * First cell of the CMS coupon list: the coupon centre entry with the number of coupons.
 */
public abstract class CsLayoutCmsCouponHeaderBinding extends ViewDataBinding {
  /**
   * Null until it is set. The binding pass unboxes null as 0, so a missing count shows as zero,
   * while any negative value hides the text.
   */
  @Bindable
  protected Integer mCount;

  protected CsLayoutCmsCouponHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  @NonNull
  public static CsLayoutCmsCouponHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether root receives the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCmsCouponHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutCmsCouponHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_coupon_header, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutCmsCouponHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCmsCouponHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses no parent and does not attach, so the caller adds the returned root.
    return (CsLayoutCmsCouponHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_coupon_header, null, false, component);
  }

  public static CsLayoutCmsCouponHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutCmsCouponHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast throws if the view's layout belongs to another binding class.
    return (CsLayoutCmsCouponHeaderBinding)bind(component, view, R.layout.cs_layout_cms_coupon_header);
  }
}
