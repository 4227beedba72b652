/*
 * Wraps the views of the feed promotion layout for Android data binding, holding a typed reference
 * to each view with an id, plus two nested bindings for the included header and tag layouts. It
 * also declares six bindable variables (the promotion feed, two image widths, a placeholder string
 * and two listeners), each readable through a getter. Their setters are abstract, so a concrete
 * subclass writes the fields and applies them to the views. Callers obtain an instance through the
 * static inflate or bind factories, which all resolve to DataBindingUtil with this layout's
 * resource id.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.bl.function.trade.store.view.feedInterface.FeedHeaderListener;
import com.bl.function.trade.store.view.feedInterface.FeedPromotionListener;
import com.dorvenex.service.cloudstore.homepage.model.BLSMarketPromotionFeed;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CsLayoutFeedPromotionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout coverIv;

  @NonNull
  public final FrameLayout firstLayout;

  /**
   * Binding for the included header layout, kept in this binding's lifetime through the
   * contained-binding registration in the constructor.
   */
  @NonNull
  public final CsLayoutFeedHeadBinding headLayout;

  @NonNull
  public final RelativeLayout layoutNew;

  @NonNull
  public final TextView promotionContentTv;

  @NonNull
  public final SimpleDraweeView promotionCoverImageView;

  @NonNull
  public final SimpleDraweeView promotionCoverNew;

  @NonNull
  public final SimpleDraweeView promotionImageOne;

  @NonNull
  public final SimpleDraweeView promotionImageTwo;

  @NonNull
  public final LinearLayout promotionInfoLayout;

  @NonNull
  public final LinearLayout promotionTag;

  @NonNull
  public final TextView promotionTime;

  @NonNull
  public final TextView promotionTitle;

  @NonNull
  public final TextView promotionTitleTv;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView shadowView;

  /**
   * Binding for the included tag layout, registered the same way as headLayout.
   */
  @NonNull
  public final CsLayoutFeedTagBinding tagLayout;

  @NonNull
  public final ImageView texture;

  /**
   * Stays null until the subclass setter runs, so getFeedPromotion can return null.
   */
  @Bindable
  protected BLSMarketPromotionFeed mFeedPromotion;

  /**
   * Boxed, so a width may be null as well as a number.
   */
  @Bindable
  protected Integer mMainImageWidth;

  @Bindable
  protected Integer mSubImageWidth;

  @Bindable
  protected String mPlaceHolder;

  @Bindable
  protected FeedHeaderListener mFeedHeaderHandler;

  @Bindable
  protected FeedPromotionListener mFeedPromotionHandler;

  /**
   * The view arguments arrive in the same order as the fields, and _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  protected CsLayoutFeedPromotionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout coverIv, FrameLayout firstLayout, CsLayoutFeedHeadBinding headLayout,
      RelativeLayout layoutNew, TextView promotionContentTv,
      SimpleDraweeView promotionCoverImageView, SimpleDraweeView promotionCoverNew,
      SimpleDraweeView promotionImageOne, SimpleDraweeView promotionImageTwo,
      LinearLayout promotionInfoLayout, LinearLayout promotionTag, TextView promotionTime,
      TextView promotionTitle, TextView promotionTitleTv, RelativeLayout rootView,
      SimpleDraweeView shadowView, CsLayoutFeedTagBinding tagLayout, ImageView texture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.firstLayout = firstLayout;
    this.headLayout = headLayout;
    // Registers the header binding as contained in this one, so the two bindings are managed
    // together rather than the header standing alone.
    setContainedBinding(this.headLayout);
    this.layoutNew = layoutNew;
    this.promotionContentTv = promotionContentTv;
    this.promotionCoverImageView = promotionCoverImageView;
    this.promotionCoverNew = promotionCoverNew;
    this.promotionImageOne = promotionImageOne;
    this.promotionImageTwo = promotionImageTwo;
    this.promotionInfoLayout = promotionInfoLayout;
    this.promotionTag = promotionTag;
    this.promotionTime = promotionTime;
    this.promotionTitle = promotionTitle;
    this.promotionTitleTv = promotionTitleTv;
    this.rootView = rootView;
    this.shadowView = shadowView;
    this.tagLayout = tagLayout;
    // Same registration for the tag binding; skipping it would leave the tag layout's binding
    // outside this one.
    setContainedBinding(this.tagLayout);
    this.texture = texture;
  }

  /**
   * Only the subclass assigns mFeedPromotion, so the getter below reflects whatever that setter
   * stored.
   */
  public abstract void setFeedPromotion(@Nullable BLSMarketPromotionFeed feedPromotion);

  @Nullable
  public BLSMarketPromotionFeed getFeedPromotion() {
    return mFeedPromotion;
  }

  public abstract void setMainImageWidth(@Nullable Integer mainImageWidth);

  @Nullable
  public Integer getMainImageWidth() {
    return mMainImageWidth;
  }

  public abstract void setSubImageWidth(@Nullable Integer subImageWidth);

  @Nullable
  public Integer getSubImageWidth() {
    return mSubImageWidth;
  }

  public abstract void setPlaceHolder(@Nullable String placeHolder);

  @Nullable
  public String getPlaceHolder() {
    return mPlaceHolder;
  }

  public abstract void setFeedHeaderHandler(@Nullable FeedHeaderListener feedHeaderHandler);

  @Nullable
  public FeedHeaderListener getFeedHeaderHandler() {
    return mFeedHeaderHandler;
  }

  public abstract void setFeedPromotionHandler(@Nullable FeedPromotionListener feedPromotionHandler);

  @Nullable
  public FeedPromotionListener getFeedPromotionHandler() {
    return mFeedPromotionHandler;
  }

  @NonNull
  public static CsLayoutFeedPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFeedPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil inflates cs_layout_feed_promotion, whose binding
    // class extends this one.
    return (CsLayoutFeedPromotionBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_feed_promotion,
        root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CsLayoutFeedPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // For a layout with no parent yet, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFeedPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the new view is not attached anywhere, so the
    // caller must add getRoot() to a container.
    return (CsLayoutFeedPromotionBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_feed_promotion,
        null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from cs_layout_feed_promotion, using the default
   * component.
   */
  public static CsLayoutFeedPromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutFeedPromotionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Calls ViewDataBinding's protected static bind with this layout id, and the result is cast to
    // this type.
    return (CsLayoutFeedPromotionBinding)bind(bindingComponent, view, R.layout.cs_layout_feed_promotion);
  }
}
