/*
 * Declares the typed handle for a followed-goods list item. It holds the product image, title,
 * sale price and price label, a status text, a tag container, a price row, the follow button and
 * the LinearLayout root. Two bindable variables belong to it: the commodity shown and a
 * FollowingGoodsListAdapter named handler. Callers inflate or bind the layout and then set the
 * variables through the abstract setters; the subclass turns the commodity into the image, title
 * and price on the next rebind. The getters return the stored fields directly, without waiting for
 * a rebind.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.function.user.follow.adapter.FollowingGoodsListAdapter;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CsLayoutFollowingGoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final MerchantFollowBtnRefactor followBtn;

  @NonNull
  public final LinearLayout followGoodsItemLl;

  @NonNull
  public final SimpleDraweeView goodsIv;

  @NonNull
  public final TextView goodsSalePriceTips;

  @NonNull
  public final TextView goodsSalePriceTv;

  @NonNull
  public final TextView goodsStatusTv;

  @NonNull
  public final LinearLayout goodsTagLl;

  @NonNull
  public final TextView goodsTitleTv;

  @NonNull
  public final RelativeLayout priceLl;

  /**
   * The subclass reads this field while rebinding to fill the image, the title and the price text.
   */
  @Bindable
  protected BLSCloudCommodity mFollowgoods;

  /**
   * Holds the adapter passed in as handler. The subclass setter only stores it.
   */
  @Bindable
  protected FollowingGoodsListAdapter mHandler;

  /**
   * The views arrive already resolved from the subclass's nine-slot array, in this parameter
   * order, which differs from the slot order.
   */
  protected CsLayoutFollowingGoodsItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MerchantFollowBtnRefactor followBtn, LinearLayout followGoodsItemLl,
      SimpleDraweeView goodsIv, TextView goodsSalePriceTips, TextView goodsSalePriceTv,
      TextView goodsStatusTv, LinearLayout goodsTagLl, TextView goodsTitleTv,
      RelativeLayout priceLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followBtn = followBtn;
    this.followGoodsItemLl = followGoodsItemLl;
    this.goodsIv = goodsIv;
    this.goodsSalePriceTips = goodsSalePriceTips;
    this.goodsSalePriceTv = goodsSalePriceTv;
    this.goodsStatusTv = goodsStatusTv;
    this.goodsTagLl = goodsTagLl;
    this.goodsTitleTv = goodsTitleTv;
    this.priceLl = priceLl;
  }

  /**
   * Setting the commodity must lead to a rebind for the item to show new data.
   */
  public abstract void setFollowgoods(@Nullable BLSCloudCommodity followgoods);

  public abstract void setHandler(@Nullable FollowingGoodsListAdapter handler);

  @Nullable
  public BLSCloudCommodity getFollowgoods() {
    return mFollowgoods;
  }

  @Nullable
  public FollowingGoodsListAdapter getHandler() {
    return mHandler;
  }

  @NonNull
  public static CsLayoutFollowingGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFollowingGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the layout id passed is cs_layout_following_goods_item.
    return (CsLayoutFollowingGoodsItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_following_goods_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutFollowingGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFollowingGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must attach the root
    // itself.
    return (CsLayoutFollowingGoodsItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_following_goods_item, null, false, component);
  }

  public static CsLayoutFollowingGoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutFollowingGoodsItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view that was already inflated from cs_layout_following_goods_item.
    return (CsLayoutFollowingGoodsItemBinding)bind(component, view, R.layout.cs_layout_following_goods_item);
  }
}
