package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.blim.model.BLSC2CConversation;
import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * Binding for one swipeable conversation row; the setters mark dirty bits that decide which views
 * the next pass rewrites.
 */
public abstract class CsLayoutMessageItemRefactorBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final SimpleDraweeView employeeAvatarIv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView timeTv;

  /**
   * Conversation drives unread badge, summary and time.
   */
  @Bindable
  protected BLSC2CConversation mConversation;

  /**
   * Cloud contact drives name, avatar and shop views.
   */
  @Bindable
  protected BLSCloudContact mCloudContact;

  protected CsLayoutMessageItemRefactorBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView deleteTv, SimpleDraweeView employeeAvatarIv,
      LinearLayout itemLl, TextView shopNameTv, SwipeMenuLayout swipeMenuLayout, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteTv = deleteTv;
    this.employeeAvatarIv = employeeAvatarIv;
    this.itemLl = itemLl;
    this.shopNameTv = shopNameTv;
    this.swipeMenuLayout = swipeMenuLayout;
    this.timeTv = timeTv;
  }

  public abstract void setConversation(@Nullable BLSC2CConversation conversation);

  @Nullable
  public BLSC2CConversation getConversation() {
    return mConversation;
  }

  public abstract void setCloudContact(@Nullable BLSCloudContact cloudContact);

  @Nullable
  public BLSCloudContact getCloudContact() {
    return mCloudContact;
  }

  @NonNull
  public static CsLayoutMessageItemRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMessageItemRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, as usual in list adapters, the row is returned unattached.
    return DataBindingUtil.<CsLayoutMessageItemRefactorBinding>inflate(inflater, R.layout.cs_layout_message_item_refactor, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutMessageItemRefactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMessageItemRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent, so XML root layout params stay unresolved until the row is added.
    return DataBindingUtil.<CsLayoutMessageItemRefactorBinding>inflate(inflater, R.layout.cs_layout_message_item_refactor, null, false, component);
  }

  public static CsLayoutMessageItemRefactorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutMessageItemRefactorBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Throws if the view did not come from cs_layout_message_item_refactor.
    return (CsLayoutMessageItemRefactorBinding)bind(component, view, R.layout.cs_layout_message_item_refactor);
  }
}
