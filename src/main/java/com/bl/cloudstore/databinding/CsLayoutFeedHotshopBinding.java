/*
 * Defines the binding for the hot shop feed layout. It exposes only the CMSHotShopComponent view
 * and declares no bindable variables. Static inflate and bind methods create or attach a binding
 * for R.layout.cs_layout_feed_hotshop through DataBindingUtil.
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
import com.bl.function.trade.store.cms.cmsHotShop.CMSHotShopComponent;

public abstract class CsLayoutFeedHotshopBinding extends ViewDataBinding {
  @NonNull
  public final CMSHotShopComponent cmsHotShop;

  protected CsLayoutFeedHotshopBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CMSHotShopComponent cmsHotShop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cmsHotShop = cmsHotShop;
  }

  @NonNull
  public static CsLayoutFeedHotshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFeedHotshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters.
    return DataBindingUtil.<CsLayoutFeedHotshopBinding>inflate(inflater, R.layout.cs_layout_feed_hotshop, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CsLayoutFeedHotshopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFeedHotshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent view.
    return DataBindingUtil.<CsLayoutFeedHotshopBinding>inflate(inflater, R.layout.cs_layout_feed_hotshop, null, false, bindingComponent);
  }

  public static CsLayoutFeedHotshopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutFeedHotshopBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id lets the base bind produce a binding of this type for the cast.
    return (CsLayoutFeedHotshopBinding)bind(bindingComponent, view, R.layout.cs_layout_feed_hotshop);
  }
}
