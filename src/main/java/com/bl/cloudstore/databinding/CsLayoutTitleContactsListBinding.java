/*
 * Declares the typed binding for the contacts-list title bar. It exposes the add-contact and back
 * image buttons and the title text, with one bindable CommonClickBinding variable. The concrete
 * subclass created by the data binding runtime implements setTitle. Callers obtain an instance
 * through the static inflate or bind factories and then supply the title object.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.function.user.contacts.binding.CommonClickBinding;

public abstract class CsLayoutTitleContactsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibAddContact;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Object the title bar's bindings read; setting it through setTitle is what schedules a rebind.
   */
  @Bindable
  protected CommonClickBinding mTitle;

  protected CsLayoutTitleContactsListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibAddContact, ImageButton ibBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibAddContact = ibAddContact;
    this.ibBack = ibBack;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which stores the value and requests a rebind.
   */
  public abstract void setTitle(@Nullable CommonClickBinding title);

  @Nullable
  public CommonClickBinding getTitle() {
    return mTitle;
  }

  @NonNull
  public static CsLayoutTitleContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutTitleContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the runtime builds the class generated for this layout id;
    // attachToRoot decides whether the view joins root.
    return (CsLayoutTitleContactsListBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_title_contacts_list, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutTitleContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutTitleContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller adds the returned root to a container.
    return (CsLayoutTitleContactsListBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_title_contacts_list, null, false, component);
  }

  public static CsLayoutTitleContactsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutTitleContactsListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a title bar already inflated from this layout, choosing the binding class by layout
    // id.
    return (CsLayoutTitleContactsListBinding)bind(component, view, R.layout.cs_layout_title_contacts_list);
  }
}
