/*
 * Base binding for the cs_item_store_category_child_child layout. It carries one BLSCloudCategory
 * variable, returns it through getCategory and leaves the setter to a subclass. The constructor
 * receives no views, so the layout is reached only through its root view. The static inflate
 * overloads create the layout through DataBindingUtil, optionally attached to a parent. bind wraps
 * a view already inflated from the layout, and both fall back to the default binding component
 * when none is given.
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
 * A third-level store category cell showing its name; the whole cell is the click target.
 */
public abstract class CsItemStoreCategoryChildChildBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setCategory stores a value.
   */
  @Bindable
  protected BLSCloudCategory mCategory;

  protected CsItemStoreCategoryChildChildBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: the concrete binding stores the category in mCategory and decides which views are
   * marked for rebinding.
   */
  public abstract void setCategory(@Nullable BLSCloudCategory category);

  @Nullable
  public BLSCloudCategory getCategory() {
    return mCategory;
  }

  @NonNull
  public static CsItemStoreCategoryChildChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsItemStoreCategoryChildChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Casts the result of DataBindingUtil.inflate to this type, and the layout resource decides
    // which concrete binding is built.
    return (CsItemStoreCategoryChildChildBinding)DataBindingUtil.inflate(inflater, R.layout.cs_item_store_category_child_child, root, attachToRoot, component);
  }

  @NonNull
  public static CsItemStoreCategoryChildChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsItemStoreCategoryChildChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false leaves the root view unattached for the caller to
    // place.
    return (CsItemStoreCategoryChildChildBinding)DataBindingUtil.inflate(inflater, R.layout.cs_item_store_category_child_child, null, false, component);
  }

  public static CsItemStoreCategoryChildChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsItemStoreCategoryChildChildBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Used for a view that already exists, for example one inflated without data binding.
    return (CsItemStoreCategoryChildChildBinding)bind(component, view, R.layout.cs_item_store_category_child_child);
  }
}
