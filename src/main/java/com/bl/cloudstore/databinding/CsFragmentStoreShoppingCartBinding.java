/*
 * Declares the views and the two bindable variables of the cs_fragment_store_shopping_cart layout,
 * plus static helpers that inflate the layout or bind an existing view to it. Each overload
 * without a DataBindingComponent forwards with the default component. Views are assigned once in
 * the constructor and never change. mObservable and mHandler are exposed through getters here,
 * while their setters are abstract, so the concrete binding decides how each one schedules view
 * updates.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.bl.function.trade.shoppingCart.view.StoreShoppingCartFragment;
import com.bl.function.trade.shoppingCart.vm.StoreShoppingCartObservable;
import com.bl.widget.refreshlayout.BGARefreshLayout;

public abstract class CsFragmentStoreShoppingCartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout changeStoreFrameLayout;

  @NonNull
  public final ImageView changeStoreIv;

  @NonNull
  public final LinearLayout csLl;

  @NonNull
  public final BGARefreshLayout refreshView;

  @NonNull
  public final RelativeLayout shoppingCartTitle;

  @NonNull
  public final LinearLayout storeShoppingCartLl;

  @NonNull
  public final RecyclerView storeShoppingCartRv;

  @NonNull
  public final TextView title;

  /**
   * Cart state for the layout, set through setObservable.
   */
  @Bindable
  protected StoreShoppingCartObservable mObservable;

  @Bindable
  protected StoreShoppingCartFragment mHandler;

  protected CsFragmentStoreShoppingCartBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, FrameLayout changeStoreFrameLayout,
      ImageView changeStoreIv, LinearLayout csLl, BGARefreshLayout refreshView,
      RelativeLayout shoppingCartTitle, LinearLayout storeShoppingCartLl,
      RecyclerView storeShoppingCartRv, TextView title) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.changeStoreFrameLayout = changeStoreFrameLayout;
    this.changeStoreIv = changeStoreIv;
    this.csLl = csLl;
    this.refreshView = refreshView;
    this.shoppingCartTitle = shoppingCartTitle;
    this.storeShoppingCartLl = storeShoppingCartLl;
    this.storeShoppingCartRv = storeShoppingCartRv;
    this.title = title;
  }

  @Nullable
  public StoreShoppingCartObservable getObservable() {
    return mObservable;
  }

  public abstract void setObservable(@Nullable StoreShoppingCartObservable observable);

  @Nullable
  public StoreShoppingCartFragment getHandler() {
    return mHandler;
  }

  public abstract void setHandler(@Nullable StoreShoppingCartFragment handler);

  @NonNull
  public static CsFragmentStoreShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentStoreShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (CsFragmentStoreShoppingCartBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_store_shopping_cart, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CsFragmentStoreShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentStoreShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller attaches the returned root view itself.
    return (CsFragmentStoreShoppingCartBinding)DataBindingUtil.inflate(inflater, com.bl.cloudstore.R.layout.cs_fragment_store_shopping_cart, null, false, bindingComponent);
  }

  public static CsFragmentStoreShoppingCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsFragmentStoreShoppingCartBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id lets the library pick the binding class for a view already inflated from this
    // layout.
    return (CsFragmentStoreShoppingCartBinding)bind(bindingComponent, view, R.layout.cs_fragment_store_shopping_cart);
  }
}
