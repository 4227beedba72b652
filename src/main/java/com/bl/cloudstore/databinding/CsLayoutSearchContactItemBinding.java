/*
 * Abstract binding for the cs_layout_search_contact_item layout. It exposes the relationship
 * button and two text views as public fields and holds one bindable variable, the employee role
 * object. A subclass receives the views from its bindings array and implements setEmployeeInfo to
 * store the value and schedule a rebind; getEmployeeInfo returns whatever was stored last. The
 * static inflate and bind overloads resolve the layout through DataBindingUtil and cast the result
 * to this type.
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
import com.bl.function.user.contacts.view.PeopleRelationshipBtn;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;

/**
 * One shop guide found by search: avatar, highlighted name and shop (set by the adapter) and the
 * relationship button.
 */
public abstract class CsLayoutSearchContactItemBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the subclass's bindings array (slot 4 in the subclass shown)
   * and never reassigned, since it is final.
   */
  @NonNull
  public final PeopleRelationshipBtn relationshipBtn;

  /**
   * Slot 3 in the subclass shown. No binding expression writes it, so its text comes from whoever
   * holds this binding.
   */
  @NonNull
  public final TextView shopNameTv;

  /**
   * Slot 2 in the subclass shown, and likewise never written by executeBindings.
   */
  @NonNull
  public final TextView userNameTv;

  @Bindable
  protected BLSCloudEmployeeRole mEmployeeInfo;

  protected CsLayoutSearchContactItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      PeopleRelationshipBtn relationshipBtn,
      TextView shopNameTv,
      TextView userNameTv) {
    // Receives 0 from the subclass shown, as no field is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.relationshipBtn = relationshipBtn;
    this.shopNameTv = shopNameTv;
    this.userNameTv = userNameTv;
  }

  /**
   * In the subclass shown, null is accepted and leads to the avatar being loaded with a null URL.
   */
  public abstract void setEmployeeInfo(@Nullable BLSCloudEmployeeRole employeeInfo);

  @Nullable
  public BLSCloudEmployeeRole getEmployeeInfo() {
    return mEmployeeInfo;
  }

  @NonNull
  public static CsLayoutSearchContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutSearchContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast fails with ClassCastException if the layout id maps to a binding of another type.
    return (CsLayoutSearchContactItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_search_contact_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutSearchContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutSearchContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent and not attached; the caller adds the root view to its container.
    return (CsLayoutSearchContactItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_search_contact_item, null, false, component);
  }

  public static CsLayoutSearchContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutSearchContactItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Builds or reuses the binding for a view that is already inflated.
    return (CsLayoutSearchContactItemBinding)bind(component, view, R.layout.cs_layout_search_contact_item);
  }
}
