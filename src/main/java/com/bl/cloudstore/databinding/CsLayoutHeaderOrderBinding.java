/*
 * Wraps the cs_layout_header_order layout in a typed binding exposing a goods picture, three text
 * views named tvAfNumber, tvAfName and tvAfType, a send view and a close button. Callers inflate
 * it through an inflate overload or attach to an existing view of that layout through bind. Each
 * path ends in DataBindingUtil or ViewDataBinding.bind with the same layout id, and overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The constructor fills the fields
 * once from views CsLayoutHeaderOrderBindingImpl finds by id; nothing is data-bound, so text,
 * images and listeners are written to the views directly.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Chat card offering to send an order: first goods picture, order number, name and status, send and
 * close.
 */
public abstract class CsLayoutHeaderOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final SimpleDraweeView ivGoods;

  @NonNull
  public final TextView tvAfName;

  @NonNull
  public final TextView tvAfNumber;

  @NonNull
  public final TextView tvAfType;

  @NonNull
  public final TextView tvSend;

  /**
   * Parameters are ordered by field name, and the subclass must pass views in this order whatever
   * their array indexes.
   */
  protected CsLayoutHeaderOrderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      ImageButton ivClose,
      SimpleDraweeView ivGoods,
      TextView tvAfName,
      TextView tvAfNumber,
      TextView tvAfType,
      TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivGoods = ivGoods;
    this.tvAfName = tvAfName;
    this.tvAfNumber = tvAfNumber;
    this.tvAfType = tvAfType;
    this.tvSend = tvSend;
  }

  @NonNull
  public static CsLayoutHeaderOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutHeaderOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding registered for this layout id.
    return (CsLayoutHeaderOrderBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_header_order, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutHeaderOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutHeaderOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false returns a detached root that the caller adds to a
    // container.
    return (CsLayoutHeaderOrderBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_header_order, null, false, component);
  }

  public static CsLayoutHeaderOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutHeaderOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of a cs_layout_header_order inflation, or the cast to this type cannot
    // hold.
    return (CsLayoutHeaderOrderBinding)bind(component, view, R.layout.cs_layout_header_order);
  }
}
