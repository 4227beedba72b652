/*
 * Abstract binding for cs_layout_shop_follow_component, exposing the follow button as a public
 * field and a bindable shop object. A subclass supplies the button from its bindings array and
 * implements setShop to store the shop and schedule a rebind; getShop returns the last value
 * stored. The static inflate overloads go through DataBindingUtil with the layout id, and the bind
 * overloads wrap a view that is already inflated.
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

/**
 * A shop line with a follow button.
 */
public abstract class CsLayoutShopFollowComponentBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor (slot 3 in the subclass shown). No binding expression
   * touches it, so callers configure it directly.
   */
  @NonNull
  public final MerchantFollowBtnRefactor followBtn;

  /**
   * The subclass's executeBindings reads its logo URL and name. It is protected so the subclass
   * setter can assign it.
   */
  @Bindable
  protected BLSCloudShop mShop;

  protected CsLayoutShopFollowComponentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      MerchantFollowBtnRefactor followBtn) {
    // The local field count is 0 from the subclass shown.
    super(_bindingComponent, _root, _localFieldCount);
    this.followBtn = followBtn;
  }

  /**
   * Null is allowed; in the subclass shown it leaves the logo URL and the name null on the next
   * pass.
   */
  public abstract void setShop(@Nullable BLSCloudShop shop);

  @Nullable
  public BLSCloudShop getShop() {
    return mShop;
  }

  @NonNull
  public static CsLayoutShopFollowComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the app-wide one set through DataBindingUtil, so both paths use the
    // same component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutShopFollowComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Cast to this type; a layout id mapped to another binding would fail here.
    return (CsLayoutShopFollowComponentBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shop_follow_component, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutShopFollowComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutShopFollowComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and not attached, so the caller must add the root view to its container.
    return (CsLayoutShopFollowComponentBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shop_follow_component, null, false, component);
  }

  public static CsLayoutShopFollowComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutShopFollowComponentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Builds or reuses the binding for an existing view.
    return (CsLayoutShopFollowComponentBinding)bind(component, view, R.layout.cs_layout_shop_follow_component);
  }
}
