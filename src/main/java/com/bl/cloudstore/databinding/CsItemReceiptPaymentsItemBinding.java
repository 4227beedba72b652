/*
 * Base binding for a receipt payment row whose single variable is a Gson JsonObject. It declares
 * the item slot, leaves setItem to a subclass and supplies static inflate and bind overloads for
 * cs_item_receipt_payments_item. The constructor takes no views, so callers reach the row only
 * through its root view.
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
import com.google.gson.JsonObject;

/**
 * One payment line of a receipt: the payment title and its amount.
 */
public abstract class CsItemReceiptPaymentsItemBinding extends ViewDataBinding {
  /**
   * Held as a raw JsonObject, so the keys the row reads are not checked until binding time.
   */
  @Bindable
  protected JsonObject mItem;

  protected CsItemReceiptPaymentsItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // Passes the local field count straight through, and the row's views are mapped by the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable JsonObject item);

  @Nullable
  public JsonObject getItem() {
    // Returns the last item set, or null if none has been set.
    return mItem;
  }

  @NonNull
  public static CsItemReceiptPaymentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsItemReceiptPaymentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsItemReceiptPaymentsItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_item_receipt_payments_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsItemReceiptPaymentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsItemReceiptPaymentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation: nothing is attached, and the caller places the returned root.
    return (CsItemReceiptPaymentsItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_item_receipt_payments_item, null, false, component);
  }

  public static CsItemReceiptPaymentsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsItemReceiptPaymentsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsItemReceiptPaymentsItemBinding)bind(component, view, R.layout.cs_item_receipt_payments_item);
  }
}
