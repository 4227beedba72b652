/*
 * Typed handle for the following-store list item layout: it holds four views found in that layout
 * and one shop variable. Callers get an instance through the static inflate or bind methods, which
 * all route to DataBindingUtil with this layout's resource id. The concrete subclass implements
 * setShop and copies the shop's fields into the views when bindings run.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

/**
 * Abstract so that the subclass supplies setShop and the binding logic; the view fields are fixed
 * once the constructor runs.
 */
public abstract class CsLayoutFollowingStoreItemBinding extends ViewDataBinding {
  @NonNull
  public final MerchantFollowBtnRefactor followBtn;

  @NonNull
  public final LinearLayout followStoreItemLl;

  @NonNull
  public final TextView shopAddressTv;

  @NonNull
  public final TextView shopNameTv;

  @Bindable
  protected BLSCloudShop mShop;

  /**
   * The subclass passes views it has already cast from its mapped array; _localFieldCount is how
   * many observable values the subclass tracks.
   */
  protected CsLayoutFollowingStoreItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MerchantFollowBtnRefactor followBtn, LinearLayout followStoreItemLl, TextView shopAddressTv,
      TextView shopNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followBtn = followBtn;
    this.followStoreItemLl = followStoreItemLl;
    this.shopAddressTv = shopAddressTv;
    this.shopNameTv = shopNameTv;
  }

  public abstract void setShop(@Nullable BLSCloudShop shop);

  @Nullable
  public BLSCloudShop getShop() {
    return mShop;
  }

  @NonNull
  public static CsLayoutFollowingStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFollowingStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding type registered for this layout
    // id.
    return (CsLayoutFollowingStoreItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_following_store_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutFollowingStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFollowingStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent and not attached, so the caller must add the root view to a
    // hierarchy itself.
    return (CsLayoutFollowingStoreItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_following_store_item, null, false, component);
  }

  public static CsLayoutFollowingStoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutFollowingStoreItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (CsLayoutFollowingStoreItemBinding)bind(component, view, R.layout.cs_layout_following_store_item);
  }
}
