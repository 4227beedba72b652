/*
 * Declares the binding surface for the cs_layout_commodity_feed_item_v2 layout: one view
 * reference, moreLayout, ten bindable variables with getters and abstract setters, and static
 * inflate and bind factories. Callers obtain an instance through inflate or bind, then assign
 * variables through the setters, which CsLayoutCommodityFeedItemV2BindingImpl overrides; the
 * getters return the last assigned field directly and give null until a setter runs.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.view.feedInterface.FeedCommodityListener;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity;

/**
 * Abstract so that only a subclass that knows the layout's view indices can build it.
 */
public abstract class CsLayoutCommodityFeedItemV2Binding extends ViewDataBinding {
  /**
   * Set once in the constructor from the subclass's view array; clicks on it are sent to
   * clickCommodityMore by the Impl.
   */
  @NonNull
  public final LinearLayout moreLayout;

  @Bindable
  protected BLSCloudCommodity mCloudCommodity;

  @Bindable
  protected BLSRecommendCommodity mRecommendCommodity;

  @Bindable
  protected BLSCloudResource mCloudResource;

  /**
   * Boxed so that null is allowed; the Impl unboxes it with safeUnbox, turning null into 0.
   */
  @Bindable
  protected Integer mWidth;

  @Bindable
  protected String mUrl;

  /**
   * Also boxed; a null count unboxes to 0 in the Impl.
   */
  @Bindable
  protected Integer mCount;

  @Bindable
  protected Integer mItemPosition;

  /**
   * Receives both click events in the Impl; when null, clicks do nothing.
   */
  @Bindable
  protected FeedCommodityListener mFeedCommodityHandler;

  @Bindable
  protected String mMoreParam;

  @Bindable
  protected Boolean mIsFeed;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; moreLayout comes
   * from the subclass's view array.
   */
  protected CsLayoutCommodityFeedItemV2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout moreLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreLayout = moreLayout;
  }

  /**
   * Setters are abstract so the subclass can mark a dirty bit and request a rebind; writing the
   * protected field directly would skip that step.
   */
  public abstract void setCloudCommodity(@Nullable BLSCloudCommodity cloudCommodity);

  @Nullable
  public BLSCloudCommodity getCloudCommodity() {
    return mCloudCommodity;
  }

  public abstract void setCloudResource(@Nullable BLSCloudResource cloudResource);

  @Nullable
  public BLSCloudResource getCloudResource() {
    return mCloudResource;
  }

  public abstract void setWidth(@Nullable Integer width);

  @Nullable
  public Integer getWidth() {
    return mWidth;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  public abstract void setFeedCommodityHandler(@Nullable FeedCommodityListener feedCommodityHandler);

  @Nullable
  public FeedCommodityListener getFeedCommodityHandler() {
    return mFeedCommodityHandler;
  }

  public abstract void setMoreParam(@Nullable String moreParam);

  @Nullable
  public String getMoreParam() {
    return mMoreParam;
  }

  public abstract void setIsFeed(@Nullable Boolean isFeed);

  @Nullable
  public Boolean getIsFeed() {
    return mIsFeed;
  }

  public abstract void setRecommendCommodity(@Nullable BLSRecommendCommodity recommendCommodity);

  @Nullable
  public BLSRecommendCommodity getRecommendCommodity() {
    return mRecommendCommodity;
  }

  /**
   * Uses the default DataBindingComponent; root supplies the parent for layout parameters, and
   * attachToRoot decides whether the inflated view is added to it.
   */
  @NonNull
  public static CsLayoutCommodityFeedItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCommodityFeedItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<CsLayoutCommodityFeedItemV2Binding>inflate(inflater, R.layout.cs_layout_commodity_feed_item_v2, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view is not attached to
   * any view group.
   */
  @NonNull
  public static CsLayoutCommodityFeedItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCommodityFeedItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<CsLayoutCommodityFeedItemV2Binding>inflate(inflater, R.layout.cs_layout_commodity_feed_item_v2, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from cs_layout_commodity_feed_item_v2, returns its binding using
   * the default component.
   */
  public static CsLayoutCommodityFeedItemV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutCommodityFeedItemV2Binding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (CsLayoutCommodityFeedItemV2Binding)bind(bindingComponent, view, R.layout.cs_layout_commodity_feed_item_v2);
  }
}
