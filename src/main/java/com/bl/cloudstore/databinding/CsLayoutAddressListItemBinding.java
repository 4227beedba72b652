/*
 * Declares the typed handle for an address list row: six views (two icons and four text views)
 * plus the address that fills them. Callers get an instance from the inflate or bind factories,
 * then pass a BLSCloudAddress to setAddress. A concrete subclass implements setAddress to store
 * the address in mAddress and schedule a rebind, and getAddress reads the same field back.
 * Factories without a component use DataBindingUtil.getDefaultComponent().
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;

public abstract class CsLayoutAddressListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView defaultAddressIv;

  @NonNull
  public final TextView defaultTv;

  @NonNull
  public final ImageView editAddressIv;

  @NonNull
  public final TextView particularAddressTv;

  @NonNull
  public final TextView recipientsNameTv;

  @NonNull
  public final TextView recipientsTelephoneTv;

  @Bindable
  protected BLSCloudAddress mAddress;

  protected CsLayoutAddressListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView defaultAddressIv, TextView defaultTv, ImageView editAddressIv,
      TextView particularAddressTv, TextView recipientsNameTv, TextView recipientsTelephoneTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultAddressIv = defaultAddressIv;
    this.defaultTv = defaultTv;
    this.editAddressIv = editAddressIv;
    this.particularAddressTv = particularAddressTv;
    this.recipientsNameTv = recipientsNameTv;
    this.recipientsTelephoneTv = recipientsTelephoneTv;
  }

  /**
   * Implementations store the value and request a rebind; null is accepted.
   */
  public abstract void setAddress(@Nullable BLSCloudAddress address);

  @Nullable
  public BLSCloudAddress getAddress() {
    // Returns null until an address has been set.
    return mAddress;
  }

  @NonNull
  public static CsLayoutAddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutAddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params even when attachToRoot is false, and the new row is added to
    // root only when it is true.
    return (CsLayoutAddressListItemBinding) DataBindingUtil.inflate(inflater, R.layout.cs_layout_address_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutAddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutAddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the row's top-level layout params are not resolved against a
    // container.
    return (CsLayoutAddressListItemBinding) DataBindingUtil.inflate(inflater, R.layout.cs_layout_address_list_item, null, false, component);
  }

  public static CsLayoutAddressListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutAddressListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from this layout.
    return (CsLayoutAddressListItemBinding)bind(component, view, R.layout.cs_layout_address_list_item);
  }
}
