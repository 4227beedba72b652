/*
 * Wraps the cs_layout_horizontal_scroll_menu_item layout in a typed binding that carries two
 * bindable values: a selection flag and the menu text. Callers set them through the abstract
 * setters. CsLayoutHorizontalScrollMenuItemBindingImpl implements these by storing the value,
 * marking it dirty and scheduling a rebind that updates the text and the underline view's
 * visibility. The inflate and bind overloads all reach DataBindingUtil or ViewDataBinding.bind
 * with the same layout id, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;

/**
 * One entry of the horizontal scroll menu: its text and, when selected, an underline.
 */
public abstract class CsLayoutHorizontalScrollMenuItemBinding extends ViewDataBinding {
  /**
   * The root LinearLayout of the item, which the subclass takes from slot 0 of its bindings array.
   */
  @NonNull
  public final LinearLayout itemView;

  /**
   * Its visibility is driven by mIsSelected: VISIBLE when true, INVISIBLE otherwise, so it keeps
   * its space either way.
   */
  @NonNull
  public final View menuSelectView;

  @NonNull
  public final TextView menuText;

  /**
   * Holds the last value passed to setIsSelected; null counts as false when bound, which hides the
   * underline.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * Holds the last value passed to setMenuText; it reaches menuText only when bindings execute.
   */
  @Bindable
  protected String mMenuText;

  protected CsLayoutHorizontalScrollMenuItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      LinearLayout itemView,
      View menuSelectView,
      TextView menuText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.menuSelectView = menuSelectView;
    this.menuText = menuText;
  }

  /**
   * Setting a value does not touch the views at once; they change when the scheduled bindings
   * execute.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    // Returns the stored value, which can differ from what is displayed until pending bindings
    // run.
    return mIsSelected;
  }

  public abstract void setMenuText(@Nullable String menuText);

  @Nullable
  public String getMenuText() {
    return mMenuText;
  }

  @NonNull
  public static CsLayoutHorizontalScrollMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutHorizontalScrollMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding registered for this layout id.
    return (CsLayoutHorizontalScrollMenuItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_horizontal_scroll_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutHorizontalScrollMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutHorizontalScrollMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutHorizontalScrollMenuItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_horizontal_scroll_menu_item, null, false, component);
  }

  public static CsLayoutHorizontalScrollMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutHorizontalScrollMenuItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutHorizontalScrollMenuItemBinding)bind(component, view, R.layout.cs_layout_horizontal_scroll_menu_item);
  }
}
