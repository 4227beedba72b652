/*
 * Holds final references to the spec popup's two included bindings, its two stepper images, the
 * SkuSelectView and a plain view, along with the bindable PopupSpecsVM. The constructor registers
 * the header and footer bindings with setContainedBinding, so their rebind requests go through
 * this binding. setVm is abstract and left to the subclass, while getVm returns whatever is in
 * mVm, which is null until it is set. Static inflate and bind overloads resolve to
 * cs_fragment_popup_specs.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.bl.function.trade.store.vm.PopupSpecsVM;
import com.bl.widget.SkuSelectView;

/**
 * Spec-selection popup: a dimmed area that closes it, the commodity head, the SKU selector, the
 * quantity stepper and the cart/buy footer. Clicks are told apart by the views' tags.
 */
public abstract class CsFragmentPopupSpecsBinding extends ViewDataBinding {
  @NonNull
  public final CsLayoutPopupSpecsFooterBinding csLayoutPopupSpecsFooter;

  @NonNull
  public final CsLayoutPopupSpecsHeaderBinding csLayoutPopupSpecsHeader;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final SkuSelectView skuSelectView;

  @NonNull
  public final View view;

  /**
   * Protected so a subclass's setVm can store into it; getVm reads it directly with no lookup.
   */
  @Bindable
  protected PopupSpecsVM mVm;

  /**
   * The parameter order is the contract with the subclass; imgMinus and imgPlus share a type, so
   * swapping them would compile and wire the wrong views.
   */
  protected CsFragmentPopupSpecsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      CsLayoutPopupSpecsFooterBinding csLayoutPopupSpecsFooter,
      CsLayoutPopupSpecsHeaderBinding csLayoutPopupSpecsHeader,
      ImageView imgMinus,
      ImageView imgPlus,
      SkuSelectView skuSelectView,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csLayoutPopupSpecsFooter = csLayoutPopupSpecsFooter;
    // Called right after each include is stored, so it is tied to this binding from the moment it
    // is built.
    setContainedBinding(this.csLayoutPopupSpecsFooter);
    this.csLayoutPopupSpecsHeader = csLayoutPopupSpecsHeader;
    setContainedBinding(this.csLayoutPopupSpecsHeader);
    this.imgMinus = imgMinus;
    this.imgPlus = imgPlus;
    this.skuSelectView = skuSelectView;
    this.view = view;
  }

  /**
   * The subclass decides how setting the model marks bindings dirty and updates the views.
   */
  public abstract void setVm(@Nullable PopupSpecsVM vm);

  @Nullable
  public PopupSpecsVM getVm() {
    // Null until setVm has stored a model.
    return mVm;
  }

  @NonNull
  public static CsFragmentPopupSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentPopupSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params.
    return (CsFragmentPopupSpecsBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_popup_specs, root, attachToRoot, component);
  }

  @NonNull
  public static CsFragmentPopupSpecsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentPopupSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and no attach: the view comes back detached.
    return (CsFragmentPopupSpecsBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_popup_specs, null, false, component);
  }

  public static CsFragmentPopupSpecsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsFragmentPopupSpecsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an already inflated view; the layout id decides which binding is built.
    return (CsFragmentPopupSpecsBinding)bind(component, view, R.layout.cs_fragment_popup_specs);
  }
}
