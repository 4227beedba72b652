/*
 * Typed handle for the coupon feed card. It exposes the coupon list view and the included head and
 * tag bindings, and declares the coupon feed and header listener as bindable variables with
 * abstract setters. All inflate and bind overloads go to DataBindingUtil with
 * R.layout.cs_layout_feed_coupon.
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
import com.bl.function.trade.store.view.feedInterface.FeedHeaderListener;
import com.bl.widget.CouponListView;
import com.dorvenex.service.cloudstore.homepage.model.BLSCouponFeed;

/**
 * Coupon card of the shopping feed: the publisher head, the coupon list and the feed tags.
 */
public abstract class CsLayoutFeedCouponBinding extends ViewDataBinding {
  /**
   * The concrete binding writes nothing into this view, so its content comes from whoever holds
   * the binding.
   */
  @NonNull
  public final CouponListView couponListView;

  @NonNull
  public final CsLayoutFeedHeadBinding headLayout;

  @NonNull
  public final CsLayoutFeedTagBinding tagLayout;

  /**
   * The last feed given to setFeedCoupon; the concrete pass reads resource, publisher and publish
   * date from it for the head.
   */
  @Bindable
  protected BLSCouponFeed mFeedCoupon;

  /**
   * This handler is forwarded into the head binding and not used by the card itself.
   */
  @Bindable
  protected FeedHeaderListener mFeedHeaderHandler;

  protected CsLayoutFeedCouponBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      CouponListView couponListView,
      CsLayoutFeedHeadBinding headLayout,
      CsLayoutFeedTagBinding tagLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponListView = couponListView;
    this.headLayout = headLayout;
    // Registering both includes as children routes their rebind requests through this binding, so
    // one pass updates the card, its head and its tag together.
    setContainedBinding(this.headLayout);
    this.tagLayout = tagLayout;
    setContainedBinding(this.tagLayout);
  }

  public abstract void setFeedCoupon(@Nullable BLSCouponFeed feedCoupon);

  @Nullable
  public BLSCouponFeed getFeedCoupon() {
    return mFeedCoupon;
  }

  public abstract void setFeedHeaderHandler(@Nullable FeedHeaderListener feedHeaderHandler);

  @Nullable
  public FeedHeaderListener getFeedHeaderHandler() {
    return mFeedHeaderHandler;
  }

  @NonNull
  public static CsLayoutFeedCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the detached one below; the default component is used
   * when none is given.
   */
  @NonNull
  public static CsLayoutFeedCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutFeedCouponBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_feed_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutFeedCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller attaches the root.
   */
  @NonNull
  public static CsLayoutFeedCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutFeedCouponBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_feed_coupon, null, false, component);
  }

  public static CsLayoutFeedCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout.
   */
  public static CsLayoutFeedCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutFeedCouponBinding)bind(component, view, R.layout.cs_layout_feed_coupon);
  }
}
