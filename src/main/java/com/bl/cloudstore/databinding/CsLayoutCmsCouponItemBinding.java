/*
 * Gives typed access to the cs_layout_cms_coupon_item layout: a TextView, an ImageView and one
 * bindable BLSCouponPackage. Callers inflate a cell or bind an existing view, set the coupon
 * through setCoupon, and can reach the two exposed views directly to change them in code.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;

/**
 * One coupon package cell of the CMS coupon list: the split value title, the subtitle and the action
 * button the adapter sets up.
 */
public abstract class CsLayoutCmsCouponItemBinding extends ViewDataBinding {
  /**
   * Final and non-null once the object is constructed; it is the only text view given a field.
   */
  @NonNull
  public final TextView couponClickBtn;

  /**
   * Set once in the constructor, alongside couponClickBtn.
   */
  @NonNull
  public final ImageView couponTag;

  /**
   * Null until setCoupon is called; getCoupon reads it back.
   */
  @Bindable
  protected BLSCouponPackage mCoupon;

  protected CsLayoutCmsCouponItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView couponClickBtn,
      ImageView couponTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponClickBtn = couponClickBtn;
    this.couponTag = couponTag;
  }

  /**
   * An implementation is expected to store the package in mCoupon, so that getCoupon returns it.
   */
  public abstract void setCoupon(@Nullable BLSCouponPackage coupon);

  @Nullable
  public BLSCouponPackage getCoupon() {
    return mCoupon;
  }

  @NonNull
  public static CsLayoutCmsCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether root receives the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCmsCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutCmsCouponItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_coupon_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutCmsCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCmsCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses no parent and does not attach, so the caller, such as a list adapter creating a cell,
    // adds the returned root.
    return (CsLayoutCmsCouponItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_coupon_item, null, false, component);
  }

  public static CsLayoutCmsCouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutCmsCouponItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast throws if the view's layout belongs to another binding class.
    return (CsLayoutCmsCouponItemBinding)bind(component, view, R.layout.cs_layout_cms_coupon_item);
  }
}
