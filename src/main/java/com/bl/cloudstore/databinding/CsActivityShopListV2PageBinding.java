/*
 * Binds the views of the V2 shop list page layout. That layout includes a common header and an
 * empty-page layout as nested bindings, and it exposes two bindable strings, a title and a letter.
 * The view fields are fixed at construction. The static inflate and bind overloads create or
 * attach instances, and overloads without a component pass DataBindingUtil's default one. Storing
 * the title or letter is abstract, so the concrete binding decides how a new value reaches the
 * views. The getters only return the last stored value.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.widget.LettersSlideView;
import com.bl.widget.SwipeMenuRecyclerView;
import com.bl.widget.horizontalScrollMenu.HorizontalScrollMenu;

public abstract class CsActivityShopListV2PageBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included header layout, not a plain view.
   */
  @NonNull
  public final CsLayoutCommonHeaderBinding commonHeader;

  @NonNull
  public final View dividerLine;

  /**
   * Holds the binding of the included empty-page layout, with its own views and pending bindings.
   */
  @NonNull
  public final CsLayoutEmptyPageBinding emptyView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final HorizontalScrollMenu menu;

  @NonNull
  public final LettersSlideView slideView;

  @NonNull
  public final SwipeMenuRecyclerView swipeMenuRecycler;

  @NonNull
  public final TextView tvLetter;

  /**
   * The last title passed to setTitle. It stays null until one is set.
   */
  @Bindable
  protected String mTitle;

  /**
   * The last letter passed to setLetter. It stays null until one is set.
   */
  @Bindable
  protected String mLetter;

  /**
   * A subclass must pass the views in exactly this order.
   */
  protected CsActivityShopListV2PageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CsLayoutCommonHeaderBinding commonHeader, View dividerLine,
      CsLayoutEmptyPageBinding emptyView, FrameLayout flContent, HorizontalScrollMenu menu,
      LettersSlideView slideView, SwipeMenuRecyclerView swipeMenuRecycler, TextView tvLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonHeader = commonHeader;
    setContainedBinding(this.commonHeader);
    this.dividerLine = dividerLine;
    this.emptyView = emptyView;
    // Like the header, the empty-page binding is registered as a child of this binding right after
    // it is stored.
    setContainedBinding(this.emptyView);
    this.flContent = flContent;
    this.menu = menu;
    this.slideView = slideView;
    this.swipeMenuRecycler = swipeMenuRecycler;
    this.tvLetter = tvLetter;
  }

  /**
   * Abstract so the concrete binding can mark its dependent views dirty as well as store the
   * value. Null is accepted.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setLetter(@Nullable String letter);

  @Nullable
  public String getLetter() {
    return mLetter;
  }

  @NonNull
  public static CsActivityShopListV2PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityShopListV2PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CsActivityShopListV2PageBinding>inflate(inflater, R.layout.cs_activity_shop_list_v2_page, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view to a
   * hierarchy.
   */
  @NonNull
  public static CsActivityShopListV2PageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityShopListV2PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CsActivityShopListV2PageBinding>inflate(inflater, R.layout.cs_activity_shop_list_v2_page, null, false, component);
  }

  public static CsActivityShopListV2PageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout and casts the result to this type.
   */
  public static CsActivityShopListV2PageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (CsActivityShopListV2PageBinding)bind(component, view, R.layout.cs_activity_shop_list_v2_page);
  }
}
