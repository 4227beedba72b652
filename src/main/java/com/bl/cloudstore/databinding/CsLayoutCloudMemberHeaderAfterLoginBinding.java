/*
 * Gives typed access to the views and the bindable view model of the
 * cs_layout_cloud_member_header_after_login layout. Callers get an instance from an inflate
 * overload, or attach one to an already inflated view with bind, and then hand over the view model
 * with setCloudMemberVM. A subclass supplies that setter and the binding pass that writes the two
 * counts.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.bl.function.user.CloudMemberVmRefactor;

/**
 * Member head shown after login: avatar, nickname, QR code entry and the follow, coupon and point
 * counts; coupon and point counts come from the view model.
 */
public abstract class CsLayoutCloudMemberHeaderAfterLoginBinding extends ViewDataBinding {
  /**
   * Receives the point count text on every binding pass. It is assigned once in the constructor
   * and is never null afterwards.
   */
  @NonNull
  public final TextView myPointAccount;

  /**
   * No binding expression writes this view; it is exposed so callers can reach it directly.
   */
  @NonNull
  public final TextView myPointsTips;

  /**
   * Holds the last model passed to setCloudMemberVM. While it is null, both counts bind as null
   * text.
   */
  @Bindable
  protected CloudMemberVmRefactor mCloudMemberVM;

  protected CsLayoutCloudMemberHeaderAfterLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView myPointAccount,
      TextView myPointsTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myPointAccount = myPointAccount;
    this.myPointsTips = myPointsTips;
  }

  /**
   * An implementation must store the value in mCloudMemberVM, start observing it and schedule a
   * rebind; passing null empties the counts.
   */
  public abstract void setCloudMemberVM(@Nullable CloudMemberVmRefactor cloudMemberVM);

  @Nullable
  public CloudMemberVmRefactor getCloudMemberVM() {
    return mCloudMemberVM;
  }

  @NonNull
  public static CsLayoutCloudMemberHeaderAfterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot decides whether the new root view is
    // added to root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCloudMemberHeaderAfterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutCloudMemberHeaderAfterLoginBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cloud_member_header_after_login, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutCloudMemberHeaderAfterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCloudMemberHeaderAfterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent and never attaches, so the caller must add the returned root view itself.
    return (CsLayoutCloudMemberHeaderAfterLoginBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cloud_member_header_after_login, null, false, component);
  }

  public static CsLayoutCloudMemberHeaderAfterLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutCloudMemberHeaderAfterLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds to a view already inflated from this layout; the cast throws if that layout belongs to
    // a different binding class.
    return (CsLayoutCloudMemberHeaderAfterLoginBinding)bind(component, view, R.layout.cs_layout_cloud_member_header_after_login);
  }
}
