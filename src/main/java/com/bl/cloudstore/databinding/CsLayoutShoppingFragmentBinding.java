/*
 * Declares the binding for the cs_layout_shopping_fragment layout: seventeen final view references
 * and seven bindable values, from button visibility flags to a title, a ShoppingFragmentV2 handler
 * and a ShoppingPageVMV2. Views are passed to the constructor once and never reassigned. The
 * bindable values are written only through abstract setters that a subclass implements, while the
 * getters here simply return the stored field. The static inflate and bind methods are how callers
 * obtain an instance: inflate builds the view tree from the layout, and bind attaches to a view
 * that already exists.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.view.fragment.ShoppingFragmentV2;
import com.bl.function.trade.store.vm.ShoppingPageVMV2;
import com.bl.widget.BackTopButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CsLayoutShoppingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout appToolBar;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final BackTopButton backTopBtn;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout headerToolBar;

  @NonNull
  public final SimpleDraweeView ivGift;

  @NonNull
  public final ImageView qrcodeBtn;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView scanBtn;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final FrameLayout shoppingHeaderFragment;

  @NonNull
  public final TextView storeNameTv;

  @NonNull
  public final LinearLayout storeShortNameLl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Boxed Boolean, so it can be null, as it is before any setter call; the same holds for the
   * other Boolean values below.
   */
  @Bindable
  protected Boolean mHasSearchButton;

  @Bindable
  protected Boolean mHasScanButton;

  @Bindable
  protected Boolean mHasMemberCode;

  @Bindable
  protected Boolean mShowBackButton;

  @Bindable
  protected String mTitle;

  /**
   * Object that receives handler calls from the layout, typed as the fragment itself.
   */
  @Bindable
  protected ShoppingFragmentV2 mHandler;

  @Bindable
  protected ShoppingPageVMV2 mShoppingPageVM;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its per-field tracking from it; the view
   * arguments follow the same order as the fields.
   */
  protected CsLayoutShoppingFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout appToolBar, ImageButton backBtn,
      BackTopButton backTopBtn, LinearLayout content, CoordinatorLayout coordinatorLayout,
      LinearLayout headerToolBar, SimpleDraweeView ivGift, ImageView qrcodeBtn,
      SmartRefreshLayout refreshLayout, ImageView scanBtn, ImageView searchBtn,
      FrameLayout shoppingHeaderFragment, TextView storeNameTv, LinearLayout storeShortNameLl,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.appToolBar = appToolBar;
    this.backBtn = backBtn;
    this.backTopBtn = backTopBtn;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.headerToolBar = headerToolBar;
    this.ivGift = ivGift;
    this.qrcodeBtn = qrcodeBtn;
    this.refreshLayout = refreshLayout;
    this.scanBtn = scanBtn;
    this.searchBtn = searchBtn;
    this.shoppingHeaderFragment = shoppingHeaderFragment;
    this.storeNameTv = storeNameTv;
    this.storeShortNameLl = storeShortNameLl;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Left abstract so the subclass can store the value and request a rebind together; the getter
   * below only reads the field.
   */
  public abstract void setHasSearchButton(@Nullable Boolean hasSearchButton);

  @Nullable
  public Boolean getHasSearchButton() {
    // Returns null until the setter has been called.
    return mHasSearchButton;
  }

  public abstract void setHasScanButton(@Nullable Boolean hasScanButton);

  @Nullable
  public Boolean getHasScanButton() {
    return mHasScanButton;
  }

  public abstract void setHasMemberCode(@Nullable Boolean hasMemberCode);

  @Nullable
  public Boolean getHasMemberCode() {
    return mHasMemberCode;
  }

  public abstract void setShowBackButton(@Nullable Boolean showBackButton);

  @Nullable
  public Boolean getShowBackButton() {
    return mShowBackButton;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setHandler(@Nullable ShoppingFragmentV2 handler);

  @Nullable
  public ShoppingFragmentV2 getHandler() {
    return mHandler;
  }

  public abstract void setShoppingPageVM(@Nullable ShoppingPageVMV2 shoppingPageVM);

  @Nullable
  public ShoppingPageVMV2 getShoppingPageVM() {
    return mShoppingPageVM;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null if none has been set.
   */
  @NonNull
  public static CsLayoutShoppingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutShoppingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The result is cast to this type because DataBindingUtil.inflate is generic over the binding
    // class; with attachToRoot false, root only supplies layout parameters.
    return (CsLayoutShoppingFragmentBinding)DataBindingUtil.<CsLayoutShoppingFragmentBinding>inflate(inflater, R.layout.cs_layout_shopping_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CsLayoutShoppingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout parameters from a container until the
    // caller adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutShoppingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes null as the parent and false for attaching, so the returned root is detached.
    return (CsLayoutShoppingFragmentBinding)DataBindingUtil.<CsLayoutShoppingFragmentBinding>inflate(inflater, R.layout.cs_layout_shopping_fragment, null, false, bindingComponent);
  }

  /**
   * Binds a view tree that is already inflated instead of creating a new one.
   */
  public static CsLayoutShoppingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutShoppingFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Calls ViewDataBinding.bind with this layout's id so the view is checked against
    // cs_layout_shopping_fragment before the binding is built.
    return (CsLayoutShoppingFragmentBinding)bind(bindingComponent, view, R.layout.cs_layout_shopping_fragment);
  }
}
