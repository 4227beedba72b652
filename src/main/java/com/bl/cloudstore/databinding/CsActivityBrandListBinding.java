/*
 * Holds typed references to the views of the brand list layout and creates or binds instances of
 * it. The inflate overloads and bind supply the default component when none is given, then
 * delegate to the data binding library with this layout's resource id. The constructor stores
 * views that a concrete subclass has located and links the included empty-page binding as a child.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.widget.LettersSlideView;

public abstract class CsActivityBrandListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  /**
   * This is the binding of the included empty-page layout, not a plain view; it is registered as a
   * contained binding in the constructor.
   */
  @NonNull
  public final CsLayoutEmptyPageBinding empty;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LettersSlideView slideView;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * The concrete subclass passes 1 for _localFieldCount, a single slot for the included empty
   * binding.
   */
  protected CsActivityBrandListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, CsLayoutEmptyPageBinding empty, Guideline guide, RecyclerView rv,
      LettersSlideView slideView, TextView tvLetter, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.empty = empty;
    // Links the include to this binding so rebinding and pending checks on this binding reach it.
    setContainedBinding(this.empty);
    this.guide = guide;
    this.rv = rv;
    this.slideView = slideView;
    this.tvLetter = tvLetter;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CsActivityBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated
    // layout is also added to it.
    return (CsActivityBrandListBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_brand_list, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityBrandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the layout is inflated detached.
    return (CsActivityBrandListBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_brand_list, null, false, component);
  }

  public static CsActivityBrandListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityBrandListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return (CsActivityBrandListBinding)bind(component, view, R.layout.cs_activity_brand_list);
  }
}
