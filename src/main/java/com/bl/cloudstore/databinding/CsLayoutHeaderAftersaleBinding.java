/*
 * Typed handle for the after-sale header layout, exposing its close button, goods image and five
 * text views. It has no bindable variables and only gives callers direct references to the views.
 * Static inflate and bind methods route to DataBindingUtil with this layout's id.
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
 * Abstract base whose subclass finds each view by id; every field is set once and never
 * reassigned.
 */
public abstract class CsLayoutHeaderAftersaleBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final SimpleDraweeView ivGoods;

  @NonNull
  public final TextView tvAfName;

  @NonNull
  public final TextView tvAfNumber;

  @NonNull
  public final TextView tvAfReturnType;

  @NonNull
  public final TextView tvAfType;

  @NonNull
  public final TextView tvSend;

  /**
   * _localFieldCount is the number of observed values; the subclass passes 0.
   */
  protected CsLayoutHeaderAftersaleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton ivClose, SimpleDraweeView ivGoods, TextView tvAfName,
      TextView tvAfNumber, TextView tvAfReturnType, TextView tvAfType, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivGoods = ivGoods;
    this.tvAfName = tvAfName;
    this.tvAfNumber = tvAfNumber;
    this.tvAfReturnType = tvAfReturnType;
    this.tvAfType = tvAfType;
    this.tvSend = tvSend;
  }

  @NonNull
  public static CsLayoutHeaderAftersaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutHeaderAftersaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding type registered for this layout
    // id.
    return (CsLayoutHeaderAftersaleBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_header_aftersale, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutHeaderAftersaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutHeaderAftersaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent and not attached; the caller adds the root to a hierarchy itself.
    return (CsLayoutHeaderAftersaleBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_header_aftersale, null, false, component);
  }

  public static CsLayoutHeaderAftersaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutHeaderAftersaleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view tree from this layout instead of inflating a new one.
    return (CsLayoutHeaderAftersaleBinding)bind(component, view, R.layout.cs_layout_header_aftersale);
  }
}
