/*
 * Abstract binding for the letter heading row of cs_layout_shop_list_letter_item. It holds two
 * bindable variables: the heading text and a nullable Boolean that chooses a margin value. Each
 * has a getter here and an abstract setter, which the subclass implements to store the value, mark
 * its own dirty bit and request a rebind. The static inflate and bind overloads resolve the layout
 * id through DataBindingUtil and cast the result to this type.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;

/**
 * Index letter heading of the shop list; the first one has no top margin.
 */
public abstract class CsLayoutShopListLetterItemBinding extends ViewDataBinding {
  /**
   * The heading text. In the subclass shown, null reaches the text view as null text.
   */
  @Bindable
  protected String mLetter;

  /**
   * Boxed so it can be unset. The subclass unboxes it with safeUnbox, so null counts as false and
   * selects the dimension value rather than 0.
   */
  @Bindable
  protected Boolean mHideTopMargin;

  protected CsLayoutShopListLetterItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count is 0 from the subclass shown.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass marks bit 0x1, so only the text is rebound.
   */
  public abstract void setLetter(@Nullable String letter);

  @Nullable
  public String getLetter() {
    return mLetter;
  }

  /**
   * The subclass marks bit 0x2, so only the margin is recomputed.
   */
  public abstract void setHideTopMargin(@Nullable Boolean hideTopMargin);

  @Nullable
  public Boolean getHideTopMargin() {
    return mHideTopMargin;
  }

  @NonNull
  public static CsLayoutShopListLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutShopListLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast fails if the layout id maps to a binding of another type.
    return (CsLayoutShopListLetterItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shop_list_letter_item, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutShopListLetterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutShopListLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and not attached; the caller adds the root view itself.
    return (CsLayoutShopListLetterItemBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_shop_list_letter_item, null, false, component);
  }

  public static CsLayoutShopListLetterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutShopListLetterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Builds or reuses the binding for an existing view.
    return (CsLayoutShopListLetterItemBinding)bind(component, view, R.layout.cs_layout_shop_list_letter_item);
  }
}
