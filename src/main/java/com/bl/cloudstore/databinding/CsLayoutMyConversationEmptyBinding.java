package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.ArrayList;

/**
 * Binding for the empty conversation screen; the view fields are fixed at construction.
 */
public abstract class CsLayoutMyConversationEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView moreShopTv;

  @NonNull
  public final GridView shopGridView;

  /**
   * The shop list is only stored here; binding it to views depends on the concrete class.
   */
  @Bindable
  protected ArrayList<BLSBaseModel> mShops;

  protected CsLayoutMyConversationEmptyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView moreShopTv, GridView shopGridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreShopTv = moreShopTv;
    this.shopGridView = shopGridView;
  }

  public abstract void setShops(@Nullable ArrayList<BLSBaseModel> shops);

  @Nullable
  public ArrayList<BLSBaseModel> getShops() {
    return mShops;
  }

  @NonNull
  public static CsLayoutMyConversationEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so globally set adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMyConversationEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false the root only supplies layout params.
    return DataBindingUtil.<CsLayoutMyConversationEmptyBinding>inflate(inflater, R.layout.cs_layout_my_conversation_empty, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutMyConversationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMyConversationEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent given, so root layout params stay unresolved until the view is added.
    return DataBindingUtil.<CsLayoutMyConversationEmptyBinding>inflate(inflater, R.layout.cs_layout_my_conversation_empty, null, false, component);
  }

  public static CsLayoutMyConversationEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutMyConversationEmptyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Throws if the view was not inflated from cs_layout_my_conversation_empty.
    return (CsLayoutMyConversationEmptyBinding)bind(component, view, R.layout.cs_layout_my_conversation_empty);
  }
}
