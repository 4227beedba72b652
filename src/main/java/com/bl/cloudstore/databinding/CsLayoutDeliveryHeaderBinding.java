/*
 * Declares the typed binding for the delivery header layout. It holds non-null references to the
 * header's address views, its delivery-type radio buttons and its pickup-shop views, along with
 * the bound SubmitOrderPageVM. Static factories either inflate the layout or wrap an existing view
 * through DataBindingUtil. Callers get an instance from inflate or bind and pass it a model with
 * setVm, and the concrete subclass does the view updates.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
 * Abstract, so callers can use the view fields and setVm without depending on the subclass that
 * holds the binding logic.
 */
public abstract class CsLayoutDeliveryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addAddressTv;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final RelativeLayout deliveryAddressLayout;

  @NonNull
  public final TextView deliverySendAddress;

  @NonNull
  public final TextView deliverySendName;

  @NonNull
  public final TextView deliverySendPhone;

  @NonNull
  public final RadioButton deliveryTypeSelfTv;

  @NonNull
  public final RadioButton deliveryTypeSendTv;

  @NonNull
  public final LinearLayout layoutSelfInfo;

  @NonNull
  public final TextView shopAddressTv;

  @NonNull
  public final TextView shopNameTv;

  @Bindable
  protected SubmitOrderPageVM mVm;

  /**
   * Receives views already found in the inflated hierarchy and stores each one in its field.
   * _localFieldCount tells the base class how many observable values the subclass tracks.
   */
  protected CsLayoutDeliveryHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addAddressTv, TextView addTv, ImageView addressIcon,
      RelativeLayout deliveryAddressLayout, TextView deliverySendAddress,
      TextView deliverySendName, TextView deliverySendPhone, RadioButton deliveryTypeSelfTv,
      RadioButton deliveryTypeSendTv, LinearLayout layoutSelfInfo, TextView shopAddressTv,
      TextView shopNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAddressTv = addAddressTv;
    this.addTv = addTv;
    this.addressIcon = addressIcon;
    this.deliveryAddressLayout = deliveryAddressLayout;
    this.deliverySendAddress = deliverySendAddress;
    this.deliverySendName = deliverySendName;
    this.deliverySendPhone = deliverySendPhone;
    this.deliveryTypeSelfTv = deliveryTypeSelfTv;
    this.deliveryTypeSendTv = deliveryTypeSendTv;
    this.layoutSelfInfo = layoutSelfInfo;
    this.shopAddressTv = shopAddressTv;
    this.shopNameTv = shopNameTv;
  }

  /**
   * The subclass implements this and also subscribes to the model's changes. Null is accepted.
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
  public static CsLayoutDeliveryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.cs_layout_delivery_header under root. With attachToRoot true the new
   * hierarchy is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static CsLayoutDeliveryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<CsLayoutDeliveryHeaderBinding>inflate(inflater, R.layout.cs_layout_delivery_header, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static CsLayoutDeliveryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutDeliveryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<CsLayoutDeliveryHeaderBinding>inflate(inflater, R.layout.cs_layout_delivery_header, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated from this layout instead of creating a new one.
   */
  public static CsLayoutDeliveryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutDeliveryHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to the inherited static bind with this layout's id, and the cast narrows the
    // result to this type.
    return (CsLayoutDeliveryHeaderBinding)bind(bindingComponent, view, R.layout.cs_layout_delivery_header);
  }
}
