/*
 * Declares the two variables of the notification item layout, a BLSMessageGroup and a
 * MyMessageLayout, and the static ways to obtain a binding of this type. The concrete subclass
 * implements the setters: it stores each value, marks it dirty and pushes it into the views on the
 * next pass. Every inflate overload ends in DataBindingUtil with the
 * cs_layout_my_notification_item id. Overloads without a component fall back to the default
 * DataBindingComponent. bind instead attaches to a view tree already inflated from that layout.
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
import com.bl.widget.MyMessageLayout;
import com.dorvenex.service.cloudstore.member.model.BLSMessageGroup;

/**
 * One notification group on the message centre: icon with unread badge and title; a click goes to
 * the handler.
 */
public abstract class CsLayoutMyNotificationItemBinding extends ViewDataBinding {
  /**
   * Supplies the icon, title and badge count. While it is null the texts stay empty and the badge
   * stays hidden.
   */
  @Bindable
  protected BLSMessageGroup mMessageGroup;

  /**
   * Receives clickNotification when the row is tapped. While it is null, taps are ignored.
   */
  @Bindable
  protected MyMessageLayout mHandler;

  protected CsLayoutMyNotificationItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass also sets a dirty bit and requests a rebind, while the getter below only returns
   * the stored field.
   */
  public abstract void setMessageGroup(@Nullable BLSMessageGroup messageGroup);

  @Nullable
  public BLSMessageGroup getMessageGroup() {
    return mMessageGroup;
  }

  public abstract void setHandler(@Nullable MyMessageLayout handler);

  @Nullable
  public MyMessageLayout getHandler() {
    return mHandler;
  }

  /**
   * With attachToRoot true, the new root view is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static CsLayoutMyNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMyNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutMyNotificationItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_my_notification_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached until a caller adds it somewhere.
   */
  @NonNull
  public static CsLayoutMyNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMyNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutMyNotificationItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_my_notification_item, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from this layout, so the binding found for it is of
   * this type.
   */
  public static CsLayoutMyNotificationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutMyNotificationItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutMyNotificationItemBinding)bind(component, view, R.layout.cs_layout_my_notification_item);
  }
}
