/*
 * Abstract binding for one store row of the change-store list. It exposes the current-store and
 * count text views and holds the store summary as a bindable value, read back by getStoreInfo. Its
 * static inflate and bind entry points resolve to cs_layout_shopping_cart_change_store_item.
 * Callers inflate or bind, then call setStoreInfo, and the subclass writes the name, address and
 * count text on the next pass.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSStoreCartBriefInfo;

/**
 * One store in the change-store list: name, address, and either the current-store mark or the
 * number of goods in its shopping bag.
 */
public abstract class CsLayoutShoppingCartChangeStoreItemBinding extends ViewDataBinding {
  /**
   * The binding pass never writes this view, so any change to it must be made by callers directly.
   */
  @NonNull
  public final TextView currentStoreTv;

  /**
   * Refilled with the count label whenever the store info or the whole binding is marked dirty.
   */
  @NonNull
  public final TextView shoppingCartCountTv;

  @Bindable
  protected BLSStoreCartBriefInfo mStoreInfo;

  protected CsLayoutShoppingCartChangeStoreItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView currentStoreTv,
      TextView shoppingCartCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentStoreTv = currentStoreTv;
    this.shoppingCartCountTv = shoppingCartCountTv;
  }

  /**
   * Null is accepted, and then all three text views receive null.
   */
  public abstract void setStoreInfo(@Nullable BLSStoreCartBriefInfo storeInfo);

  @Nullable
  public BLSStoreCartBriefInfo getStoreInfo() {
    return mStoreInfo;
  }

  @NonNull
  public static CsLayoutShoppingCartChangeStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutShoppingCartChangeStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutShoppingCartChangeStoreItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shopping_cart_change_store_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutShoppingCartChangeStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and no attachment, so the caller adds the returned root to a container
   * itself.
   */
  @NonNull
  public static CsLayoutShoppingCartChangeStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutShoppingCartChangeStoreItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shopping_cart_change_store_item, null, false, component);
  }

  public static CsLayoutShoppingCartChangeStoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static CsLayoutShoppingCartChangeStoreItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutShoppingCartChangeStoreItemBinding)bind(component, view, R.layout.cs_layout_shopping_cart_change_store_item);
  }
}
