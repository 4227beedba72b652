/*
 * Base binding for the cs_item_store_category_child layout, holding one BLSCloudCategory variable
 * whose setter a subclass implements. It exposes no view fields. The static inflate overloads
 * create the layout through DataBindingUtil, with or without a parent, and use the default
 * component when none is passed. The bind overloads wrap a view already inflated from this layout.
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
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudCategory;

/**
 * A second-level store category: its name over a grid of its own sub-categories.
 */
public abstract class CsItemStoreCategoryChildBinding extends ViewDataBinding {
  /**
   * Starts null, and the subclass setter stores the category and schedules a rebind.
   */
  @Bindable
  protected BLSCloudCategory mCategory;

  protected CsItemStoreCategoryChildBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding decides how a new category marks its views for rebinding.
   */
  public abstract void setCategory(@Nullable BLSCloudCategory category);

  @Nullable
  public BLSCloudCategory getCategory() {
    return mCategory;
  }

  @NonNull
  public static CsItemStoreCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so every inflate path ends
    // in one DataBindingUtil call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsItemStoreCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsItemStoreCategoryChildBinding)DataBindingUtil.inflate(inflater, R.layout.cs_item_store_category_child, root, attachToRoot, component);
  }

  @NonNull
  public static CsItemStoreCategoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsItemStoreCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsItemStoreCategoryChildBinding)DataBindingUtil.inflate(inflater, R.layout.cs_item_store_category_child, null, false, component);
  }

  public static CsItemStoreCategoryChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsItemStoreCategoryChildBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an existing view, and the result is cast to this type.
    return (CsItemStoreCategoryChildBinding)bind(component, view, R.layout.cs_item_store_category_child);
  }
}
