/*
 * Declares the views and the single variable of the cs_layout_voucher_item layout: a LinearLayout
 * couponLayout, a CheckBox voucherSelector and the @Bindable BLSCloudCoupon in mCoupon. The
 * concrete subclass implements setCoupon, stores the coupon and derives the item's texts, checked
 * state and alpha from it. Callers get an instance through inflate, which passes the layout id to
 * DataBindingUtil.inflate, or through bind for a view already inflated from that layout.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon;

/**
 * One voucher to pick for an order: amount, title, subtitle, validity and a check mark for the
 * selected ones; unavailable vouchers are faded.
 */
public abstract class CsLayoutVoucherItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final CheckBox voucherSelector;

  /**
   * Assigned by setCoupon in the concrete subclass, and read back through getCoupon and during
   * each binding pass.
   */
  @Bindable
  protected BLSCloudCoupon mCoupon;

  protected CsLayoutVoucherItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      LinearLayout couponLayout,
      CheckBox voucherSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponLayout = couponLayout;
    this.voucherSelector = voucherSelector;
  }

  /**
   * The shown implementation stores the coupon, marks it dirty and requests a rebind; it accepts
   * null, which blanks the texts.
   */
  public abstract void setCoupon(@Nullable BLSCloudCoupon coupon);

  @Nullable
  public BLSCloudCoupon getCoupon() {
    // Returns the last coupon passed to setCoupon, or null if none has been set.
    return mCoupon;
  }

  @NonNull
  public static CsLayoutVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutVoucherItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_voucher_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, for example for a list item whose parent is
    // not yet known.
    return (CsLayoutVoucherItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_voucher_item, null, false, component);
  }

  public static CsLayoutVoucherItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutVoucherItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutVoucherItemBinding)bind(component, view, R.layout.cs_layout_voucher_item);
  }
}
