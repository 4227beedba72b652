/*
 * Typed handle for the commodity feed card. It holds the included head and tag bindings and
 * declares six bindable variables as abstract setters with plain getters: the commodity feed, two
 * listeners and three Integer widths. Its inflate and bind overloads all resolve
 * R.layout.cs_layout_feed_commodity through DataBindingUtil. Concrete setters decide which views
 * refresh; getters just return the last value stored.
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
import com.dorvenex.service.cloudstore.homepage.model.BLSCommodityFeed;

/**
 * Commodity card of the shopping feed, with the publisher head and the feed tags.
 */
public abstract class CsLayoutFeedCommodityBinding extends ViewDataBinding {
  /**
   * Nested bindings for the included head and tag layouts; they are registered as children in the
   * constructor.
   */
  @NonNull
  public final CsLayoutFeedHeadBinding headLayout;

  @NonNull
  public final CsLayoutFeedTagBinding tagLayout;

  /**
   * Widths are boxed Integers, so null is a legal value distinct from zero, and any code that
   * unboxes them must check for null first.
   */
  @Bindable
  protected Integer mWidth2;

  @Bindable
  protected BLSCommodityFeed mFeedCommodity;

  @Bindable
  protected Integer mWidth1;

  @Bindable
  protected Integer mWidth3;

  /**
   * Holds whatever handler the host last set; null means no handler.
   */
  @Bindable
  protected FeedHeaderListener mFeedHeaderHandler;

  @Bindable
  protected FeedCommodityListener mFeedCommodityHandler;

  protected CsLayoutFeedCommodityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      CsLayoutFeedHeadBinding headLayout,
      CsLayoutFeedTagBinding tagLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headLayout = headLayout;
    // setContainedBinding makes this binding the child's container, so the child's rebind requests
    // are routed here and run inside this binding's pass.
    setContainedBinding(this.headLayout);
    this.tagLayout = tagLayout;
    setContainedBinding(this.tagLayout);
  }

  public abstract void setWidth2(@Nullable Integer width2);

  @Nullable
  public Integer getWidth2() {
    return mWidth2;
  }

  public abstract void setFeedCommodity(@Nullable BLSCommodityFeed feedCommodity);

  @Nullable
  public BLSCommodityFeed getFeedCommodity() {
    return mFeedCommodity;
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

  @NonNull
  public static CsLayoutFeedCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each overload ends in DataBindingUtil.inflate with this layout; the cast holds because that
   * layout maps to this binding class.
   */
  @NonNull
  public static CsLayoutFeedCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutFeedCommodityBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_feed_commodity, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutFeedCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation: the parent is null and attachToRoot is false, so the caller attaches the
   * root.
   */
  @NonNull
  public static CsLayoutFeedCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutFeedCommodityBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_feed_commodity, null, false, component);
  }

  public static CsLayoutFeedCommodityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout.
   */
  public static CsLayoutFeedCommodityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutFeedCommodityBinding)bind(component, view, R.layout.cs_layout_feed_commodity);
  }
}
