/*
 * Declares the binding for the recommend-follow layout. It exposes the included header binding, a
 * tips container and a recycler view, and holds two bindable values, title and count, whose
 * setters a subclass supplies. Static inflate and bind entry points all go through DataBindingUtil
 * with this layout's id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;

public abstract class CsActivityRecommendFollowPageBinding extends ViewDataBinding {
  @NonNull
  public final CsLayoutCommonHeaderBinding commonHeader;

  @NonNull
  public final LinearLayout followRestTipsLl;

  @NonNull
  public final RecyclerView recommendFollowRecycler;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Integer mCount;

  protected CsActivityRecommendFollowPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CsLayoutCommonHeaderBinding commonHeader, LinearLayout followRestTipsLl,
      RecyclerView recommendFollowRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonHeader = commonHeader;
    // Registers the header as a child binding, so its pending bindings are handled together with
    // this one.
    setContainedBinding(this.commonHeader);
    this.followRestTipsLl = followRestTipsLl;
    this.recommendFollowRecycler = recommendFollowRecycler;
  }

  /**
   * Abstract so the concrete binding decides how a new title is stored and rebound. The getter
   * only returns the last stored value.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  @NonNull
  public static CsActivityRecommendFollowPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityRecommendFollowPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsActivityRecommendFollowPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_recommend_follow_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityRecommendFollowPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityRecommendFollowPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (CsActivityRecommendFollowPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_recommend_follow_page, null, false, component);
  }

  public static CsActivityRecommendFollowPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityRecommendFollowPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (CsActivityRecommendFollowPageBinding)bind(component, view, R.layout.cs_activity_recommend_follow_page);
  }
}
