/*
 * Ties the pay result layout to typed fields for eleven views and to two bindable variables, a
 * PayResultVM view model and a PayResultPage handler. The static inflate and bind methods create
 * an instance or attach one to an existing view. The overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(). Subclasses implement the two abstract setters, and the
 * getters read back the protected fields mPayResultVm and mHandler.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

import com.bl.cloudstore.R;
import com.bl.function.trade.order.view.activity.PayResultPage;
import com.bl.function.trade.order.view.vm.PayResultVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Each view is a final field set once in the constructor, so only the two variables can change
 * afterwards.
 */
public abstract class CsActivityPayResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final MerchantFollowBtnRefactor followBtn;

  @NonNull
  public final ImageView ivFailure;

  @NonNull
  public final LinearLayout llSafetyTips;

  @NonNull
  public final LinearLayout payFailureLl;

  @NonNull
  public final SimpleDraweeView popBackgroundImg;

  @NonNull
  public final LinearLayout recommendFollowLl;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView tvFailure;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsTitle;

  @Bindable
  protected PayResultVM mPayResultVm;

  @Bindable
  protected PayResultPage mHandler;

  protected CsActivityPayResultBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton backBtn, MerchantFollowBtnRefactor followBtn,
      ImageView ivFailure, LinearLayout llSafetyTips, LinearLayout payFailureLl,
      SimpleDraweeView popBackgroundImg, LinearLayout recommendFollowLl,
      RelativeLayout titleBarLayout, TextView tvFailure, TextView tvTipsContent,
      TextView tvTipsTitle) {
    // _localFieldCount is passed on to ViewDataBinding, which sizes its table of observed objects
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is handed in by the subclass already located in the inflated layout; the
    // constructor only stores the references.
    this.backBtn = backBtn;
    this.followBtn = followBtn;
    this.ivFailure = ivFailure;
    this.llSafetyTips = llSafetyTips;
    this.payFailureLl = payFailureLl;
    this.popBackgroundImg = popBackgroundImg;
    this.recommendFollowLl = recommendFollowLl;
    this.titleBarLayout = titleBarLayout;
    this.tvFailure = tvFailure;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
  }

  /**
   * Declared abstract; the concrete binding decides how a new view model is stored and applied.
   */
  public abstract void setPayResultVm(@Nullable PayResultVM payResultVm);

  @Nullable
  public PayResultVM getPayResultVm() {
    // Returns null until a view model has been assigned.
    return mPayResultVm;
  }

  /**
   * Same contract as setPayResultVm, for the PayResultPage handler.
   */
  public abstract void setHandler(@Nullable PayResultPage handler);

  @Nullable
  public PayResultPage getHandler() {
    // Returns null until a handler has been assigned.
    return mHandler;
  }

  @NonNull
  public static CsActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The layout id decides which binding class DataBindingUtil produces, and the result is cast
    // to this type.
    return (CsActivityPayResultBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_activity_pay_result, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, so the caller adds getRoot() to its own view hierarchy.
    return (CsActivityPayResultBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_activity_pay_result, null, false, component);
  }

  public static CsActivityPayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityPayResultBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Attaches to an existing root view of this layout instead of inflating a new one.
    return (CsActivityPayResultBinding)bind(component, view, R.layout.cs_activity_pay_result);
  }
}
