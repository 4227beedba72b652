/*
 * Declares the member board binding in two parts. It keeps the six views other code reaches by id
 * as final fields, set once by the constructor, and one bindable contact. Subclasses implement
 * setContact and read mContact when they rebind, and getContact returns whatever was last set. The
 * static inflate and bind overloads create or wrap the cs_layout_member_board layout through
 * DataBindingUtil.
 */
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
import com.bl.cloudstore.R;
import com.bl.widget.commonWidget.CommonBlackButton;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;

/**
 * Profile board of a member: avatar and nickname over either the add/accept buttons or, for a
 * friend, the chat and delete actions.
 */
public abstract class CsLayoutMemberBoardBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final LinearLayout friendLayout;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final LinearLayout notFriendLayout;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final CommonBlackButton topBtn;

  @Bindable
  protected BLSCloudContact mContact;

  /**
   * Views arrive as constructor arguments rather than lookups, so the subclass decides which
   * mapped slot fills each field.
   */
  protected CsLayoutMemberBoardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView bottomBtn,
      LinearLayout friendLayout,
      TextView leftBtn,
      LinearLayout notFriendLayout,
      TextView rightBtn,
      CommonBlackButton topBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.friendLayout = friendLayout;
    this.leftBtn = leftBtn;
    this.notFriendLayout = notFriendLayout;
    this.rightBtn = rightBtn;
    this.topBtn = topBtn;
  }

  /**
   * Implementations must store the value in mContact so that getContact and rebinding see it.
   */
  public abstract void setContact(@Nullable BLSCloudContact contact);

  @Nullable
  public BLSCloudContact getContact() {
    return mContact;
  }

  @NonNull
  public static CsLayoutMemberBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMemberBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast assumes the layout id resolves to a CsLayoutMemberBoardBinding.
    return (CsLayoutMemberBoardBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_member_board, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutMemberBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMemberBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutMemberBoardBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_member_board, null, false, component);
  }

  public static CsLayoutMemberBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutMemberBoardBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an existing view from this layout; no inflation happens.
    return (CsLayoutMemberBoardBinding)bind(component, view, R.layout.cs_layout_member_board);
  }
}
