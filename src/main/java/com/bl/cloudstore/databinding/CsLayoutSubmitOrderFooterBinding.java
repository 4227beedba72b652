/*
 * Declares the typed binding for the submit-order footer. It holds fields for the payable amount
 * text, the footer container and the submit text, plus one bindable view-model variable. The
 * static inflate and bind factories create the concrete generated subclass, which implements setVm
 * and keeps the footer in step with the view model.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.function.trade.order.view.vm.SubmitOrderPageVM;

public abstract class CsLayoutSubmitOrderFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView payAmount;

  @NonNull
  public final LinearLayout submitFooterLayout;

  @NonNull
  public final TextView submitTv;

  /**
   * View model the footer reads. Assign it only through setVm, which in the subclass also
   * registers for the model's change notifications.
   */
  @Bindable
  protected SubmitOrderPageVM mVm;

  protected CsLayoutSubmitOrderFooterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView payAmount, LinearLayout submitFooterLayout,
      TextView submitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payAmount = payAmount;
    this.submitFooterLayout = submitFooterLayout;
    this.submitTv = submitTv;
  }

  /**
   * The implementation observes the new model, marks it dirty and requests a rebind.
   */
  public abstract void setVm(@Nullable SubmitOrderPageVM vm);

  @Nullable
  public SubmitOrderPageVM getVm() {
    return mVm;
  }

  @NonNull
  public static CsLayoutSubmitOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutSubmitOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the runtime builds the class generated for this layout id.
    return (CsLayoutSubmitOrderFooterBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_submit_order_footer, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutSubmitOrderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutSubmitOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the caller attaches the returned root itself.
    return (CsLayoutSubmitOrderFooterBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_submit_order_footer, null, false, component);
  }

  public static CsLayoutSubmitOrderFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutSubmitOrderFooterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already inflated footer view; the layout id picks the generated binding class.
    return (CsLayoutSubmitOrderFooterBinding)bind(component, view, R.layout.cs_layout_submit_order_footer);
  }
}
