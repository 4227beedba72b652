/*
 * Gives typed access to the send button and tag box of the cs_layout_im_product_list_item layout
 * and to two bindable values, a chatting flag and the commodity shown. The static inflate and bind
 * overloads mirror one another: the short forms add the default binding component, and the
 * parentless inflate passes null and false. Values are read back through the getters, while the
 * setters are left to CsLayoutImProductListItemBindingImpl.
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
import com.bl.function.message.im.view.IMProductListButton;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.google.android.flexbox.FlexboxLayout;

public abstract class CsLayoutImProductListItemBinding extends ViewDataBinding {
  @NonNull
  public final IMProductListButton sendProductBtn;

  @NonNull
  public final FlexboxLayout tagBox;

  /**
   * Boxed Boolean, so it reads back as null until set; getIsChatting returns it unchanged.
   */
  @Bindable
  protected Boolean mIsChatting;

  /**
   * Source of the image url, name and price that the subclass writes into the row; a null value
   * leaves those views with null text or a zero price.
   */
  @Bindable
  protected BLSCloudCommodity mCommodityInfo;

  /**
   * _localFieldCount counts observed fields; the subclass passes 0.
   */
  protected CsLayoutImProductListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, IMProductListButton sendProductBtn, FlexboxLayout tagBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendProductBtn = sendProductBtn;
    this.tagBox = tagBox;
  }

  /**
   * Implementations must store the value in mIsChatting, because getIsChatting reads that field
   * directly.
   */
  public abstract void setIsChatting(@Nullable Boolean mIsChatting);

  @Nullable
  public Boolean getIsChatting() {
    return mIsChatting;
  }

  public abstract void setCommodityInfo(@Nullable BLSCloudCommodity mCommodityInfo);

  @Nullable
  public BLSCloudCommodity getCommodityInfo() {
    return mCommodityInfo;
  }

  @NonNull
  public static CsLayoutImProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutImProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CsLayoutImProductListItemBinding>inflate(inflater, R.layout.cs_layout_im_product_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutImProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutImProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CsLayoutImProductListItemBinding>inflate(inflater, R.layout.cs_layout_im_product_list_item, null, false, component);
  }

  public static CsLayoutImProductListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutImProductListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view passed should have been inflated from cs_layout_im_product_list_item, since the
    // lookup is keyed by that layout id.
    return (CsLayoutImProductListItemBinding)bind(component, view, R.layout.cs_layout_im_product_list_item);
  }
}
