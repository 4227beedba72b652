/*
 * Declares the one variable of the on-site order goods row, a BLSCloudOrderGoods, and the
 * factories that inflate or bind cs_layout_on_site_order_goods_item into this type. setOrderGoods
 * is left to the subclass, which marks the value dirty and schedules a rebind. getOrderGoods only
 * returns what was last set. Factories without a component use DataBindingUtil's default one.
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
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;

/**
 * One goods row of an on-site order: picture, name, spec and count.
 */
public abstract class CsLayoutOnSiteOrderGoodsItemBinding extends ViewDataBinding {
  /**
   * A null entry leaves the picture and all texts empty. An entry whose nested goods is missing
   * still gets its count text.
   */
  @Bindable
  protected BLSCloudOrderGoods mOrderGoods;

  protected CsLayoutOnSiteOrderGoodsItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOrderGoods(@Nullable BLSCloudOrderGoods orderGoods);

  @Nullable
  public BLSCloudOrderGoods getOrderGoods() {
    return mOrderGoods;
  }

  @NonNull
  public static CsLayoutOnSiteOrderGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root. False only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutOnSiteOrderGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutOnSiteOrderGoodsItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_on_site_order_goods_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutOnSiteOrderGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the row stays detached until a caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutOnSiteOrderGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutOnSiteOrderGoodsItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_on_site_order_goods_item, null, false, component);
  }

  public static CsLayoutOnSiteOrderGoodsItemBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout, which is bound instead of recreated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutOnSiteOrderGoodsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only if the view was inflated from this layout.
    return (CsLayoutOnSiteOrderGoodsItemBinding)bind(component, view, R.layout.cs_layout_on_site_order_goods_item);
  }
}
