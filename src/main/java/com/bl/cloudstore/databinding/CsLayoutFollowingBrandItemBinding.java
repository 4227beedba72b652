/*
 * Declares the typed handle for the followed-brand list item layout: a brand name text, a follow
 * button and the LinearLayout root, plus one bindable variable that holds the brand shown. Callers
 * get an instance through inflate or bind and then call setFollowBrand. The subclass stores the
 * value, marks it dirty and writes the brand name into the text view on the next rebind. The
 * getter reads the field directly, so it returns the last value set even before any rebind has
 * run.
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
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;

public abstract class CsLayoutFollowingBrandItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView brandNameTv;

  @NonNull
  public final MerchantFollowBtnRefactor followBtn;

  @NonNull
  public final LinearLayout followGoodsItemLl;

  @Bindable
  protected BLSCloudBrand mFollowBrand;

  /**
   * The three views arrive already resolved from the subclass's slot array, in this parameter
   * order.
   */
  protected CsLayoutFollowingBrandItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView brandNameTv, MerchantFollowBtnRefactor followBtn,
      LinearLayout followGoodsItemLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandNameTv = brandNameTv;
    this.followBtn = followBtn;
    this.followGoodsItemLl = followGoodsItemLl;
  }

  /**
   * An implementation has to store the value and schedule a rebind before the brand name appears
   * on screen.
   */
  public abstract void setFollowBrand(@Nullable BLSCloudBrand followBrand);

  @Nullable
  public BLSCloudBrand getFollowBrand() {
    return mFollowBrand;
  }

  @NonNull
  public static CsLayoutFollowingBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFollowingBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast is valid because the layout id given is cs_layout_following_brand_item.
    return (CsLayoutFollowingBrandItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_following_brand_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutFollowingBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFollowingBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and unattached, so the caller must place the root in a hierarchy.
    return (CsLayoutFollowingBrandItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_following_brand_item, null, false, component);
  }

  public static CsLayoutFollowingBrandItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutFollowingBrandItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Returns the binding for a view that is already inflated from this layout.
    return (CsLayoutFollowingBrandItemBinding)bind(component, view, R.layout.cs_layout_following_brand_item);
  }
}
