/*
 * Gives typed access to the cs_layout_cms_panic_item layout for one commodity. The static inflate
 * and bind methods create or attach the views through DataBindingUtil. The price TextView and the
 * SimpleDraweeView image are held in public fields. A BLSCloudCommodity variable is kept for the
 * subclass to render. Callers obtain the binding first, then call setGoods, and the subclass reads
 * the commodity in its binding pass.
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
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CsLayoutCmsPanicItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deprecatedPriceTv;

  @NonNull
  public final SimpleDraweeView productImage;

  /**
   * Set by the subclass's setGoods and read back by getGoods and by the binding pass; it is null
   * until setGoods is called.
   */
  @Bindable
  protected BLSCloudCommodity mGoods;

  protected CsLayoutCmsPanicItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView deprecatedPriceTv, SimpleDraweeView productImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deprecatedPriceTv = deprecatedPriceTv;
    this.productImage = productImage;
  }

  /**
   * The subclass stores the commodity, marks it dirty and requests a rebind.
   */
  public abstract void setGoods(@Nullable BLSCloudCommodity goods);

  @Nullable
  public BLSCloudCommodity getGoods() {
    return mGoods;
  }

  @NonNull
  public static CsLayoutCmsPanicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on DataBindingUtil choosing this class for cs_layout_cms_panic_item; with
   * attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static CsLayoutCmsPanicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutCmsPanicItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_panic_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutCmsPanicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCmsPanicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutCmsPanicItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_panic_item, null, false, component);
  }

  public static CsLayoutCmsPanicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to an item view that is already inflated instead of inflating anew; the cast holds
   * only for views of this layout.
   */
  public static CsLayoutCmsPanicItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutCmsPanicItemBinding)bind(component, view, R.layout.cs_layout_cms_panic_item);
  }
}
