/*
 * Abstract binding for the letter header row of the brand list. It exposes the letter text view
 * and a bindable brand variable, and leaves setBrand and rebinding to its subclass. Its static
 * helpers either inflate the cs_list_item_brand_letter layout or attach to a view already inflated
 * from it, both through DataBindingUtil. The overloads without a component use the default
 * DataBindingComponent.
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
import com.bl.function.brand.view.BrandListAdapter;

public abstract class CsListItemBrandLetterBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView tvLetter;
  // variables
  @Bindable
  protected BrandListAdapter.BrandBean mBrand;

  /**
   * Receives the letter view already found by the subclass from the mapped bindings, and passes
   * the local field count on to ViewDataBinding.
   */
  protected CsListItemBrandLetterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
TextView tvLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLetter = tvLetter;
  }
  /**
   * Implementations store the bean and schedule a rebind that refreshes the letter text.
   */
  public abstract void setBrand(@Nullable BrandListAdapter.BrandBean Brand);

  @Nullable
  public BrandListAdapter.BrandBean getBrand() {
    // Returns the last bean passed to setBrand, or null before any call.
    return mBrand;
  }
  @NonNull
  public static CsListItemBrandLetterBinding inflate(@NonNull LayoutInflater inflater,
   @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CsListItemBrandLetterBinding inflate(@NonNull LayoutInflater inflater,
   @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated row is added to root; otherwise root only supplies
    // layout parameters.
    return (CsListItemBrandLetterBinding)DataBindingUtil.<CsListItemBrandLetterBinding>inflate(inflater, R.layout.cs_list_item_brand_letter, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static CsListItemBrandLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CsListItemBrandLetterBinding inflate(@NonNull LayoutInflater inflater,
   @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (CsListItemBrandLetterBinding)DataBindingUtil.<CsListItemBrandLetterBinding>inflate(inflater, R.layout.cs_list_item_brand_letter, null, false, bindingComponent);
  }
  public static CsListItemBrandLetterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static CsListItemBrandLetterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view of this layout instead of inflating a new one.
    return (CsListItemBrandLetterBinding)bind(bindingComponent, view, R.layout.cs_list_item_brand_letter);
  }
}
