/*
 * Gives typed access to the title, count and three goods image views of the
 * cs_layout_im_recommend_goods layout, with no bindable variables, so callers set these views
 * directly. The static inflate overloads either attach to a given parent or return a detached
 * root, and bind attaches to a view already inflated from the layout; the short forms pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CsLayoutImRecommendGoodsBinding extends ViewDataBinding {
  /**
   * The three image fields are SimpleDraweeView instances that the subclass passes from slots 3, 4
   * and 5 in that order; tvCount and tvTitle come from slots 2 and 1.
   */
  @NonNull
  public final SimpleDraweeView ivGoods1;

  @NonNull
  public final SimpleDraweeView ivGoods2;

  @NonNull
  public final SimpleDraweeView ivGoods3;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * No bindable fields exist, so the subclass passes 0 as _localFieldCount.
   */
  protected CsLayoutImRecommendGoodsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView ivGoods1, SimpleDraweeView ivGoods2,
      SimpleDraweeView ivGoods3, TextView tvCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoods1 = ivGoods1;
    this.ivGoods2 = ivGoods2;
    this.ivGoods3 = ivGoods3;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CsLayoutImRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutImRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CsLayoutImRecommendGoodsBinding>inflate(inflater, R.layout.cs_layout_im_recommend_goods, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutImRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutImRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a detached view; attach getRoot() to a container before it is shown.
    return DataBindingUtil.<CsLayoutImRecommendGoodsBinding>inflate(inflater, R.layout.cs_layout_im_recommend_goods, null, false, component);
  }

  public static CsLayoutImRecommendGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutImRecommendGoodsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view should have been inflated from cs_layout_im_recommend_goods, since the lookup is
    // keyed by that layout id.
    return (CsLayoutImRecommendGoodsBinding)bind(component, view, R.layout.cs_layout_im_recommend_goods);
  }
}
