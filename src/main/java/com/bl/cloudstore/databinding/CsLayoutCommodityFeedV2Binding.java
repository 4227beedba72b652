/*
 * Declares the binding for the cs_layout_commodity_feed_v2 layout. It holds public references to
 * two views, bindable fields for three widths, two listeners, a commodity and a position, and
 * static factories that inflate or attach that layout. Setters are abstract, so an implementing
 * subclass decides how each value reaches the views; getters only return the last stored value.
 * Every inflate and bind overload passes the same layout resource to DataBindingUtil, so the cast
 * to this type holds only for views of that layout.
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
import com.bl.function.trade.store.view.feedInterface.FeedCommodityListener;
import com.bl.function.trade.store.view.feedInterface.FeedHeaderListener;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Recommended-commodity card of the new-commodity feed: shop head, commodity cells and follow button.
 */
public abstract class CsLayoutCommodityFeedV2Binding extends ViewDataBinding {
  /**
   * Final and non-null, assigned once from the constructor arguments.
   */
  @NonNull
  public final MerchantFollowBtnRefactor followBtn;

  @NonNull
  public final SimpleDraweeView shopAvatar;

  /**
   * Widths are boxed Integers, so null is possible and is what a getter returns before any width
   * is stored.
   */
  @Bindable
  protected Integer mWidth2;

  @Bindable
  protected Integer mWidth1;

  @Bindable
  protected Integer mWidth3;

  /**
   * Handlers are held as plain references; this class never calls them itself.
   */
  @Bindable
  protected FeedHeaderListener mFeedHeaderHandler;

  @Bindable
  protected FeedCommodityListener mFeedCommodityHandler;

  @Bindable
  protected BLSRecommendCommodity mRecommendCommodity;

  /**
   * Boxed like the widths, so it reads null until a position is stored.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Only subclasses call this, passing views already located in the layout. The local field count
   * tells the base class how many observable fields it may register.
   */
  protected CsLayoutCommodityFeedV2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      MerchantFollowBtnRefactor followBtn,
      SimpleDraweeView shopAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followBtn = followBtn;
    this.shopAvatar = shopAvatar;
  }

  /**
   * The implementing subclass decides how the new width reaches the layout.
   */
  public abstract void setWidth2(@Nullable Integer width2);

  @Nullable
  public Integer getWidth2() {
    return mWidth2;
  }

  public abstract void setWidth1(@Nullable Integer width1);

  @Nullable
  public Integer getWidth1() {
    return mWidth1;
  }

  public abstract void setWidth3(@Nullable Integer width3);

  @Nullable
  public Integer getWidth3() {
    return mWidth3;
  }

  public abstract void setFeedHeaderHandler(@Nullable FeedHeaderListener feedHeaderHandler);

  @Nullable
  public FeedHeaderListener getFeedHeaderHandler() {
    return mFeedHeaderHandler;
  }

  public abstract void setFeedCommodityHandler(@Nullable FeedCommodityListener feedCommodityHandler);

  @Nullable
  public FeedCommodityListener getFeedCommodityHandler() {
    return mFeedCommodityHandler;
  }

  public abstract void setRecommendCommodity(@Nullable BLSRecommendCommodity recommendCommodity);

  @Nullable
  public BLSRecommendCommodity getRecommendCommodity() {
    return mRecommendCommodity;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static CsLayoutCommodityFeedV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the four-argument overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCommodityFeedV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params for the inflated view even when attachToRoot is false.
    return (CsLayoutCommodityFeedV2Binding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_commodity_feed_v2, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutCommodityFeedV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCommodityFeedV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent, so the view is not attached and gets no layout params from a
    // container.
    return (CsLayoutCommodityFeedV2Binding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_commodity_feed_v2, null, false, component);
  }

  public static CsLayoutCommodityFeedV2Binding bind(@NonNull View view) {
    // For a view that already shows this layout; returns the binding for it, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutCommodityFeedV2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from cs_layout_commodity_feed_v2.
    return (CsLayoutCommodityFeedV2Binding)bind(component, view, R.layout.cs_layout_commodity_feed_v2);
  }
}
