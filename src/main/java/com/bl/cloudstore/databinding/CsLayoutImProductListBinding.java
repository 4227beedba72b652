/*
 * Gives typed access to the views of the cs_layout_im_product_list layout and to its bindable
 * title, and offers static factories that either inflate that layout or attach to a view already
 * inflated from it. Each shorter inflate or bind overload fills in
 * DataBindingUtil.getDefaultComponent(), and the parentless inflate passes null and false, so
 * every path ends in one call keyed by the same layout id. CsLayoutImProductListBindingImpl
 * supplies setTitle and the view lookups.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;

public abstract class CsLayoutImProductListBinding extends ViewDataBinding {
  /**
   * The five view fields are set once in the constructor from arguments the subclass casts out of
   * its bindings array; changeGuideContainer and titleRl are both LinearLayouts, so swapping their
   * argument order would still compile and run with the two views crossed.
   */
  @NonNull
  public final ImageView cancelLogo;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout changeGuideContainer;

  @NonNull
  public final RecyclerView commoditiesRv;

  @NonNull
  public final LinearLayout titleRl;

  /**
   * Read directly by getTitle; writes go through the abstract setTitle so the subclass can mark
   * the title dirty and schedule a rebind.
   */
  @Bindable
  protected String mTitle;

  protected CsLayoutImProductListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView cancelLogo, TextView cancelText,
      LinearLayout changeGuideContainer, RecyclerView commoditiesRv, LinearLayout titleRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelLogo = cancelLogo;
    this.cancelText = cancelText;
    this.changeGuideContainer = changeGuideContainer;
    this.commoditiesRv = commoditiesRv;
    this.titleRl = titleRl;
  }

  /**
   * Implementations must store the value in mTitle, because getTitle returns that field and does
   * not ask the subclass.
   */
  public abstract void setTitle(@Nullable String mTitle);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static CsLayoutImProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutImProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CsLayoutImProductListBinding>inflate(inflater, R.layout.cs_layout_im_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutImProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutImProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent the inflated view is left detached, so the caller must add getRoot() to a
    // container itself.
    return DataBindingUtil.<CsLayoutImProductListBinding>inflate(inflater, R.layout.cs_layout_im_product_list, null, false, component);
  }

  public static CsLayoutImProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutImProductListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (CsLayoutImProductListBinding)bind(component, view, R.layout.cs_layout_im_product_list);
  }
}
