/*
 * Declares the binding for the contact item layout that the two apply layouts include. It exposes
 * the row container, the shop and user images, and the name, sub-name and address texts as public
 * fields, plus item and itemClick variables. The parent bindings push both variables in through
 * the abstract setters, and the getters read them back from the protected fields. The static
 * inflate and bind overloads route through DataBindingUtil with the cs_layout_item_contact
 * resource, using the default component when none is given.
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
import com.bl.function.user.contacts.binding.CommonClickBinding;
import com.bl.function.user.contacts.model.ContactEntity;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CsLayoutItemContactBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llItemContact;

  @NonNull
  public final SimpleDraweeView sdvShop;

  @NonNull
  public final SimpleDraweeView sdvUser;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubName;

  @Bindable
  protected ContactEntity mItem;

  @Bindable
  protected CommonClickBinding mItemClick;

  protected CsLayoutItemContactBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llItemContact, SimpleDraweeView sdvShop,
      SimpleDraweeView sdvUser, TextView tvAddr, TextView tvName, TextView tvSubName) {
    // _localFieldCount is passed straight to the base class, which uses it as the number of
    // observable fields it may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.llItemContact = llItemContact;
    this.sdvShop = sdvShop;
    this.sdvUser = sdvUser;
    this.tvAddr = tvAddr;
    this.tvName = tvName;
    this.tvSubName = tvSubName;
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
  public static CsLayoutItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (CsLayoutItemContactBinding)DataBindingUtil.<CsLayoutItemContactBinding>inflate(inflater, R.layout.cs_layout_item_contact, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and false: the returned root is detached and must be added to a parent by the
    // caller.
    return (CsLayoutItemContactBinding)DataBindingUtil.<CsLayoutItemContactBinding>inflate(inflater, R.layout.cs_layout_item_contact, null, false, component);
  }

  public static CsLayoutItemContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutItemContactBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects a view inflated from cs_layout_item_contact and returns the binding for it.
    return (CsLayoutItemContactBinding)bind(component, view, R.layout.cs_layout_item_contact);
  }
}
