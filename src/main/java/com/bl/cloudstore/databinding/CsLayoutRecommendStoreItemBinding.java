/*
 * Typed handle for R.layout.cs_layout_recommend_store_item: it exposes the follow button and the
 * shop item RelativeLayout and carries one variable, a BLSCloudShop. setCloudShop is abstract, so
 * the concrete binding obtained from inflate or bind stores the shop in mCloudShop and binds it,
 * and getCloudShop returns what was stored. All factories delegate to DataBindingUtil with this
 * layout id and cast the result.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
 * One recommended shop: logo, name and address with a follow button.
 */
public abstract class CsLayoutRecommendStoreItemBinding extends ViewDataBinding {
  @NonNull
  public final MerchantFollowBtnRefactor followBtn;

  @NonNull
  public final RelativeLayout shopItemRl;

  @Bindable
  protected BLSCloudShop mCloudShop;

  protected CsLayoutRecommendStoreItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      MerchantFollowBtnRefactor followBtn,
      RelativeLayout shopItemRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followBtn = followBtn;
    // Both views come from the subclass's mapped array and are final, so they refer to the same
    // views for the binding's whole lifetime.
    this.shopItemRl = shopItemRl;
  }

  public abstract void setCloudShop(@Nullable BLSCloudShop cloudShop);

  @Nullable
  public BLSCloudShop getCloudShop() {
    return mCloudShop;
  }

  @NonNull
  public static CsLayoutRecommendStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutRecommendStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutRecommendStoreItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_recommend_store_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutRecommendStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutRecommendStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a detached root that the caller must add to a parent.
    return (CsLayoutRecommendStoreItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_recommend_store_item, null, false, component);
  }

  public static CsLayoutRecommendStoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutRecommendStoreItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Throws ClassCastException if the view carries a binding of another class.
    return (CsLayoutRecommendStoreItemBinding)bind(component, view, R.layout.cs_layout_recommend_store_item);
  }
}
