/*
 * Declares the binding for the cs_item_potins row layout. It holds the row's views as final
 * fields, plus two bindable variables: a point record and an Integer type code, whose setters
 * subclasses implement to schedule a rebind. The static inflate overloads inflate that layout
 * through DataBindingUtil and use the default binding component when none is given. The bind
 * overloads attach to a view that is already inflated.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.dorvenex.sdk.service.model.BLSPointInfo;

public abstract class CsItemPotinsBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTime;

  /**
   * The subclass reads this for the channel, description and order-id texts; null leaves those
   * texts null.
   */
  @Bindable
  protected BLSPointInfo mPoint;

  /**
   * Boxed, so it may be null; the binding unboxes a null type as 0.
   */
  @Bindable
  protected Integer mType;

  /**
   * _localFieldCount is the number of observable slots the subclass needs. The views arrive
   * already resolved from the inflated layout.
   */
  protected CsItemPotinsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, ImageView ivType, TextView tvChannel, TextView tvDate,
      TextView tvDes, TextView tvOrderId, TextView tvPoints, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.ivType = ivType;
    this.tvChannel = tvChannel;
    this.tvDate = tvDate;
    this.tvDes = tvDes;
    this.tvOrderId = tvOrderId;
    this.tvPoints = tvPoints;
    this.tvTime = tvTime;
  }

  @Nullable
  public BLSPointInfo getPoint() {
    return mPoint;
  }

  public abstract void setPoint(@Nullable BLSPointInfo point);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setType(@Nullable Integer type);

  @NonNull
  public static CsItemPotinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsItemPotinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the row is added to root, and the binding for the inflated layout is
    // still returned.
    return DataBindingUtil.<CsItemPotinsBinding>inflate(inflater, R.layout.cs_item_potins, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CsItemPotinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsItemPotinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root element's layout params are not resolved against a
    // container.
    return DataBindingUtil.<CsItemPotinsBinding>inflate(inflater, R.layout.cs_item_potins, null, false, bindingComponent);
  }

  public static CsItemPotinsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsItemPotinsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a cs_item_potins layout for this cast to hold.
    return (CsItemPotinsBinding)bind(bindingComponent, view, R.layout.cs_item_potins);
  }
}
