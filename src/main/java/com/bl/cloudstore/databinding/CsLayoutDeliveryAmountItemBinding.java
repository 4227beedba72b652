/*
 * Declares the typed view references and the bindable view-model slot for the delivery-amount
 * layout, and leaves `setVm` to a concrete subclass. Every static `inflate` and `bind` factory
 * goes through DataBindingUtil with the cs_layout_delivery_amount_item layout and casts the result
 * to this type. When no binding component is passed, the default one is used. Each view field is
 * assigned once in the constructor and marked non-null, so callers can use the fields straight
 * after inflation or binding.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Callers reach the layout's views through these public final fields. The view model is changed
 * only through `setVm`.
 */
public abstract class CsLayoutDeliveryAmountItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutSubimtOrderUseCoupon;

  @NonNull
  public final LinearLayout layoutSubimtOrderVoucher;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout payAmountLayout;

  @NonNull
  public final CheckBox pointCheck;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView totalAmountTv;

  @NonNull
  public final EditText tvNumber;

  @NonNull
  public final TextView userCouponTv;

  @NonNull
  public final TextView userVoucherCountTv;

  @NonNull
  public final TextView userVoucherTv;

  @NonNull
  public final TextView voucherPriceTv;

  /**
   * Holds the model that the subclass assigns in `setVm`. It stays null until then, and `getVm`
   * returns it unchanged.
   */
  @Bindable
  protected SubmitOrderPageVM mVm;

  /**
   * The local field count tells the base class how many observables the subclass may register. The
   * other arguments are the views the subclass resolved from its slot array, stored here in the
   * same order.
   */
  protected CsLayoutDeliveryAmountItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutSubimtOrderUseCoupon,
      LinearLayout layoutSubimtOrderVoucher, LinearLayout llPoint, LinearLayout payAmountLayout,
      CheckBox pointCheck, RelativeLayout rlTitle, TextView totalAmountTv, EditText tvNumber,
      TextView userCouponTv, TextView userVoucherCountTv, TextView userVoucherTv,
      TextView voucherPriceTv) {
    // The base constructor must run first; only after it are the final view fields assigned, each
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSubimtOrderUseCoupon = layoutSubimtOrderUseCoupon;
    this.layoutSubimtOrderVoucher = layoutSubimtOrderVoucher;
    this.llPoint = llPoint;
    this.payAmountLayout = payAmountLayout;
    this.pointCheck = pointCheck;
    this.rlTitle = rlTitle;
    this.totalAmountTv = totalAmountTv;
    this.tvNumber = tvNumber;
    this.userCouponTv = userCouponTv;
    this.userVoucherCountTv = userVoucherCountTv;
    this.userVoucherTv = userVoucherTv;
    this.voucherPriceTv = voucherPriceTv;
  }

  public abstract void setVm(@Nullable SubmitOrderPageVM vm);

  @Nullable
  public SubmitOrderPageVM getVm() {
    return mVm;
  }

  @NonNull
  public static CsLayoutDeliveryAmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent and attachToRoot true, the inflated layout is added to that parent. With false,
   * the parent only supplies layout parameters for the root.
   */
  @NonNull
  public static CsLayoutDeliveryAmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutDeliveryAmountItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_delivery_amount_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutDeliveryAmountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutDeliveryAmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false mean the root's layout_ attributes are not resolved against any
    // parent. The caller must add the returned root view and may need to set its layout
    // parameters.
    return (CsLayoutDeliveryAmountItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_delivery_amount_item, null, false, component);
  }

  public static CsLayoutDeliveryAmountItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view that was already inflated from cs_layout_delivery_amount_item,
   * instead of inflating a new one.
   */
  public static CsLayoutDeliveryAmountItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (CsLayoutDeliveryAmountItemBinding)bind(component, view, R.layout.cs_layout_delivery_amount_item);
  }
}
