/*
 * Holds the views of the cs_fragment_shop_header layout as public final fields and carries two
 * bindable variables, a ShopHeaderVM and the ShopHeaderFragment. Both setters are left to a
 * subclass. The constructor only stores the views handed in by that subclass. Each getter returns
 * whatever its setter last stored, or null before any call. Static inflate and bind overloads
 * resolve the layout through DataBindingUtil and use the default binding component when none is
 * given.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bl.cloudstore.R;
import com.bl.function.trade.store.view.fragment.ShopHeaderFragment;
import com.bl.function.trade.store.vm.ShopHeaderVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.widget.ExpandableTextView;
import com.bl.widget.banners.BannersView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shop header: banners, logo, name, address, description, coupons and the follow button.
 */
public abstract class CsFragmentShopHeaderBinding extends ViewDataBinding {
  @NonNull
  public final BannersView bannersView;

  @NonNull
  public final MerchantFollowBtnRefactor followButton;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final ExpandableTextView shopContent;

  @NonNull
  public final SimpleDraweeView shopHeadView;

  @NonNull
  public final LinearLayout shopHeaderLayout;

  @NonNull
  public final TextView shopName;

  /**
   * Protected and marked bindable so the concrete setter can store the value and raise a change
   * for it, and getVm reads it back.
   */
  @Bindable
  protected ShopHeaderVM mVm;

  /**
   * Held as a layout variable in the same way as mVm, and null until setFragment runs.
   */
  @Bindable
  protected ShopHeaderFragment mFragment;

  protected CsFragmentShopHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      BannersView bannersView,
      MerchantFollowBtnRefactor followButton,
      TextView followTv,
      ImageView imgIcon,
      RelativeLayout rlContent,
      RelativeLayout rootLayout,
      RecyclerView rvCoupons,
      TextView shopAddress,
      ExpandableTextView shopContent,
      SimpleDraweeView shopHeadView,
      LinearLayout shopHeaderLayout,
      TextView shopName) {
    // The local field count tells the base class how many observed objects the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannersView = bannersView;
    this.followButton = followButton;
    this.followTv = followTv;
    this.imgIcon = imgIcon;
    this.rlContent = rlContent;
    this.rootLayout = rootLayout;
    this.rvCoupons = rvCoupons;
    this.shopAddress = shopAddress;
    this.shopContent = shopContent;
    this.shopHeadView = shopHeadView;
    this.shopHeaderLayout = shopHeaderLayout;
    this.shopName = shopName;
  }

  /**
   * Abstract so the subclass decides how a new view model is registered and which expressions it
   * marks for rebinding; this class only declares the slot.
   */
  public abstract void setVm(@Nullable ShopHeaderVM vm);

  @Nullable
  public ShopHeaderVM getVm() {
    return mVm;
  }

  /**
   * Same contract as setVm: the subclass stores the fragment in mFragment, and getFragment returns
   * it.
   */
  public abstract void setFragment(@Nullable ShopHeaderFragment fragment);

  @Nullable
  public ShopHeaderFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static CsFragmentShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated view is added to root, and the cast holds because
    // this layout resource maps to this binding type.
    return (CsFragmentShopHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_shop_header, root, attachToRoot, component);
  }

  @NonNull
  public static CsFragmentShopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with the default component, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsFragmentShopHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_shop_header, null, false, component);
  }

  public static CsFragmentShopHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsFragmentShopHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds views that already exist, such as a root view inflated elsewhere from
    // cs_fragment_shop_header.
    return (CsFragmentShopHeaderBinding)bind(component, view, R.layout.cs_fragment_shop_header);
  }
}
