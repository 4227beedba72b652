/*
 * Declares the binding for layout cs_layout_item_contact_bottom. It holds a bindable ContactEntity
 * and leaves setItem to a subclass. Its static inflate and bind overloads create a binding from
 * the inflater or attach one to an existing view; the overloads without a DataBindingComponent
 * delegate with DataBindingUtil.getDefaultComponent().
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CsLayoutItemContactBottomBinding extends ViewDataBinding {
    // variables
      @Bindable
      protected com.bl.function.user.contacts.model.ContactEntity mItem;
      /**
       * Gets the ContactEntity field set via XML.
       */
      @Nullable
      public com.bl.function.user.contacts.model.ContactEntity getItem() {
          // Stays null until a subclass stores an item through setItem.
          return mItem;
      }
  protected CsLayoutItemContactBottomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        // localFieldCount is the number of observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * CsLayoutItemContactBottomBindingImpl implements this by storing the item, setting its dirty
     * bit and requesting a rebind.
     */
    public abstract void setItem(@Nullable com.bl.function.user.contacts.model.ContactEntity Item);
    @NonNull
    public static CsLayoutItemContactBottomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsLayoutItemContactBottomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, the parent only supplies layout parameters; with true, the
        // inflated view is added to the parent.
        return androidx.databinding.DataBindingUtil.<CsLayoutItemContactBottomBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_layout_item_contact_bottom, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CsLayoutItemContactBottomBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsLayoutItemContactBottomBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the view is created detached and without layout
        // parameters from any parent.
        return androidx.databinding.DataBindingUtil.<CsLayoutItemContactBottomBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_layout_item_contact_bottom, null, false, bindingComponent);
    }
    public static CsLayoutItemContactBottomBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CsLayoutItemContactBottomBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view that is already inflated; the cast expects that view to come from this
        // layout.
        return (CsLayoutItemContactBottomBinding)bind(bindingComponent, view, com.bl.cloudstore.R.layout.cs_layout_item_contact_bottom);
    }
}
