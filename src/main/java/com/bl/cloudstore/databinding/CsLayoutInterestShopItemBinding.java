/*
 * Gives typed access to the follow button of the cs_layout_interest_shop_item layout and to two
 * bindable values, the shop and a flag for hiding the divider. Setters are abstract and left to a
 * subclass, while getters read the protected fields directly. The static inflate and bind
 * overloads resolve everything through the single layout id, adding
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

import com.bl.cloudstore.R;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

public abstract class CsLayoutInterestShopItemBinding extends ViewDataBinding {
  /**
   * Annotated non-null and assigned once in the constructor from the argument the subclass
   * supplies.
   */
  @NonNull
  public final MerchantFollowBtnRefactor followBtn;

  @Bindable
  protected BLSCloudShop mShop;

  /**
   * Boxed, so a never-set value reads back as null from getHideDivider rather than false.
   */
  @Bindable
  protected Boolean mHideDivider;

  protected CsLayoutInterestShopItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MerchantFollowBtnRefactor followBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followBtn = followBtn;
  }

  /**
   * A subclass must store the value in mShop, since getShop returns that field directly.
   */
  public abstract void setShop(@Nullable BLSCloudShop mShop);

  @Nullable
  public BLSCloudShop getShop() {
    return mShop;
  }

  public abstract void setHideDivider(@Nullable Boolean mHideDivider);

  @Nullable
  public Boolean getHideDivider() {
    return mHideDivider;
  }

  @NonNull
  public static CsLayoutInterestShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutInterestShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CsLayoutInterestShopItemBinding>inflate(inflater, R.layout.cs_layout_interest_shop_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutInterestShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutInterestShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached result: with a null parent and attachToRoot false, the caller must add getRoot() to
    // a container.
    return DataBindingUtil.<CsLayoutInterestShopItemBinding>inflate(inflater, R.layout.cs_layout_interest_shop_item, null, false, component);
  }

  public static CsLayoutInterestShopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutInterestShopItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view should have been inflated from cs_layout_interest_shop_item, since the lookup is
    // keyed by that layout id.
    return (CsLayoutInterestShopItemBinding)bind(component, view, R.layout.cs_layout_interest_shop_item);
  }
}
