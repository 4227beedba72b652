/*
 * Declares the binding for cs_layout_coupon_item_with_shop_logo. It holds eleven public view
 * references fixed at construction, one bindable coupon in mCoupon, and static factories that
 * inflate that layout or attach to an existing view of it. setCoupon is abstract, so the
 * implementing subclass decides which views the coupon reaches. Every inflate and bind overload
 * passes the same layout resource to DataBindingUtil.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One coupon with its shop logo in a coupon list; the adapter fills most of it.
 */
public abstract class CsLayoutCouponItemWithShopLogoBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, assigned once from the matching constructor parameter.
   */
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SimpleDraweeView svShop;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until a coupon is stored; getCoupon returns whatever was stored last.
   */
  @Bindable
  protected BLSCloudCoupon mCoupon;

  /**
   * Subclasses must pass the eleven views in exactly this order. Swapping two TextViews still
   * compiles but binds the wrong fields.
   */
  protected CsLayoutCouponItemWithShopLogoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      ImageView ivStatus,
      LinearLayout llContent,
      SimpleDraweeView svShop,
      TextView tvAction,
      TextView tvButton,
      TextView tvDetail,
      TextView tvName,
      TextView tvSubTitle,
      TextView tvSubTitle1,
      TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.llContent = llContent;
    this.svShop = svShop;
    this.tvAction = tvAction;
    this.tvButton = tvButton;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setCoupon(@Nullable BLSCloudCoupon coupon);

  @Nullable
  public BLSCloudCoupon getCoupon() {
    return mCoupon;
  }

  @NonNull
  public static CsLayoutCouponItemWithShopLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCouponItemWithShopLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params even when attachToRoot is false.
    return (CsLayoutCouponItemWithShopLogoBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_coupon_item_with_shop_logo, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutCouponItemWithShopLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCouponItemWithShopLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated without a parent; the caller must attach the root view itself.
    return (CsLayoutCouponItemWithShopLogoBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_coupon_item_with_shop_logo, null, false, component);
  }

  public static CsLayoutCouponItemWithShopLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutCouponItemWithShopLogoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from cs_layout_coupon_item_with_shop_logo.
    return (CsLayoutCouponItemWithShopLogoBinding)bind(component, view, R.layout.cs_layout_coupon_item_with_shop_logo);
  }
}
