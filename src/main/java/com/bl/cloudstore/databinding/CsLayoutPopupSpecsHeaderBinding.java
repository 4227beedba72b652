/*
 * Declares the typed handle for the specs popup header layout: the picture view, the sale price
 * text view and a PopupSpecsVM variable that the concrete subclass stores and binds. Every inflate
 * and bind overload ends in DataBindingUtil with R.layout.cs_layout_popup_specs_header and casts
 * the result to this type.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.bl.function.trade.store.vm.PopupSpecsVM;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Head of the spec popup: the commodity picture and its sale price.
 */
public abstract class CsLayoutPopupSpecsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView imgCommodity;

  @NonNull
  public final TextView salePriceTv;

  @Bindable
  protected PopupSpecsVM mVm;

  protected CsLayoutPopupSpecsHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      SimpleDraweeView imgCommodity,
      TextView salePriceTv) {
    // _localFieldCount tells the base class how many observable fields the subclass watches; the
    // concrete binding passes 1, for the VM.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCommodity = imgCommodity;
    this.salePriceTv = salePriceTv;
  }

  /**
   * The concrete binding implements this and also registers the VM so its property changes trigger
   * a rebind.
   */
  public abstract void setVm(@Nullable PopupSpecsVM vm);

  @Nullable
  public PopupSpecsVM getVm() {
    return mVm;
  }

  @NonNull
  public static CsLayoutPopupSpecsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent(), which is
    // null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutPopupSpecsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutPopupSpecsHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_popup_specs_header, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutPopupSpecsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutPopupSpecsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the root is returned detached and the caller adds
    // it to a view tree.
    return (CsLayoutPopupSpecsHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_popup_specs_header, null, false, component);
  }

  public static CsLayoutPopupSpecsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutPopupSpecsHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast fails with ClassCastException if the binding found for the view is not of this
    // type.
    return (CsLayoutPopupSpecsHeaderBinding)bind(component, view, R.layout.cs_layout_popup_specs_header);
  }
}
