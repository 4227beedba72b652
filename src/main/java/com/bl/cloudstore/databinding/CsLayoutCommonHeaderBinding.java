/*
 * Declares the binding for the cs_layout_common_header layout. It holds three public view
 * references fixed at construction, a bindable title in mTitle, and static factories that inflate
 * that layout or attach to an existing view of it. setTitle is abstract, so the subclass decides
 * how the title reaches the view, and getTitle returns the last stored string or null.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;

/**
 * Common title bar: back button, title and an optional right-hand text action.
 */
public abstract class CsLayoutCommonHeaderBinding extends ViewDataBinding {
  /**
   * Final and non-null, assigned once from the constructor arguments.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Null until a title is stored.
   */
  @Bindable
  protected String mTitle;

  /**
   * Subclasses pass the views in this order: back button, delete text, right layout.
   */
  protected CsLayoutCommonHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      ImageView backBtn,
      TextView deleteTv,
      LinearLayout rightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.deleteTv = deleteTv;
    this.rightLayout = rightLayout;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static CsLayoutCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default-component form of the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutCommonHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_common_header, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent, so the caller must add the root view to a container itself.
    return (CsLayoutCommonHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_common_header, null, false, component);
  }

  public static CsLayoutCommonHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutCommonHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only for views inflated from cs_layout_common_header.
    return (CsLayoutCommonHeaderBinding)bind(component, view, R.layout.cs_layout_common_header);
  }
}
