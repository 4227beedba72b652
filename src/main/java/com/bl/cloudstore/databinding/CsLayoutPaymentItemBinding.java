/*
 * Declares the three variables of a payment line layout, a title, a value and an OrderDetailsPage,
 * plus the factories that create or attach a binding for cs_layout_payment_item. The subclass
 * implements the setters, each storing its value and scheduling a rebind. The getters here return
 * whatever was stored last. Of the three, only title and value reach a view.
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
import com.bl.function.trade.order.view.activity.OrderDetailsPage;

/**
 * One payment line of an order: its title and amount.
 */
public abstract class CsLayoutPaymentItemBinding extends ViewDataBinding {
  /**
   * Shown in the first TextView of the line.
   */
  @Bindable
  protected String mTitle;

  /**
   * Shown in the second TextView exactly as given, with no formatting applied.
   */
  @Bindable
  protected String mValue;

  /**
   * Setting it marks a dirty bit and notifies observers, but no view reads it.
   */
  @Bindable
  protected OrderDetailsPage mPage;

  protected CsLayoutPaymentItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  public abstract void setPage(@Nullable OrderDetailsPage page);

  @Nullable
  public OrderDetailsPage getPage() {
    return mPage;
  }

  @NonNull
  public static CsLayoutPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutPaymentItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_payment_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutPaymentItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_payment_item, null, false, component);
  }

  public static CsLayoutPaymentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutPaymentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view came from cs_layout_payment_item.
    return (CsLayoutPaymentItemBinding)bind(component, view, R.layout.cs_layout_payment_item);
  }
}
