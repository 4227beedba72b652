/*
 * Declares the binding type for the promotion detail layout. A subclass passes the laid-out views
 * to the protected constructor, which stores them in public final fields; the
 * ActivityDetailPageRefactor handler and ActivityDetailVM sit in @Bindable fields behind abstract
 * setters. The static inflate methods build the view tree from
 * R.layout.cs_activity_promotion_detail_page and return its binding, while bind attaches to an
 * already inflated view. The overloads without a component use DataBindingUtil's default
 * component.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.function.trade.promotion.ActivityDetailPageRefactor;
import com.bl.function.trade.promotion.view.TagBox;
import com.bl.function.trade.promotion.vm.ActivityDetailVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;

public abstract class CsActivityPromotionDetailPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout clickBtn;

  @NonNull
  public final MerchantFollowBtnRefactor followBtn;

  @NonNull
  public final RelativeLayout navibar;

  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final TagBox tagBox;

  @NonNull
  public final TextView titleTv;

  /**
   * Set through the abstract setHandler and returned unchanged by getHandler; it may be null.
   */
  @Bindable
  protected ActivityDetailPageRefactor mHandler;

  @Bindable
  protected ActivityDetailVM mVm;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the views are stored exactly
   * as passed.
   */
  protected CsActivityPromotionDetailPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, LinearLayout clickBtn,
      MerchantFollowBtnRefactor followBtn, RelativeLayout navibar, RecyclerView rvCoupons,
      ImageView shareBtn, TagBox tagBox, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.clickBtn = clickBtn;
    this.followBtn = followBtn;
    this.navibar = navibar;
    this.rvCoupons = rvCoupons;
    this.shareBtn = shareBtn;
    this.tagBox = tagBox;
    this.titleTv = titleTv;
  }

  public abstract void setHandler(@Nullable ActivityDetailPageRefactor handler);

  @Nullable
  public ActivityDetailPageRefactor getHandler() {
    return mHandler;
  }

  public abstract void setVm(@Nullable ActivityDetailVM vm);

  @Nullable
  public ActivityDetailVM getVm() {
    return mVm;
  }

  @NonNull
  public static CsActivityPromotionDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityPromotionDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast is needed because DataBindingUtil returns the general ViewDataBinding type; it
    // succeeds only when the layout's binding is of this type.
    return (CsActivityPromotionDetailPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_promotion_detail_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityPromotionDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityPromotionDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attach set to false, the tree is detached, and the caller must add
    // the binding's root view to a hierarchy itself.
    return (CsActivityPromotionDetailPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_promotion_detail_page, null, false, component);
  }

  public static CsActivityPromotionDetailPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityPromotionDetailPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Looks up the binding through the layout id, so the view passed in must come from this
    // layout.
    return (CsActivityPromotionDetailPageBinding)bind(component, view, R.layout.cs_activity_promotion_detail_page);
  }
}
