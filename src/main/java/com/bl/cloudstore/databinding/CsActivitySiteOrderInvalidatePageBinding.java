/*
 * Declares the binding for the on-site order invalidate page layout. It holds two included-layout
 * bindings and a bindable site order, and offers static factories that inflate or bind that
 * layout. Each inflate or bind overload that takes no component forwards to the one that does,
 * passing DataBindingUtil's default component. The concrete subclass supplies setSiteOrder and the
 * binding logic.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;

import com.dorvenex.service.cloudstore.siteOrder.model.BLSOnSiteOrder;

public abstract class CsActivitySiteOrderInvalidatePageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CsLayoutShopFollowComponentBinding followLayout;

  @NonNull
  public final CsLayoutCommonHeaderBinding headerLayout;

  @Bindable
  protected BLSOnSiteOrder mSiteOrder;

  protected CsActivitySiteOrderInvalidatePageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CsLayoutShopFollowComponentBinding followLayout,
      CsLayoutCommonHeaderBinding headerLayout) {
    // Each included binding is registered as contained right after it is stored, which ties the
    // child to this binding as its container.
    super(_bindingComponent, _root, _localFieldCount);
    this.followLayout = followLayout;
    setContainedBinding(this.followLayout);
    this.headerLayout = headerLayout;
    setContainedBinding(this.headerLayout);
  }

  public abstract void setSiteOrder(@Nullable BLSOnSiteOrder siteOrder);

  @Nullable
  public BLSOnSiteOrder getSiteOrder() {
    return mSiteOrder;
  }

  @NonNull
  public static CsActivitySiteOrderInvalidatePageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivitySiteOrderInvalidatePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (CsActivitySiteOrderInvalidatePageBinding)androidx.databinding.DataBindingUtil.<CsActivitySiteOrderInvalidatePageBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_activity_site_order_invalidate_page, null, false, bindingComponent);
  }

  @NonNull
  public static CsActivitySiteOrderInvalidatePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent is only used for the root's layout
    // parameters; true also adds the root to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivitySiteOrderInvalidatePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (CsActivitySiteOrderInvalidatePageBinding)androidx.databinding.DataBindingUtil.<CsActivitySiteOrderInvalidatePageBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_activity_site_order_invalidate_page, root, attachToRoot, bindingComponent);
  }

  public static CsActivitySiteOrderInvalidatePageBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static CsActivitySiteOrderInvalidatePageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (CsActivitySiteOrderInvalidatePageBinding)bind(bindingComponent, view, com.bl.cloudstore.R.layout.cs_activity_site_order_invalidate_page);
  }
}
