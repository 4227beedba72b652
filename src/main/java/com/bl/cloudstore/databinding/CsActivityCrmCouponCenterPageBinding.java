/*
 * Exposes the views of the cs_activity_crm_coupon_center_page layout and provides static factories
 * that inflate or bind it. The views are a RecyclerView, a divider View, a BGARefreshLayout and an
 * included common header binding. This binding declares no variables. All factories pass the same
 * layout id to DataBindingUtil and cast the result to this abstract type. Overloads without a
 * component argument use DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.widget.refreshlayout.BGARefreshLayout;

public abstract class CsActivityCrmCouponCenterPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView couponRecycler;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final CsLayoutCommonHeaderBinding header;

  @NonNull
  public final BGARefreshLayout refreshView;

  protected CsActivityCrmCouponCenterPageBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RecyclerView couponRecycler, View dividerLine,
      CsLayoutCommonHeaderBinding header, BGARefreshLayout refreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponRecycler = couponRecycler;
    this.dividerLine = dividerLine;
    this.header = header;
    // Marks the included header binding as contained, so it is driven by this binding's passes.
    // The implementation relies on this when it sets the header title.
    setContainedBinding(this.header);
    this.refreshView = refreshView;
  }

  @NonNull
  public static CsActivityCrmCouponCenterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityCrmCouponCenterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates the coupon page layout under the optional parent, attaching only when attachToRoot
    // is true.
    return (CsActivityCrmCouponCenterPageBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_crm_coupon_center_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityCrmCouponCenterPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityCrmCouponCenterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and no attachment. The caller is responsible for adding the
    // returned root to a view hierarchy.
    return (CsActivityCrmCouponCenterPageBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_crm_coupon_center_page, null, false, component);
  }

  public static CsActivityCrmCouponCenterPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityCrmCouponCenterPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view that is expected to be the root of cs_activity_crm_coupon_center_page, the
    // layout id passed to bind.
    return (CsActivityCrmCouponCenterPageBinding)bind(component, view, R.layout.cs_activity_crm_coupon_center_page);
  }
}
