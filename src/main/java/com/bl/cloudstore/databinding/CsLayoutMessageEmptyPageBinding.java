package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;

/**
 * Binding for cs_layout_message_empty_page; the view fields are fixed at construction and never
 * reassigned, so the layout must keep these ids.
 */
public abstract class CsLayoutMessageEmptyPageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyTipsTv;

  @NonNull
  public final GridView shopGridView;

  /**
   * Points is declared bindable but the shown setter never flags a rebind, so changing it alone
   * updates no view.
   */
  @Bindable
  protected String mPoints;

  protected CsLayoutMessageEmptyPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout emptyLayout, TextView emptyTipsTv, GridView shopGridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.emptyTipsTv = emptyTipsTv;
    this.shopGridView = shopGridView;
  }

  public abstract void setPoints(@Nullable String Points);

  @Nullable
  public String getPoints() {
    return mPoints;
  }

  @NonNull
  public static CsLayoutMessageEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so adapters set through DataBindingUtil apply here
    // too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMessageEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false the root only supplies layout params; the caller adds the view
    // itself.
    return DataBindingUtil.<CsLayoutMessageEmptyPageBinding>inflate(inflater, R.layout.cs_layout_message_empty_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutMessageEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMessageEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so root layout params from the XML are not resolved until the view is
    // added somewhere.
    return DataBindingUtil.<CsLayoutMessageEmptyPageBinding>inflate(inflater, R.layout.cs_layout_message_empty_page, null, false, component);
  }

  public static CsLayoutMessageEmptyPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutMessageEmptyPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Fails with a cast or tag error if the view was not inflated from
    // cs_layout_message_empty_page.
    return (CsLayoutMessageEmptyPageBinding)bind(component, view, R.layout.cs_layout_message_empty_page);
  }
}
