/*
 * Gives typed access to the cs_layout_cms_panic_one layout for a single commodity. The static
 * inflate and bind methods create or attach the views through DataBindingUtil. The price TextView
 * is held in a public field. A BLSCloudCommodity variable is stored for the concrete subclass to
 * render. Callers obtain the binding first, then call setGoods.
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
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;

public abstract class CsLayoutCmsPanicOneBinding extends ViewDataBinding {
  @NonNull
  public final TextView deprecatedPriceTv;

  /**
   * Filled by the subclass's setGoods; getGoods returns null before that.
   */
  @Bindable
  protected BLSCloudCommodity mGoods;

  /**
   * The subclass passes the TextView it mapped from the inflated layout; it is assigned once here
   * and never replaced.
   */
  protected CsLayoutCmsPanicOneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView deprecatedPriceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deprecatedPriceTv = deprecatedPriceTv;
  }

  /**
   * Declared without a body here; getGoods only returns what an implementation wrote to mGoods.
   */
  public abstract void setGoods(@Nullable BLSCloudCommodity goods);

  @Nullable
  public BLSCloudCommodity getGoods() {
    return mGoods;
  }

  @NonNull
  public static CsLayoutCmsPanicOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on DataBindingUtil returning this class's implementation for
   * cs_layout_cms_panic_one; root may be null when attachToRoot is false.
   */
  @NonNull
  public static CsLayoutCmsPanicOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutCmsPanicOneBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_panic_one, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutCmsPanicOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCmsPanicOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutCmsPanicOneBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_panic_one, null, false, component);
  }

  public static CsLayoutCmsPanicOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutCmsPanicOneBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutCmsPanicOneBinding)bind(component, view, R.layout.cs_layout_cms_panic_one);
  }
}
