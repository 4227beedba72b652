/*
 * Declares the binding for layout cs_layout_item_contact_letter. It exposes the layout's TextView
 * as tvLetter and holds a bindable ContactEntity, leaving setItem to a subclass. Its static
 * inflate and bind overloads create a binding or attach one to an existing view, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CsLayoutItemContactLetterBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor from the view the subclass mapped; public final, so callers
     * reach the view directly.
     */
    @NonNull
    public  final android.widget.TextView tvLetter;
    // variables
      @Bindable
      protected com.bl.function.user.contacts.model.ContactEntity mItem;
      /**
       * Gets the ContactEntity field set via XML.
       */
      @Nullable
      public com.bl.function.user.contacts.model.ContactEntity getItem() {
          // Stays null until setItem stores an item.
          return mItem;
      }
  protected CsLayoutItemContactLetterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ,android.widget.TextView tvLetter
        ) {
        // localFieldCount is the number of observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.tvLetter = tvLetter;
    }
    /**
     * CsLayoutItemContactLetterBindingImpl implements this by storing the item and requesting a
     * rebind.
     */
    public abstract void setItem(@Nullable com.bl.function.user.contacts.model.ContactEntity Item);
    @NonNull
    public static CsLayoutItemContactLetterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsLayoutItemContactLetterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, the parent only supplies layout parameters; with true, the view
        // is added to it.
        return androidx.databinding.DataBindingUtil.<CsLayoutItemContactLetterBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_layout_item_contact_letter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CsLayoutItemContactLetterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsLayoutItemContactLetterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false give a detached view with no layout parameters from a parent.
        return androidx.databinding.DataBindingUtil.<CsLayoutItemContactLetterBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_layout_item_contact_letter, null, false, bindingComponent);
    }
    public static CsLayoutItemContactLetterBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CsLayoutItemContactLetterBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The cast expects the view to be the root of this layout.
        return (CsLayoutItemContactLetterBinding)bind(bindingComponent, view, com.bl.cloudstore.R.layout.cs_layout_item_contact_letter);
    }
}
