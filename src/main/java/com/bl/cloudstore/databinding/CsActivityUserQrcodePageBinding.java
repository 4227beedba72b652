/*
 * Typed factories for the user QR code layout: inflate it with or without a parent, or bind a view
 * already built from it. Each one passes the layout id to DataBindingUtil or to ViewDataBinding's
 * bind and casts the result. No views or variables are exposed on this type.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;

/**
 * User QR code page; no code in the tree inflates it, so it binds nothing.
 */
public abstract class CsActivityUserQrcodePageBinding extends ViewDataBinding {
  /**
   * The observable field count is supplied by the subclass, which uses 0.
   */
  protected CsActivityUserQrcodePageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsActivityUserQrcodePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component, which may be null, and calls the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityUserQrcodePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is false, root only supplies layout parameters and the view is not added to
    // it.
    return (CsActivityUserQrcodePageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_user_qrcode_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityUserQrcodePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityUserQrcodePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent; the caller must attach the root view.
    return (CsActivityUserQrcodePageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_user_qrcode_page, null, false, component);
  }

  public static CsActivityUserQrcodePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityUserQrcodePageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Attaches this binding type to an already inflated view of the layout.
    return (CsActivityUserQrcodePageBinding)bind(component, view, R.layout.cs_activity_user_qrcode_page);
  }
}
