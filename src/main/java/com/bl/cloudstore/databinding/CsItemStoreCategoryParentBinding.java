/*
 * Base binding for the parent category row: it exposes the tvTitle view and the bindable category.
 * Its static inflate and bind overloads create an instance for this layout or attach one to an
 * existing view. A subclass implements setCategory to store the model and refresh the title, and
 * getCategory returns whatever was stored last, or null before any call.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudCategory;

/**
 * First-level store category in the category page's left list.
 */
public abstract class CsItemStoreCategoryParentBinding extends ViewDataBinding {
  /**
   * Title view, handed in by the subclass constructor from the view array it has mapped.
   */
  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected BLSCloudCategory mCategory;

  protected CsItemStoreCategoryParentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind rather than updating the
   * view at once.
   */
  public abstract void setCategory(@Nullable BLSCloudCategory category);

  @Nullable
  public BLSCloudCategory getCategory() {
    return mCategory;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static CsItemStoreCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates this row's layout; the cast holds because the layout is bound to this type.
   */
  @NonNull
  public static CsItemStoreCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsItemStoreCategoryParentBinding)DataBindingUtil.inflate(inflater, R.layout.cs_item_store_category_parent, root, attachToRoot, component);
  }

  @NonNull
  public static CsItemStoreCategoryParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static CsItemStoreCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsItemStoreCategoryParentBinding)DataBindingUtil.inflate(inflater, R.layout.cs_item_store_category_parent, null, false, component);
  }

  public static CsItemStoreCategoryParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view that was already inflated from this row's layout instead of
   * inflating a new one.
   */
  public static CsItemStoreCategoryParentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsItemStoreCategoryParentBinding)bind(component, view, R.layout.cs_item_store_category_parent);
  }
}
