/*
 * Wraps the cs_layout_header_goods layout in a typed binding that exposes its picture, name,
 * price, send and close views as public fields. Callers inflate it through an inflate overload or
 * attach to an existing view of that layout through bind. All paths end in DataBindingUtil or
 * ViewDataBinding.bind with the same layout id, and overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor fills the fields once from views
 * CsLayoutHeaderGoodsBindingImpl finds by id; nothing is data-bound, so text, images and click
 * listeners are set on the fields directly.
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
 * Chat card offering to send the commodity being looked at: picture, name, price, send and close.
 */
public abstract class CsLayoutHeaderGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivClose;

  /**
   * SimpleDraweeView is Fresco's image view, so the goods picture is set through Fresco, for
   * example with setImageURI.
   */
  @NonNull
  public final SimpleDraweeView ivGoods;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSend;

  /**
   * Arguments arrive in the order declared here, which is not the order of their indexes in the
   * subclass's bindings array.
   */
  protected CsLayoutHeaderGoodsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      ImageButton ivClose,
      SimpleDraweeView ivGoods,
      TextView tvName,
      TextView tvPrice,
      TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivGoods = ivGoods;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSend = tvSend;
  }

  @NonNull
  public static CsLayoutHeaderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutHeaderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding registered for this layout id.
    return (CsLayoutHeaderGoodsBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_header_goods, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutHeaderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutHeaderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the root comes back detached for the caller to
    // add.
    return (CsLayoutHeaderGoodsBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_header_goods, null, false, component);
  }

  public static CsLayoutHeaderGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutHeaderGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutHeaderGoodsBinding)bind(component, view, R.layout.cs_layout_header_goods);
  }
}
