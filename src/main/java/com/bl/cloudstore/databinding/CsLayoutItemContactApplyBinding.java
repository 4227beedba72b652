/*
 * Declares the binding for the contact-apply item layout: two text views exposed as public fields,
 * and item and itemClick variables whose setters are left to the implementing class. The getters
 * read the protected fields that those setters write. The static inflate and bind overloads all
 * reach DataBindingUtil with the same layout resource, and those without a component argument fill
 * in the default component.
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

public abstract class CsLayoutItemContactApplyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvApply1;

  @NonNull
  public final TextView tvApply2;

  @Bindable
  protected ContactEntity mItem;

  @Bindable
  protected CommonClickBinding mItemClick;

  protected CsLayoutItemContactApplyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvApply1, TextView tvApply2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvApply1 = tvApply1;
    this.tvApply2 = tvApply2;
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
  public static CsLayoutItemContactApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutItemContactApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (CsLayoutItemContactApplyBinding)DataBindingUtil.<CsLayoutItemContactApplyBinding>inflate(inflater, R.layout.cs_layout_item_contact_apply, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutItemContactApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutItemContactApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the inflated root comes back detached and the caller must
    // add it to a parent.
    return (CsLayoutItemContactApplyBinding)DataBindingUtil.<CsLayoutItemContactApplyBinding>inflate(inflater, R.layout.cs_layout_item_contact_apply, null, false, component);
  }

  public static CsLayoutItemContactApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutItemContactApplyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects a view inflated from this same layout resource and returns the binding for it.
    return (CsLayoutItemContactApplyBinding)bind(component, view, R.layout.cs_layout_item_contact_apply);
  }
}
