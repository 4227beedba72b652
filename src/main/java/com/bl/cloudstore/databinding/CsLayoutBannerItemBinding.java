/*
 * Base binding for the banner-item layout; it exposes only the BannerLayout view and has no
 * bindable variables. Its static inflate and bind overloads either inflate this layout or attach
 * to a view already inflated from it, and each returns the binding with banner filled in.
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
import com.torletia.widget.BannerLayout;

/**
 * Holder of one image banner; the components size and fill the banner themselves.
 */
public abstract class CsLayoutBannerItemBinding extends ViewDataBinding {
  /**
   * The subclass constructor passes this view in from its mapped view array; it is never null once
   * construction ends.
   */
  @NonNull
  public final BannerLayout banner;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and that count is
   * zero here.
   */
  protected CsLayoutBannerItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      BannerLayout banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static CsLayoutBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutBannerItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller has to add the root view itself.
   */
  @NonNull
  public static CsLayoutBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutBannerItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_banner_item, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static CsLayoutBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutBannerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutBannerItemBinding)bind(component, view, R.layout.cs_layout_banner_item);
  }
}
