/*
 * Declares the binding for the contact apply-for-list item layout: one status text view as a
 * public field, and item and itemClick variables set through abstract setters and read back
 * through getters. Every inflate and bind overload goes through DataBindingUtil with the same
 * layout resource; the shorter overloads fill in the default component or a detached root.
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
import com.bl.function.user.contacts.binding.CommonClickBinding;
import com.bl.function.user.contacts.model.ContactEntity;

public abstract class CsLayoutItemContactApplyForListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected ContactEntity mItem;

  @Bindable
  protected CommonClickBinding mItemClick;

  protected CsLayoutItemContactApplyForListBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStatus = tvStatus;
  }

  public abstract void setItem(@Nullable ContactEntity item);

  @Nullable
  public ContactEntity getItem() {
    return mItem;
  }

  public abstract void setItemClick(@Nullable CommonClickBinding itemClick);

  @Nullable
  public CommonClickBinding getItemClick() {
    return mItemClick;
  }

  @NonNull
  public static CsLayoutItemContactApplyForListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutItemContactApplyForListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The root is attached to the parent only when attachToRoot is true.
    return (CsLayoutItemContactApplyForListBinding)DataBindingUtil.<CsLayoutItemContactApplyForListBinding>inflate(inflater, R.layout.cs_layout_item_contact_apply_for_list, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutItemContactApplyForListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutItemContactApplyForListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and false: the returned root is not attached to any parent.
    return (CsLayoutItemContactApplyForListBinding)DataBindingUtil.<CsLayoutItemContactApplyForListBinding>inflate(inflater, R.layout.cs_layout_item_contact_apply_for_list, null, false, component);
  }

  public static CsLayoutItemContactApplyForListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutItemContactApplyForListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Works on a view already inflated from this layout and returns the binding for it.
    return (CsLayoutItemContactApplyForListBinding)bind(component, view, R.layout.cs_layout_item_contact_apply_for_list);
  }
}
