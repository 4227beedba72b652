/*
 * Declares the view handles and the observable variable for the cs_layout_my_message_center
 * layout, together with factories that create them. Each public final field holds one view passed
 * in by a subclass constructor, or, for the header, a nested binding. The header binding is
 * registered with setContainedBinding. The inflate overloads all call DataBindingUtil with this
 * layout, using the default component when none is given, and bind attaches to a view that is
 * already inflated. setObservable is abstract; CsLayoutMyMessageCenterBindingImpl implements it by
 * registering, storing and rebinding.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.function.message.notification.vm.MyMessageCenterObservable;
import com.bl.listview.PullToRefreshScrollView;
import com.bl.widget.BackTopButton;
import com.bl.widget.MyListView;
import com.bl.widget.MyMessageLayout;

public abstract class CsLayoutMyMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addFriendIv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final BackTopButton backTopBtn;

  @NonNull
  public final View dividerBlock;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView emptyTipsTv;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView headerTitle;

  /**
   * A binding of the included header layout rather than a view; the implementation forwards
   * invalidation, lifecycle owner and execution to it.
   */
  @NonNull
  public final CsLayoutMyMessageHeaderItemBinding layoutMessageHeaderLayout;

  @NonNull
  public final TextView moreShopTv;

  @NonNull
  public final MyListView myNotificationListView;

  @NonNull
  public final RelativeLayout notificationHeaderLayout;

  @NonNull
  public final MyMessageLayout notificationLayout;

  @NonNull
  public final PullToRefreshScrollView pull;

  @NonNull
  public final GridView shopGridView;

  @Bindable
  protected MyMessageCenterObservable mObservable;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed slots;
   * CsLayoutMyMessageCenterBindingImpl passes 2, one for the observable and one for the header
   * binding.
   */
  protected CsLayoutMyMessageCenterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView addFriendIv, ImageView backBtn, BackTopButton backTopBtn, View dividerBlock,
      View dividerLine, TextView emptyTipsTv, RelativeLayout emptyView, TextView headerTitle,
      CsLayoutMyMessageHeaderItemBinding layoutMessageHeaderLayout, TextView moreShopTv,
      MyListView myNotificationListView, RelativeLayout notificationHeaderLayout,
      MyMessageLayout notificationLayout, PullToRefreshScrollView pull, GridView shopGridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendIv = addFriendIv;
    this.backBtn = backBtn;
    this.backTopBtn = backTopBtn;
    this.dividerBlock = dividerBlock;
    this.dividerLine = dividerLine;
    this.emptyTipsTv = emptyTipsTv;
    this.emptyView = emptyView;
    this.headerTitle = headerTitle;
    this.layoutMessageHeaderLayout = layoutMessageHeaderLayout;
    // Makes this binding the container of the included header binding.
    setContainedBinding(this.layoutMessageHeaderLayout);
    this.moreShopTv = moreShopTv;
    this.myNotificationListView = myNotificationListView;
    this.notificationHeaderLayout = notificationHeaderLayout;
    this.notificationLayout = notificationLayout;
    this.pull = pull;
    this.shopGridView = shopGridView;
  }

  /**
   * The implementation registers the observable for change callbacks before storing it, so
   * property changes can later mark parts of the screen dirty.
   */
  public abstract void setObservable(@Nullable MyMessageCenterObservable Observable);

  @Nullable
  public MyMessageCenterObservable getObservable() {
    return mObservable;
  }

  @NonNull
  public static CsLayoutMyMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default DataBindingComponent, which may itself be null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMyMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return androidx.databinding.DataBindingUtil.<CsLayoutMyMessageCenterBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_layout_my_message_center, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutMyMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMyMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container and is
    // not attached anywhere.
    return androidx.databinding.DataBindingUtil.<CsLayoutMyMessageCenterBinding>inflate(inflater, com.bl.cloudstore.R.layout.cs_layout_my_message_center, null, false, component);
  }

  /**
   * The view must be the root of an inflated cs_layout_my_message_center layout; the default
   * component is used.
   */
  public static CsLayoutMyMessageCenterBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutMyMessageCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding's static bind with this layout id and casts the result to this
    // type.
    return (CsLayoutMyMessageCenterBinding)bind(component, view, com.bl.cloudstore.R.layout.cs_layout_my_message_center);
  }
}
