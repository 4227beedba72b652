/*
 * Typed handle for R.layout.cs_layout_recommend_follow_shop_item with no view fields or variables
 * of its own. Each static factory reaches DataBindingUtil with that layout id and casts the
 * returned binding to this class; the overloads without a component use the default one.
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

/**
 * Recommended follow shop; no code in the tree inflates it, so it binds nothing.
 */
public abstract class CsLayoutRecommendFollowShopItemBinding extends ViewDataBinding {
  protected CsLayoutRecommendFollowShopItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // The subclass supplies a local field count of 0, since nothing observable is registered.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsLayoutRecommendFollowShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; the binding returned is still the one for
    // this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutRecommendFollowShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutRecommendFollowShopItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_recommend_follow_shop_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutRecommendFollowShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutRecommendFollowShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent means the root is built without a parent's layout params.
    return (CsLayoutRecommendFollowShopItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_recommend_follow_shop_item, null, false, component);
  }

  public static CsLayoutRecommendFollowShopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutRecommendFollowShopItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Throws ClassCastException if the binding found for the view belongs to another class.
    return (CsLayoutRecommendFollowShopItemBinding)bind(component, view, R.layout.cs_layout_recommend_follow_shop_item);
  }
}
