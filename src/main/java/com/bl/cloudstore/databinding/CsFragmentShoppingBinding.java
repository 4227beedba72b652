/*
 * Declares the views and bindable variables of the cs_fragment_shopping layout, plus the static
 * entry points that inflate it or bind an existing view to it. Overloads without a
 * DataBindingComponent pass the default component. Every overload resolves to the same layout
 * resource and casts the binding that DataBindingUtil returns. The view fields are fixed at
 * construction. The two variables are read through getters here and written by subclass setters,
 * which decide whether a change triggers a rebind.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.cms.cmsNavigationBar.CMSNavigationBarComponent;
import com.bl.function.trade.store.view.component.TabComponent;
import com.bl.function.trade.store.view.fragment.ShoppingFragment;
import com.bl.function.trade.store.vm.ShoppingPageVM;
import com.bl.widget.BackTopButton;
import com.bl.widget.refreshlayout.BGARefreshLayout;
import com.bl.widget.refreshlayout.BGAStickyNavLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CsFragmentShoppingBinding extends ViewDataBinding {
  @NonNull
  public final BackTopButton backTopBtn;

  @NonNull
  public final CMSNavigationBarComponent cmsNavigationBar;

  @NonNull
  public final FrameLayout frameShoppingHeader;

  @NonNull
  public final TabComponent indicator;

  @NonNull
  public final SimpleDraweeView ivGift;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  @NonNull
  public final BGAStickyNavLayout stickNavLayout;

  @NonNull
  public final ViewPager vpViewpagerContent;

  /**
   * Stored by setHandler; the bind pass does not read it, so changing it refreshes no view.
   */
  @Bindable
  protected ShoppingFragment mHandler;

  /**
   * Observed view model whose newPackageFlag decides whether the gift icon is visible.
   */
  @Bindable
  protected ShoppingPageVM mShoppingPageVM;

  protected CsFragmentShoppingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BackTopButton backTopBtn, CMSNavigationBarComponent cmsNavigationBar,
      FrameLayout frameShoppingHeader, TabComponent indicator, SimpleDraweeView ivGift,
      BGARefreshLayout refreshLayout, BGAStickyNavLayout stickNavLayout, ViewPager vpViewpagerContent) {
    // _localFieldCount is the number of observable slots the subclass registers: 1 here, for the
    // view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.backTopBtn = backTopBtn;
    this.cmsNavigationBar = cmsNavigationBar;
    this.frameShoppingHeader = frameShoppingHeader;
    this.indicator = indicator;
    this.ivGift = ivGift;
    this.refreshLayout = refreshLayout;
    this.stickNavLayout = stickNavLayout;
    this.vpViewpagerContent = vpViewpagerContent;
  }

  public abstract void setHandler(@Nullable ShoppingFragment handler);

  @Nullable
  public ShoppingPageVM getShoppingPageVM() {
    return mShoppingPageVM;
  }

  public abstract void setShoppingPageVM(@Nullable ShoppingPageVM shoppingPageVM);

  @Nullable
  public ShoppingFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static CsFragmentShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (CsFragmentShoppingBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_shopping, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CsFragmentShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return (CsFragmentShoppingBinding)DataBindingUtil.inflate(inflater, com.bl.cloudstore.R.layout.cs_fragment_shopping, null, false, bindingComponent);
  }

  public static CsFragmentShoppingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsFragmentShoppingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the library which binding class to create for a view already inflated
    // from cs_fragment_shopping.
    return (CsFragmentShoppingBinding)bind(bindingComponent, view, R.layout.cs_fragment_shopping);
  }
}
