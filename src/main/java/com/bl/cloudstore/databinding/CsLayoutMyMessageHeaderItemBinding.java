/*
 * Holds the four views of the cs_layout_my_message_header_item layout that callers use, passed in
 * once and kept final, and offers inflate and bind factories for that layout. It declares no
 * variables, so callers set any text or click handling on these views directly. The message center
 * binding includes it and forwards invalidation and rebinds to it.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;

/**
 * Banner inviting the user to turn notifications on, with open and close actions.
 */
public abstract class CsLayoutMyMessageHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout csMessageHeaderLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView openImg;

  @NonNull
  public final TextView openTv;

  /**
   * The order of the view arguments is fixed by subclasses, which cast mapped slots into them.
   */
  protected CsLayoutMyMessageHeaderItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      RelativeLayout csMessageHeaderLayout,
      ImageView imgClose,
      ImageView openImg,
      TextView openTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csMessageHeaderLayout = csMessageHeaderLayout;
    this.imgClose = imgClose;
    this.openImg = openImg;
    this.openTv = openTv;
  }

  @NonNull
  public static CsLayoutMyMessageHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component, which is null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMyMessageHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutMyMessageHeaderItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_my_message_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutMyMessageHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutMyMessageHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent; the caller must add the root to a hierarchy itself.
    return (CsLayoutMyMessageHeaderItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_my_message_header_item, null, false, component);
  }

  public static CsLayoutMyMessageHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutMyMessageHeaderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Attaches to a view already inflated from this layout; the cast assumes that layout.
    return (CsLayoutMyMessageHeaderItemBinding)bind(component, view, R.layout.cs_layout_my_message_header_item);
  }
}
