/*
 * Declares the binding type for the receipt details page layout. It exposes a public header field
 * for the included common header layout and a protected ReceiptDetailsVM slot whose setter a
 * subclass must supply. The inflate overloads inflate that layout through DataBindingUtil, and the
 * bind overloads attach to an already inflated view. Overloads without a component use the default
 * component.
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
import com.bl.function.trade.order.view.vm.ReceiptDetailsVM;

public abstract class CsActivityReceiptDetailsPageBinding extends ViewDataBinding {
  @NonNull
  public final CsLayoutCommonHeaderBinding title;

  @Bindable
  protected ReceiptDetailsVM mReceiptDetailsVM;

  /**
   * Registers the header include as a child binding so it is tracked along with this one.
   */
  protected CsActivityReceiptDetailsPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CsLayoutCommonHeaderBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    setContainedBinding(this.title);
  }

  /**
   * Abstract, so the concrete subclass decides how the model is stored and rebound; the getter
   * only returns the stored field.
   */
  public abstract void setReceiptDetailsVM(@Nullable ReceiptDetailsVM receiptDetailsVM);

  @Nullable
  public ReceiptDetailsVM getReceiptDetailsVM() {
    return mReceiptDetailsVM;
  }

  @NonNull
  public static CsActivityReceiptDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityReceiptDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsActivityReceiptDetailsPageBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_receipt_details_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityReceiptDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityReceiptDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The view is inflated without a parent, so the caller must add the root view itself.
    return (CsActivityReceiptDetailsPageBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_receipt_details_page, null, false, component);
  }

  public static CsActivityReceiptDetailsPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityReceiptDetailsPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds to a view already inflated from this layout, without inflating anything.
    return (CsActivityReceiptDetailsPageBinding)bind(component, view, R.layout.cs_activity_receipt_details_page);
  }
}
