/*
 * Typed handle for the per-shop goods block of the order submission page: six views plus one
 * SubmitOrderPageVM variable. Static inflate and bind methods route to DataBindingUtil with this
 * layout's id. The concrete subclass implements setVm, observes the view model and fills the shop
 * header, the reminder strip and the goods view from it.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.bl.widget.SubmitOrderGoodsView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fields are final and set once from the subclass constructor; agreeCheckbox has no binding
 * expression and is exposed only for direct use by callers.
 */
public abstract class CsLayoutGoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCheckbox;

  @NonNull
  public final SubmitOrderGoodsView orderGoodsView;

  @NonNull
  public final SimpleDraweeView shopLogo;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final LinearLayout shopReminderLayout;

  @NonNull
  public final TextView shopReminderText;

  /**
   * Current view model, null until setVm runs; the subclass's setVm also moves change observation
   * to the new model.
   */
  @Bindable
  protected SubmitOrderPageVM mVm;

  /**
   * _localFieldCount counts the observable values the subclass registers; the subclass passes 1,
   * for the view model.
   */
  protected CsLayoutGoodsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeCheckbox, SubmitOrderGoodsView orderGoodsView, SimpleDraweeView shopLogo,
      TextView shopName, LinearLayout shopReminderLayout, TextView shopReminderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckbox = agreeCheckbox;
    this.orderGoodsView = orderGoodsView;
    this.shopLogo = shopLogo;
    this.shopName = shopName;
    this.shopReminderLayout = shopReminderLayout;
    this.shopReminderText = shopReminderText;
  }

  public abstract void setVm(@Nullable SubmitOrderPageVM vm);

  @Nullable
  public SubmitOrderPageVM getVm() {
    return mVm;
  }

  @NonNull
  public static CsLayoutGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding type registered for this layout
    // id.
    return (CsLayoutGoodsItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_goods_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent and not attached; the caller places the root view.
    return (CsLayoutGoodsItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_goods_item, null, false, component);
  }

  public static CsLayoutGoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutGoodsItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (CsLayoutGoodsItemBinding)bind(component, view, R.layout.cs_layout_goods_item);
  }
}
