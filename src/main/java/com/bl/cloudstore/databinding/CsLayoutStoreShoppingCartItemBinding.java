/*
 * Declares the typed binding for the store shopping-cart item layout. It holds direct references
 * to the layout's views and one bindable cart variable. Its static factories either inflate the
 * layout or attach to a view that is already inflated. The concrete subclass created by the data
 * binding runtime implements setShoppingCart and turns the cart into view text, so callers get an
 * instance from inflate or bind and then set the cart.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.widget.StoreCartGoodsView;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCart;

public abstract class CsLayoutStoreShoppingCartItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearShopCartBtn;

  @NonNull
  public final ImageView shopIconIv;

  @NonNull
  public final RelativeLayout shopInfoLl;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final StoreCartGoodsView storeCartView;

  @NonNull
  public final TextView storePayBtn;

  /**
   * Cart shown by this row. The subclass's setShoppingCart writes it and also schedules a rebind,
   * so assigning the field directly would not refresh the views.
   */
  @Bindable
  protected BLSCloudCart mShoppingCart;

  protected CsLayoutStoreShoppingCartItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView clearShopCartBtn, ImageView shopIconIv,
      RelativeLayout shopInfoLl, TextView shopNameTv, StoreCartGoodsView storeCartView,
      TextView storePayBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearShopCartBtn = clearShopCartBtn;
    this.shopIconIv = shopIconIv;
    this.shopInfoLl = shopInfoLl;
    this.shopNameTv = shopNameTv;
    this.storeCartView = storeCartView;
    this.storePayBtn = storePayBtn;
  }

  /**
   * The implementation stores the cart, marks it dirty and requests a rebind; null is accepted.
   */
  public abstract void setShoppingCart(@Nullable BLSCloudCart shoppingCart);

  @Nullable
  public BLSCloudCart getShoppingCart() {
    return mShoppingCart;
  }

  @NonNull
  public static CsLayoutStoreShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default DataBindingComponent registered on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutStoreShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding class generated for this layout
    // id; with attachToRoot true the inflated view is added to root.
    return (CsLayoutStoreShoppingCartItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_store_shopping_cart_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutStoreShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutStoreShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return (CsLayoutStoreShoppingCartItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_store_shopping_cart_item, null, false, component);
  }

  public static CsLayoutStoreShoppingCartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutStoreShoppingCartItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout; the layout id selects the matching generated
    // binding class.
    return (CsLayoutStoreShoppingCartItemBinding)bind(component, view, R.layout.cs_layout_store_shopping_cart_item);
  }
}
