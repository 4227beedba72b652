/*
 * Exposes the views of the cs_activity_contacts_apply_list layout and a ContactsApplyListVM
 * variable, and provides static factories that inflate or bind that layout. The views are a
 * BLRecyclerView and an included title binding. Every factory ends in DataBindingUtil with the
 * same layout id and casts the result to this abstract type. The concrete implementation supplies
 * setVm and the binding logic. Overloads without a component argument pass DataBindingUtil's
 * default DataBindingComponent.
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
import com.bl.function.user.contacts.view.BLRecyclerView;
import com.bl.function.user.contacts.vm.ContactsApplyListVM;

public abstract class CsActivityContactsApplyListBinding extends ViewDataBinding {
  @NonNull
  public final BLRecyclerView rv;

  @NonNull
  public final CsLayoutTitleContactsListBinding title;

  @Bindable
  protected ContactsApplyListVM mVm;

  protected CsActivityContactsApplyListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BLRecyclerView rv, CsLayoutTitleContactsListBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.title = title;
    // Registers the included title binding as contained, so its changes and rebinds are routed
    // through this binding rather than running on their own.
    setContainedBinding(this.title);
  }

  public abstract void setVm(@Nullable ContactsApplyListVM vm);

  @Nullable
  public ContactsApplyListVM getVm() {
    return mVm;
  }

  @NonNull
  public static CsActivityContactsApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component. The result is the same as calling the
    // four-argument overload directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityContactsApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsActivityContactsApplyListBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_contacts_apply_list, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityContactsApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityContactsApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false. The returned root has no parent's layout
    // params until the caller adds it to a container.
    return (CsActivityContactsApplyListBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_contacts_apply_list, null, false, component);
  }

  public static CsActivityContactsApplyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityContactsApplyListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already inflated view. The view is expected to be the root of
    // cs_activity_contacts_apply_list, since that layout id is passed to bind.
    return (CsActivityContactsApplyListBinding)bind(component, view, R.layout.cs_activity_contacts_apply_list);
  }
}
