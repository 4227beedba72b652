/*
 * Declares the views and bindable variables of the store cart goods item layout, and leaves the
 * setters to a subclass that reacts to them. The constructor only stores the views it is handed,
 * and the three variables start null and are read through plain getters. Every static inflate and
 * bind method ends in DataBindingUtil or ViewDataBinding.bind with layout
 * cs_layout_store_cart_goods_item and casts the result. The shorter overloads supply
 * DataBindingUtil's default component.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.bl.cloudstore.R;
import com.bl.function.trade.shoppingCart.vm.StoreCartGoodsVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.widget.StoreCartGoodsView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * Abstract, so instances come from inflate or bind, which hand back the concrete subclass matched
 * to the layout.
 */
public abstract class CsLayoutStoreCartGoodsItemBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor from the views a subclass mapped out
   * of the layout.
   */
  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final LinearLayout cartGoodsAmountLl;

  @NonNull
  public final TextView cartGoodsAmountTv;

  @NonNull
  public final TextView cartGoodsCompleteBtn;

  @NonNull
  public final SimpleDraweeView cartGoodsImageView;

  @NonNull
  public final TextView cartGoodsNameTv;

  @NonNull
  public final TextView cartGoodsPriceTv;

  @NonNull
  public final TextView cartGoodsShopTv;

  @NonNull
  public final TextView cartGoodsSkuTv;

  @NonNull
  public final TextView cartGoodsSkuTv1;

  @NonNull
  public final TextView cartGoodsTipsTv;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView disabledTipsTv;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final LinearLayout editView;

  /**
   * An EditText, so the count shown here can be typed in, unlike the TextView fields.
   */
  @NonNull
  public final EditText editingCountTv;

  @NonNull
  public final MerchantFollowBtnRefactor followButton;

  @NonNull
  public final LinearLayout goodsView;

  @NonNull
  public final ImageView minusBtn;

  @NonNull
  public final RelativeLayout storeGoodsCompleteRl;

  @NonNull
  public final RelativeLayout storeGoodsEditRl;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @Bindable
  protected StoreCartGoodsVM mGoodsVM;

  /**
   * A boxed Boolean, so getIsDisabled can return null when nothing was set.
   */
  @Bindable
  protected Boolean mIsDisabled;

  @Bindable
  protected StoreCartGoodsView mHandler;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; this class passes
   * it to the super constructor unchanged.
   */
  protected CsLayoutStoreCartGoodsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView addBtn, LinearLayout cartGoodsAmountLl, TextView cartGoodsAmountTv,
      TextView cartGoodsCompleteBtn, SimpleDraweeView cartGoodsImageView, TextView cartGoodsNameTv,
      TextView cartGoodsPriceTv, TextView cartGoodsShopTv, TextView cartGoodsSkuTv,
      TextView cartGoodsSkuTv1, TextView cartGoodsTipsTv, TextView deleteButton,
      TextView disabledTipsTv, ImageView editIv, LinearLayout editView, EditText editingCountTv,
      MerchantFollowBtnRefactor followButton, LinearLayout goodsView, ImageView minusBtn,
      RelativeLayout storeGoodsCompleteRl, RelativeLayout storeGoodsEditRl,
      SwipeMenuLayout swipeMenuLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.cartGoodsAmountLl = cartGoodsAmountLl;
    this.cartGoodsAmountTv = cartGoodsAmountTv;
    this.cartGoodsCompleteBtn = cartGoodsCompleteBtn;
    this.cartGoodsImageView = cartGoodsImageView;
    this.cartGoodsNameTv = cartGoodsNameTv;
    this.cartGoodsPriceTv = cartGoodsPriceTv;
    this.cartGoodsShopTv = cartGoodsShopTv;
    this.cartGoodsSkuTv = cartGoodsSkuTv;
    this.cartGoodsSkuTv1 = cartGoodsSkuTv1;
    this.cartGoodsTipsTv = cartGoodsTipsTv;
    this.deleteButton = deleteButton;
    this.disabledTipsTv = disabledTipsTv;
    this.editIv = editIv;
    this.editView = editView;
    this.editingCountTv = editingCountTv;
    this.followButton = followButton;
    this.goodsView = goodsView;
    this.minusBtn = minusBtn;
    this.storeGoodsCompleteRl = storeGoodsCompleteRl;
    this.storeGoodsEditRl = storeGoodsEditRl;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  /**
   * Each abstract setter is left to the subclass, which stores the value and schedules the view
   * update.
   */
  public abstract void setGoodsVM(@Nullable StoreCartGoodsVM goodsVM);

  @Nullable
  public StoreCartGoodsVM getGoodsVM() {
    return mGoodsVM;
  }

  public abstract void setIsDisabled(@Nullable Boolean isDisabled);

  @Nullable
  public Boolean getIsDisabled() {
    return mIsDisabled;
  }

  public abstract void setHandler(@Nullable StoreCartGoodsView handler);

  @Nullable
  public StoreCartGoodsView getHandler() {
    return mHandler;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static CsLayoutStoreCartGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutStoreCartGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutStoreCartGoodsItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_store_cart_goods_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the new view is not attached and its root layout parameters are not
   * built against a parent.
   */
  @NonNull
  public static CsLayoutStoreCartGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutStoreCartGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutStoreCartGoodsItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_store_cart_goods_item, null, false, component);
  }

  /**
   * The view passed in must be the root of an inflated cs_layout_store_cart_goods_item for the
   * cast to succeed.
   */
  public static CsLayoutStoreCartGoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutStoreCartGoodsItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Delegates with the layout id so the bind step can check the view against this layout.
    return (CsLayoutStoreCartGoodsItemBinding)bind(component, view, R.layout.cs_layout_store_cart_goods_item);
  }
}
