/*
 * Gives typed access to the cs_layout_cms_coupon_component layout: its RecyclerView and two
 * bindable variables, a CMSCouponComponent handler and a CMSCouponComponentVM. A caller inflates
 * or binds, then sets the variables. The subclass observes the view model and, on each rebind,
 * passes the model's jump URL together with the RecyclerView to a static method of
 * CMSCouponComponent.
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
import androidx.recyclerview.widget.RecyclerView;
import com.bl.cloudstore.R;
import com.bl.function.trade.store.cms.cmsCoupon.CMSCouponComponent;
import com.bl.function.trade.store.cms.cmsCoupon.CMSCouponComponentVM;

/**
 * CMS coupon component: a horizontal list of coupon packages; the component's jump URL is handed to
 * the list adapter for its "more" cell.
 */
public abstract class CsLayoutCmsCouponComponentBinding extends ViewDataBinding {
  /**
   * The only child view with a field; the binding pass hands it to
   * CMSCouponComponent.assembleJumpUrl.
   */
  @NonNull
  public final RecyclerView couponRecycler;

  /**
   * Held for the layout. Unlike mVm, it is not registered for change callbacks.
   */
  @Bindable
  protected CMSCouponComponent mHandler;

  /**
   * Observed at local slot 0, so its property changes trigger rebinds. While it is null, a null
   * URL is passed on.
   */
  @Bindable
  protected CMSCouponComponentVM mVm;

  protected CsLayoutCmsCouponComponentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      RecyclerView couponRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponRecycler = couponRecycler;
  }

  /**
   * An implementation stores the handler and notifies BR.handler.
   */
  public abstract void setHandler(@Nullable CMSCouponComponent handler);

  @Nullable
  public CMSCouponComponent getHandler() {
    return mHandler;
  }

  /**
   * An implementation must also move observation from the previous model to the new one.
   */
  public abstract void setVm(@Nullable CMSCouponComponentVM vm);

  @Nullable
  public CMSCouponComponentVM getVm() {
    return mVm;
  }

  @NonNull
  public static CsLayoutCmsCouponComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether root receives the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCmsCouponComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutCmsCouponComponentBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_coupon_component, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutCmsCouponComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCmsCouponComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses no parent and does not attach, so the caller adds the returned root.
    return (CsLayoutCmsCouponComponentBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_coupon_component, null, false, component);
  }

  public static CsLayoutCmsCouponComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutCmsCouponComponentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast throws if the view's layout belongs to another binding class.
    return (CsLayoutCmsCouponComponentBinding)bind(component, view, R.layout.cs_layout_cms_coupon_component);
  }
}
