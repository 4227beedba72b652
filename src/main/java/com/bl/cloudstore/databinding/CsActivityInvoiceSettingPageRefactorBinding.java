/*
 * Exposes typed references to the invoice-setting views, including the included header's own
 * binding. It holds two bindable variables: the page's InvoiceSettingPageVM and an
 * InvoiceSettingPageRefactor handler. The static factories inflate or bind the
 * cs_activity_invoice_setting_page_refactor layout through DataBindingUtil, and a concrete
 * subclass implements setVm and setHandler to push these into the views. Both variables stay null
 * until set, and their getters return them as stored.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.function.trade.order.view.activity.InvoiceSettingPageRefactor;
import com.bl.function.trade.order.view.vm.InvoiceSettingPageVM;

public abstract class CsActivityInvoiceSettingPageRefactorBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a plain view; the header's widgets are reached through it.
   */
  @NonNull
  public final CsLayoutCommonHeaderBinding headerLayout;

  @NonNull
  public final EditText invoiceCompanyEt;

  @NonNull
  public final RadioButton invoiceRadioButton1;

  @NonNull
  public final RadioButton invoiceRadioButton2;

  @NonNull
  public final SwitchCompat invoiceSwitch;

  @NonNull
  public final EditText invoiceTaxEt;

  @NonNull
  public final RadioButton invoiceTitleRadioButton1;

  @NonNull
  public final RadioButton invoiceTitleRadioButton2;

  @NonNull
  public final RadioGroup invoiceTitleTypeRadio;

  @NonNull
  public final RadioGroup invoiceTypeRadio;

  @NonNull
  public final TextView sureBtn;

  @Bindable
  protected InvoiceSettingPageVM mVm;

  /**
   * Holds the page activity as a second bindable variable next to the model; it is written only
   * through setHandler.
   */
  @Bindable
  protected InvoiceSettingPageRefactor mHandler;

  protected CsActivityInvoiceSettingPageRefactorBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, CsLayoutCommonHeaderBinding headerLayout,
      EditText invoiceCompanyEt, RadioButton invoiceRadioButton1, RadioButton invoiceRadioButton2,
      SwitchCompat invoiceSwitch, EditText invoiceTaxEt, RadioButton invoiceTitleRadioButton1,
      RadioButton invoiceTitleRadioButton2, RadioGroup invoiceTitleTypeRadio,
      RadioGroup invoiceTypeRadio, TextView sureBtn) {
    // _localFieldCount reaches the base class as the number of observable fields the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    // Marks this binding as the header binding's container, so the header is handled as part of
    // this one.
    setContainedBinding(this.headerLayout);
    this.invoiceCompanyEt = invoiceCompanyEt;
    this.invoiceRadioButton1 = invoiceRadioButton1;
    this.invoiceRadioButton2 = invoiceRadioButton2;
    this.invoiceSwitch = invoiceSwitch;
    this.invoiceTaxEt = invoiceTaxEt;
    this.invoiceTitleRadioButton1 = invoiceTitleRadioButton1;
    this.invoiceTitleRadioButton2 = invoiceTitleRadioButton2;
    this.invoiceTitleTypeRadio = invoiceTitleTypeRadio;
    this.invoiceTypeRadio = invoiceTypeRadio;
    this.sureBtn = sureBtn;
  }

  public abstract void setVm(@Nullable InvoiceSettingPageVM vm);

  @Nullable
  public InvoiceSettingPageVM getVm() {
    return mVm;
  }

  /**
   * Implemented by the concrete subclass; getHandler only returns what was last stored in
   * mHandler.
   */
  public abstract void setHandler(@Nullable InvoiceSettingPageRefactor handler);

  @Nullable
  public InvoiceSettingPageRefactor getHandler() {
    return mHandler;
  }

  @NonNull
  public static CsActivityInvoiceSettingPageRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app has configured one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityInvoiceSettingPageRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CsActivityInvoiceSettingPageRefactorBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_activity_invoice_setting_page_refactor, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityInvoiceSettingPageRefactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityInvoiceSettingPageRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and no attaching, the caller must place the returned root in a hierarchy
    // itself.
    return DataBindingUtil.<CsActivityInvoiceSettingPageRefactorBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_activity_invoice_setting_page_refactor, null, false, component);
  }

  public static CsActivityInvoiceSettingPageRefactorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityInvoiceSettingPageRefactorBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of this layout for the cast to hold.
    return (CsActivityInvoiceSettingPageRefactorBinding)bind(component, view, com.bl.cloudstore.R.layout.cs_activity_invoice_setting_page_refactor);
  }
}
