/*
 * Declares the typed handle for the activity-recommend item layout, exposing its root LinearLayout
 * and its ActivityRecommendScrollView, along with the static factories that produce it. Each
 * inflate overload ends in DataBindingUtil.inflate with this layout's resource id. Each bind
 * overload ends in ViewDataBinding.bind for a view already inflated from that layout. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.widget.ActivityRecommendScrollView;

public abstract class CsLayoutActivityRecommendItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityRecommendLayout;

  @NonNull
  public final ActivityRecommendScrollView activityRecommendScrollview;

  protected CsLayoutActivityRecommendItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityRecommendLayout,
      ActivityRecommendScrollView activityRecommendScrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRecommendLayout = activityRecommendLayout;
    this.activityRecommendScrollview = activityRecommendScrollview;
  }

  @NonNull
  public static CsLayoutActivityRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutActivityRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only when this resource is bound to this class; attachToRoot decides whether
    // the inflated view is added to root.
    return (CsLayoutActivityRecommendItemBinding) DataBindingUtil.inflate(inflater, R.layout.cs_layout_activity_recommend_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutActivityRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutActivityRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against any container.
    return (CsLayoutActivityRecommendItemBinding) DataBindingUtil.inflate(inflater, R.layout.cs_layout_activity_recommend_item, null, false, component);
  }

  public static CsLayoutActivityRecommendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutActivityRecommendItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view is the root of a view inflated from this layout.
    return (CsLayoutActivityRecommendItemBinding)bind(component, view, R.layout.cs_layout_activity_recommend_item);
  }
}
