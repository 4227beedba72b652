/*
 * Exposes the views of the cs_activity_contacts_list layout and a ContactsListVM variable, and
 * provides static factories to inflate or bind it. The views are a BLRecyclerView, a
 * LettersSlideView, a letter TextView and an included title binding. Each factory funnels into
 * DataBindingUtil with the same layout id and casts the result to this abstract type. The concrete
 * implementation supplies setVm and decides when the views update. Overloads without a component
 * use DataBindingUtil's default DataBindingComponent.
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
import com.bl.function.user.contacts.view.BLRecyclerView;
import com.bl.function.user.contacts.vm.ContactsListVM;
import com.bl.widget.LettersSlideView;

public abstract class CsActivityContactsListBinding extends ViewDataBinding {
  @NonNull
  public final BLRecyclerView rv;

  @NonNull
  public final LettersSlideView slideView;

  @NonNull
  public final CsLayoutTitleContactsListBinding title;

  @NonNull
  public final TextView tvLetter;

  @Bindable
  protected ContactsListVM mVm;

  protected CsActivityContactsListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BLRecyclerView rv, LettersSlideView slideView,
      CsLayoutTitleContactsListBinding title, TextView tvLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.slideView = slideView;
    this.title = title;
    // Marks the included title binding as contained, so its updates run as part of this binding's
    // passes.
    setContainedBinding(this.title);
    this.tvLetter = tvLetter;
  }

  public abstract void setVm(@Nullable ContactsListVM vm);

  @Nullable
  public ContactsListVM getVm() {
    return mVm;
  }

  @NonNull
  public static CsActivityContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsActivityContactsListBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_contacts_list, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching. The caller must add the returned root to a
    // container and gets no parent layout params at inflate time.
    return (CsActivityContactsListBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_contacts_list, null, false, component);
  }

  public static CsActivityContactsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityContactsListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view that is expected to be the root of cs_activity_contacts_list, the
    // layout id passed here.
    return (CsActivityContactsListBinding)bind(component, view, R.layout.cs_activity_contacts_list);
  }
}
