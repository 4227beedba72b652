/*
 * Exposes typed references to the views of the edit-address layout and holds the page's
 * EditAddressVM, so callers reach widgets without looking them up by id. Every static factory
 * funnels into DataBindingUtil with the cs_activity_edit_address_page layout, either inflating it
 * or wrapping a view that is already inflated. The concrete subclass that comes back decides how
 * the view model is pushed into the views. Callers set the model through setVm and read it back
 * with getVm.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.function.trade.order.view.vm.EditAddressVM;

public abstract class CsActivityEditAddressPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout areaLl;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final ImageView defaultAddressIv;

  @NonNull
  public final LinearLayout defaultAddressLl;

  @NonNull
  public final LinearLayout deliveryAddressLayout;

  @NonNull
  public final EditText particularAddressEt;

  @NonNull
  public final EditText recipientsEt;

  @NonNull
  public final TextView saveAddressTv;

  @NonNull
  public final EditText telephoneEt;

  /**
   * Written only through the subclass's setVm; it stays null until a model is set, and getVm
   * returns null until then.
   */
  @Bindable
  protected EditAddressVM mVm;

  /**
   * The views arrive already located by the subclass; _localFieldCount tells the base class how
   * many observable fields it may track.
   */
  protected CsActivityEditAddressPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout areaLl, TextView areaTv, ImageView defaultAddressIv,
      LinearLayout defaultAddressLl, LinearLayout deliveryAddressLayout,
      EditText particularAddressEt, EditText recipientsEt, TextView saveAddressTv,
      EditText telephoneEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaLl = areaLl;
    this.areaTv = areaTv;
    this.defaultAddressIv = defaultAddressIv;
    this.defaultAddressLl = defaultAddressLl;
    this.deliveryAddressLayout = deliveryAddressLayout;
    this.particularAddressEt = particularAddressEt;
    this.recipientsEt = recipientsEt;
    this.saveAddressTv = saveAddressTv;
    this.telephoneEt = telephoneEt;
  }

  /**
   * The concrete implementation registers the model for change callbacks, stores it in mVm and
   * schedules a rebind.
   */
  public abstract void setVm(@Nullable EditAddressVM vm);

  @Nullable
  public EditAddressVM getVm() {
    return mVm;
  }

  @NonNull
  public static CsActivityEditAddressPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component, which is null when none has been
    // configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityEditAddressPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CsActivityEditAddressPageBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_activity_edit_address_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityEditAddressPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityEditAddressPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return DataBindingUtil.<CsActivityEditAddressPageBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_activity_edit_address_page, null, false, component);
  }

  public static CsActivityEditAddressPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityEditAddressPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of this layout; the cast relies on the base bind returning this
    // layout's binding class.
    return (CsActivityEditAddressPageBinding)bind(component, view, com.bl.cloudstore.R.layout.cs_activity_edit_address_page);
  }
}
