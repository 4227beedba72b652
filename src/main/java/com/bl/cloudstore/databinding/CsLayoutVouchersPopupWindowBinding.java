/*
 * Declares the views and variables of the cs_layout_vouchers_popup_window layout. The views are a
 * title TextView, the title row and the RecyclerView of vouchers, and the two @Bindable variables
 * are a VouchersPopupWindow handler and an order amount string. The getters return mHandler and
 * mOrderAmount, and the abstract setters are left to the concrete subclass. Instances come from
 * inflate, which passes the layout id to DataBindingUtil.inflate, or from bind for a view already
 * inflated from that layout; both cast the result to this type.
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
import androidx.recyclerview.widget.RecyclerView;
import com.bl.cloudstore.R;
import com.bl.function.trade.order.view.VouchersPopupWindow;

/**
 * Popup listing the vouchers usable for an order.
 */
public abstract class CsLayoutVouchersPopupWindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeGuideTitle;

  @NonNull
  public final LinearLayout titleRl;

  @NonNull
  public final RecyclerView vouchersRv;

  /**
   * Stays null until the concrete setHandler assigns it; getHandler returns it unchanged.
   */
  @Bindable
  protected VouchersPopupWindow mHandler;

  /**
   * Stays null until the concrete setOrderAmount assigns it.
   */
  @Bindable
  protected String mOrderAmount;

  protected CsLayoutVouchersPopupWindowBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView changeGuideTitle,
      LinearLayout titleRl,
      RecyclerView vouchersRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeGuideTitle = changeGuideTitle;
    this.titleRl = titleRl;
    this.vouchersRv = vouchersRv;
  }

  public abstract void setHandler(@Nullable VouchersPopupWindow handler);

  @Nullable
  public VouchersPopupWindow getHandler() {
    return mHandler;
  }

  public abstract void setOrderAmount(@Nullable String orderAmount);

  @Nullable
  public String getOrderAmount() {
    return mOrderAmount;
  }

  @NonNull
  public static CsLayoutVouchersPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so every parent-aware path reaches the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutVouchersPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutVouchersPopupWindowBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_vouchers_popup_window, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutVouchersPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutVouchersPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and unattached, which leaves placement of the root view to the
    // caller.
    return (CsLayoutVouchersPopupWindowBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_vouchers_popup_window, null, false, component);
  }

  public static CsLayoutVouchersPopupWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutVouchersPopupWindowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts whatever binding ViewDataBinding.bind returns for this layout id, so the view must
    // have been inflated from cs_layout_vouchers_popup_window.
    return (CsLayoutVouchersPopupWindowBinding)bind(component, view, R.layout.cs_layout_vouchers_popup_window);
  }
}
