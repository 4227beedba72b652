/*
 * Declares the view handles and the showBack variable for the cs_layout_my_message_center_v2
 * layout, together with inflate and bind factories. Two fields are nested bindings rather than
 * views: emptyView, of type CsLayoutMyConversationEmptyBinding, and the message header. The
 * constructor registers both with setContainedBinding. The factories call DataBindingUtil with
 * this layout and use the default component when none is passed. setShowBack is abstract and left
 * to a subclass.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.widget.MyMessageLayout;
import com.bl.widget.RecyclerEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CsLayoutMyMessageCenterV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView addFriendIv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final View dividerLine;

  /**
   * Binding of the included empty-conversation layout; its shop list is set with
   * emptyView.setShops, which marks it dirty and requests a rebind.
   */
  @NonNull
  public final CsLayoutMyConversationEmptyBinding emptyView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final CsLayoutMyMessageHeaderItemBinding layoutMessageHeaderLayout;

  @NonNull
  public final RelativeLayout notificationHeaderLayout;

  @NonNull
  public final MyMessageLayout notificationLayout;

  @NonNull
  public final RecyclerEmptyView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A boxed Boolean, so it can be null as well as true or false; getShowBack returns whatever the
   * subclass last stored.
   */
  @Bindable
  protected Boolean mShowBack;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the view and binding arguments are
   * stored in the fields in order.
   */
  protected CsLayoutMyMessageCenterV2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView addFriendIv, ImageView backBtn, View dividerLine,
      CsLayoutMyConversationEmptyBinding emptyView, TextView headerTitle,
      CsLayoutMyMessageHeaderItemBinding layoutMessageHeaderLayout,
      RelativeLayout notificationHeaderLayout, MyMessageLayout notificationLayout,
      RecyclerEmptyView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendIv = addFriendIv;
    this.backBtn = backBtn;
    this.dividerLine = dividerLine;
    this.emptyView = emptyView;
    // Makes this binding the container of the included empty-layout binding; the header is linked
    // the same way just below.
    setContainedBinding(this.emptyView);
    this.headerTitle = headerTitle;
    this.layoutMessageHeaderLayout = layoutMessageHeaderLayout;
    setContainedBinding(this.layoutMessageHeaderLayout);
    this.notificationHeaderLayout = notificationHeaderLayout;
    this.notificationLayout = notificationLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Abstract, so the implementing class decides how the value is stored and when a rebind is
   * requested.
   */
  public abstract void setShowBack(@Nullable Boolean showBack);

  @Nullable
  public Boolean getShowBack() {
    // Returns null until showBack has been set.
    return mShowBack;
  }

  @NonNull
  public static CsLayoutMyMessageCenterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMyMessageCenterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return androidx.databinding.DataBindingUtil.<CsLayoutMyMessageCenterV2Binding>inflate(inflater, com.bl.cloudstore.R.layout.cs_layout_my_message_center_v2, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutMyMessageCenterV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMyMessageCenterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return androidx.databinding.DataBindingUtil.<CsLayoutMyMessageCenterV2Binding>inflate(inflater, com.bl.cloudstore.R.layout.cs_layout_my_message_center_v2, null, false, component);
  }

  public static CsLayoutMyMessageCenterV2Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutMyMessageCenterV2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated cs_layout_my_message_center_v2 layout; the result
    // is cast to this type.
    return (CsLayoutMyMessageCenterV2Binding)bind(component, view, com.bl.cloudstore.R.layout.cs_layout_my_message_center_v2);
  }
}
