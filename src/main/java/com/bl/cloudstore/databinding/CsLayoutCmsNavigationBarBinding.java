/*
 * Declares the binding for the CMS navigation bar layout. It exposes the bar's toolbars, buttons,
 * store name text and title container as final view fields, and holds six bindable inputs: which
 * buttons are visible, the back button state that also sets padding, the title text and the click
 * handler. Getters return the last stored input, while the abstract setters are implemented by
 * CsLayoutCmsNavigationBarBindingImpl, which stores the value, marks it dirty and schedules a
 * rebind. Instances come from the static inflate and bind factories for
 * cs_layout_cms_navigation_bar.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.bl.function.trade.store.cms.cmsNavigationBar.OnCMSNavigationBarClickListener;
import com.bl.widget.ForbidScrollFrameLayout;

public abstract class CsLayoutCmsNavigationBarBinding extends ViewDataBinding {
  /**
   * View references are fixed at construction from the slots the subclass found with mapBindings;
   * being final, they never change afterwards.
   */
  @NonNull
  public final LinearLayout appToolBar;
  @NonNull
  public final ImageButton backBtn;
  @NonNull
  public final LinearLayout headerToolBar;
  @NonNull
  public final ImageView qrcodeBtn;
  @NonNull
  public final ImageView scanBtn;
  @NonNull
  public final ImageView searchBtn;
  @NonNull
  public final LinearLayout shopFragmentToolBar;
  @NonNull
  public final FrameLayout shoppingFragmentHeader;
  @NonNull
  public final TextView storeNameTv;
  @NonNull
  public final LinearLayout storeShortNameLl;
  @NonNull
  public final ForbidScrollFrameLayout storeTitleLayout;
  /**
   * The bindable inputs below start as null. The subclass reads a null Boolean as false when it
   * computes visibility, and with a null handler clicks do nothing.
   */
  @Bindable
  protected Boolean mHasScanButton;

  @Bindable
  protected Boolean mHasMemberCode;

  @Bindable
  protected OnCMSNavigationBarClickListener mHandler;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Boolean mShowBackButton;

  @Bindable
  protected Boolean mHasSearchButton;

  /**
   * localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
   * watches. Each view argument is stored as given.
   */
  protected CsLayoutCmsNavigationBarBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout appToolBar, ImageButton backBtn, LinearLayout headerToolBar,
      ImageView qrcodeBtn, ImageView scanBtn, ImageView searchBtn, LinearLayout shopFragmentToolBar,
      FrameLayout shoppingFragmentHeader, TextView storeNameTv, LinearLayout storeShortNameLl,
      ForbidScrollFrameLayout storeTitleLayout) {
    super(bindingComponent, root, localFieldCount);
    this.appToolBar = appToolBar;
    this.backBtn = backBtn;
    this.headerToolBar = headerToolBar;
    this.qrcodeBtn = qrcodeBtn;
    this.scanBtn = scanBtn;
    this.searchBtn = searchBtn;
    this.shopFragmentToolBar = shopFragmentToolBar;
    this.shoppingFragmentHeader = shoppingFragmentHeader;
    this.storeNameTv = storeNameTv;
    this.storeShortNameLl = storeShortNameLl;
    this.storeTitleLayout = storeTitleLayout;
  }

  /**
   * Implementations mark the matching dirty bit and request a rebind. Assigning mHasScanButton
   * directly sets no bit, so executeBindings would not refresh the views for it.
   */
  public abstract void setHasScanButton(@Nullable Boolean hasScanButton);

  @Nullable
  public Boolean getHasScanButton() {
    return mHasScanButton;
  }

  public abstract void setHasMemberCode(@Nullable Boolean hasMemberCode);

  @Nullable
  public Boolean getHasMemberCode() {
    return mHasMemberCode;
  }

  public abstract void setHandler(@Nullable OnCMSNavigationBarClickListener handler);

  @Nullable
  public OnCMSNavigationBarClickListener getHandler() {
    return mHandler;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setShowBackButton(@Nullable Boolean showBackButton);

  @Nullable
  public Boolean getShowBackButton() {
    return mShowBackButton;
  }

  public abstract void setHasSearchButton(@Nullable Boolean hasSearchButton);

  @Nullable
  public Boolean getHasSearchButton() {
    return mHasSearchButton;
  }

  @NonNull
  public static CsLayoutCmsNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; see the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCmsNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates through DataBindingUtil, which builds the concrete binding for this layout; the
    // result is cast to this abstract type.
    return (CsLayoutCmsNavigationBarBinding)DataBindingUtil.<CsLayoutCmsNavigationBarBinding>inflate(inflater, R.layout.cs_layout_cms_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutCmsNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutCmsNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Parentless inflation: the root view is not attached and gets no layout parameters from a
    // parent.
    return (CsLayoutCmsNavigationBarBinding)DataBindingUtil.<CsLayoutCmsNavigationBarBinding>inflate(inflater, R.layout.cs_layout_cms_navigation_bar, null, false, component);
  }

  public static CsLayoutCmsNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutCmsNavigationBarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Returns the binding for a view already inflated from this layout, found by layout id.
    return (CsLayoutCmsNavigationBarBinding)bind(component, view, R.layout.cs_layout_cms_navigation_bar);
  }
}
