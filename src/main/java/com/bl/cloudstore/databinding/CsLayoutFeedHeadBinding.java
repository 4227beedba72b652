/*
 * Defines the binding for the feed header layout. It holds final references to five views: avatar,
 * follow button, header container, name and time. It also holds four bindable values: cloud
 * resource, header handler, publish time and publisher. Static inflate and bind methods create or
 * attach a binding for R.layout.cs_layout_feed_head through DataBindingUtil. The setters are
 * abstract, so the subclass decides how a new value reaches the views. The getters return whatever
 * was last stored, or null before any set.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.view.feedInterface.FeedHeaderListener;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * CsLayoutFeedHeadBindingImpl extends this type and implements the four setters.
 */
public abstract class CsLayoutFeedHeadBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never replaced, so callers may cache
   * these references for the life of the binding.
   */
  @NonNull
  public final SimpleDraweeView avatarImageView;

  @NonNull
  public final MerchantFollowBtnRefactor followButton;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * The bindable values are protected so the subclass can read them when it rebinds. They change
   * only through the setters.
   */
  @Bindable
  protected BLSCloudResource mCloudResource;

  @Bindable
  protected FeedHeaderListener mFeedHeaderHandler;

  @Bindable
  protected String mPublishTime;

  @Bindable
  protected BLSFeedPublisher mFeedPublisher;

  /**
   * The subclass locates the views itself and passes them in. _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected CsLayoutFeedHeadBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView avatarImageView,
      MerchantFollowBtnRefactor followButton, RelativeLayout headLayout, TextView nameTv,
      TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImageView = avatarImageView;
    this.followButton = followButton;
    this.headLayout = headLayout;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
  }

  /**
   * Abstract so the subclass can mark the matching view group for refresh when a value changes.
   */
  public abstract void setCloudResource(@Nullable BLSCloudResource cloudResource);

  public abstract void setFeedHeaderHandler(@Nullable FeedHeaderListener feedHeaderHandler);

  public abstract void setPublishTime(@Nullable String publishTime);

  /**
   * Returns the stored publisher without any copy or check, which is null until setFeedPublisher
   * is called.
   */
  @Nullable
  public BLSFeedPublisher getFeedPublisher() {
    return mFeedPublisher;
  }

  public abstract void setFeedPublisher(@Nullable BLSFeedPublisher feedPublisher);

  @Nullable
  public String getPublishTime() {
    return mPublishTime;
  }

  @Nullable
  public BLSCloudResource getCloudResource() {
    return mCloudResource;
  }

  @Nullable
  public FeedHeaderListener getFeedHeaderHandler() {
    return mFeedHeaderHandler;
  }

  /**
   * Delegates to the four-argument overload with the process-wide default DataBindingComponent.
   */
  @NonNull
  public static CsLayoutFeedHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFeedHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return DataBindingUtil.<CsLayoutFeedHeadBinding>inflate(inflater, R.layout.cs_layout_feed_head, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent view, so no parent layout parameters are applied.
   */
  @NonNull
  public static CsLayoutFeedHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFeedHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null root and attachToRoot false, so the returned view tree is detached.
    return DataBindingUtil.<CsLayoutFeedHeadBinding>inflate(inflater, R.layout.cs_layout_feed_head, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one. The view is expected to
   * be the root of cs_layout_feed_head.
   */
  public static CsLayoutFeedHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutFeedHeadBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The base bind returns a general ViewDataBinding, and the layout id passed here lets the cast
    // to this type succeed.
    return (CsLayoutFeedHeadBinding)bind(bindingComponent, view, R.layout.cs_layout_feed_head);
  }
}
