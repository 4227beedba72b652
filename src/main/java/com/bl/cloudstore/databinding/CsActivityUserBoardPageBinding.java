/*
 * Gives callers typed ways to inflate the user board layout or bind an existing instance of it.
 * All inflate overloads resolve to DataBindingUtil.inflate with this layout id. Both bind
 * overloads resolve to ViewDataBinding's bind, and each result is cast to this type.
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
 * User board page; no code in the tree inflates it, so it binds nothing.
 */
public abstract class CsActivityUserBoardPageBinding extends ViewDataBinding {
  /**
   * Forwards the observable field count; the subclass below passes 0.
   */
  protected CsActivityUserBoardPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsActivityUserBoardPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, possibly null, before calling the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityUserBoardPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the new view is added to root or root only lends layout
    // parameters.
    return (CsActivityUserBoardPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_user_board_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityUserBoardPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityUserBoardPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses no parent and no attach; attaching the returned root is left to the caller.
    return (CsActivityUserBoardPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_user_board_page, null, false, component);
  }

  public static CsActivityUserBoardPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityUserBoardPageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds existing views of this layout instead of inflating new ones.
    return (CsActivityUserBoardPageBinding)bind(component, view, R.layout.cs_activity_user_board_page);
  }
}
