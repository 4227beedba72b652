/*
 * Declares the binding for the cs_item_receipt_goods_item row. Its single bindable variable is a
 * Gson JsonObject that holds one goods entry, and subclasses implement its setter. No view fields
 * are exposed, so the row's views are reached only through the subclass. The static inflate and
 * bind overloads create or attach the binding for that layout and use the default binding
 * component when none is passed.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.google.gson.JsonObject;

public abstract class CsItemReceiptGoodsItemBinding extends ViewDataBinding {
  /**
   * Nullable; a null item is shown the same as an object that has none of its keys.
   */
  @Bindable
  protected JsonObject mItem;

  /**
   * No views are passed in, because none of the layout's views is looked up by id.
   */
  protected CsItemReceiptGoodsItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public JsonObject getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable JsonObject item);

  @NonNull
  public static CsItemReceiptGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsItemReceiptGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<CsItemReceiptGoodsItemBinding>inflate(inflater, R.layout.cs_item_receipt_goods_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CsItemReceiptGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsItemReceiptGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller has to add the row to a container.
    return DataBindingUtil.<CsItemReceiptGoodsItemBinding>inflate(inflater, R.layout.cs_item_receipt_goods_item, null, false, bindingComponent);
  }

  public static CsItemReceiptGoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsItemReceiptGoodsItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a cs_item_receipt_goods_item layout for the cast to hold.
    return (CsItemReceiptGoodsItemBinding)bind(bindingComponent, view, R.layout.cs_item_receipt_goods_item);
  }
}
