/*
 * Gives typed access to R.layout.cs_activity_login_cover_page through static inflate and bind
 * methods that cast the result to this type. The class exposes no views and no variables, so
 * callers work only with getRoot().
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
 * Login cover page; no code in the tree inflates it, so it binds nothing.
 */
public abstract class CsActivityLoginCoverPageBinding extends ViewDataBinding {
  /**
   * The layout has no observed fields, and the concrete subclass passes 0 as the local field
   * count.
   */
  protected CsActivityLoginCoverPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsActivityLoginCoverPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityLoginCoverPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the tree to root. With false, root only supplies LayoutParams for the
    // inflated root.
    return (CsActivityLoginCoverPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_login_cover_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityLoginCoverPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityLoginCoverPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root has no parent layout params and stays detached until
    // the caller adds it.
    return (CsActivityLoginCoverPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_login_cover_page, null, false, component);
  }

  public static CsActivityLoginCoverPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityLoginCoverPageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view has to be the root of a tree inflated from this same layout for the cast to this
    // type to hold.
    return (CsActivityLoginCoverPageBinding)bind(component, view, R.layout.cs_activity_login_cover_page);
  }
}
