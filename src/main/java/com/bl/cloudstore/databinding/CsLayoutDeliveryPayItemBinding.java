/*
 * Declares the typed binding for the pay-item layout. It holds references to the invoice, pay-type
 * and remark rows and their texts, plus the bound SubmitOrderPageVM. Static inflate and bind
 * factories create or wrap R.layout.cs_layout_delivery_pay_item through DataBindingUtil, and a
 * concrete subclass implements setVm and the view updates.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.function.trade.order.view.vm.SubmitOrderPageVM;

/**
 * Abstract, so callers can use these view fields and setVm without depending on the subclass.
 */
public abstract class CsLayoutDeliveryPayItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView invoiceText;

  @NonNull
  public final RelativeLayout layoutSubimtOrderInvoice;

  @NonNull
  public final RelativeLayout layoutSubimtOrderPayType;

  @NonNull
  public final RelativeLayout layoutSubimtOrderRemark;

  @NonNull
  public final TextView orderRemark;

  @NonNull
  public final TextView orderRemarkText;

  @Bindable
  protected SubmitOrderPageVM mVm;

  /**
   * Stores each view found in the inflated hierarchy and forwards _localFieldCount, the number of
   * observed values, to the base class.
   */
  protected CsLayoutDeliveryPayItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView invoiceText, RelativeLayout layoutSubimtOrderInvoice,
      RelativeLayout layoutSubimtOrderPayType, RelativeLayout layoutSubimtOrderRemark,
      TextView orderRemark, TextView orderRemarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceText = invoiceText;
    this.layoutSubimtOrderInvoice = layoutSubimtOrderInvoice;
    this.layoutSubimtOrderPayType = layoutSubimtOrderPayType;
    this.layoutSubimtOrderRemark = layoutSubimtOrderRemark;
    this.orderRemark = orderRemark;
    this.orderRemarkText = orderRemarkText;
  }

  /**
   * The subclass implements this and subscribes to the model. Null is accepted.
   */
  public abstract void setVm(@Nullable SubmitOrderPageVM vm);

  /**
   * Returns the value setVm last stored, or null before the first call.
   */
  @Nullable
  public SubmitOrderPageVM getVm() {
    return mVm;
  }

  /**
   * Uses the default component, so no per-call DataBindingComponent is supplied.
   */
  @NonNull
  public static CsLayoutDeliveryPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the hierarchy is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static CsLayoutDeliveryPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<CsLayoutDeliveryPayItemBinding>inflate(inflater, R.layout.cs_layout_delivery_pay_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view.
   */
  @NonNull
  public static CsLayoutDeliveryPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutDeliveryPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<CsLayoutDeliveryPayItemBinding>inflate(inflater, R.layout.cs_layout_delivery_pay_item, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated from this layout instead of creating a new one.
   */
  public static CsLayoutDeliveryPayItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutDeliveryPayItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to the inherited static bind with this layout's id, and the cast narrows the
    // result to this type.
    return (CsLayoutDeliveryPayItemBinding)bind(bindingComponent, view, R.layout.cs_layout_delivery_pay_item);
  }
}
