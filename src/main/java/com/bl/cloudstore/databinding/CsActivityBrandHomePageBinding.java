/*
 * Holds typed references to the views of the brand home page layout and creates or attaches
 * instances of itself. Each static inflate overload either fills in the default binding component
 * or passes on the caller's. It then asks the data binding library to inflate this layout resource
 * and casts the result, and bind does the same for a view that is already inflated. The
 * constructor receives views that a concrete subclass has already located, stores them, and links
 * the two included layout bindings to this one as children.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.widget.BackTopButton;
import com.bl.widget.CenterRadioButton;
import com.bl.widget.ExpandableTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CsActivityBrandHomePageBinding extends ViewDataBinding {
  /**
   * Every field is public and final, so callers reach views directly; each is assigned exactly
   * once, in the constructor.
   */
  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final BackTopButton backTopBtn;

  @NonNull
  public final SimpleDraweeView brandBgImage;

  @NonNull
  public final ExpandableTextView brandDesc;

  @NonNull
  public final SimpleDraweeView brandLogoImage;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView brandSearch;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final View dividerLine;

  /**
   * Root view of the layout; the concrete subclass passes element 0 of its bindings array here.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * This is the binding of an included layout rather than a view; its own views are reached
   * through it, and it is linked to this binding in the constructor.
   */
  @NonNull
  public final CsLayoutEmptyPageBinding empty;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final MerchantFollowBtnRefactor followButton;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final Guideline g1;

  @NonNull
  public final Guideline g2;

  @NonNull
  public final Guideline g3;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llTabs;

  /**
   * Second included layout binding, set up the same way as empty.
   */
  @NonNull
  public final CsLayoutTitleMoreBinding more;

  @NonNull
  public final RadioButton rbDefault;

  @NonNull
  public final RadioButton rbFilter;

  @NonNull
  public final CenterRadioButton rbPrice;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup rgItems;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final View viewSpace;

  /**
   * _localFieldCount tells the base class how many observed child slots this binding tracks; the
   * concrete subclass passes 2, one for each included binding.
   */
  protected CsActivityBrandHomePageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout abl, ImageView backBtn, BackTopButton backTopBtn, SimpleDraweeView brandBgImage,
      ExpandableTextView brandDesc, SimpleDraweeView brandLogoImage, TextView brandName,
      TextView brandSearch, ConstraintLayout clHeader, View dividerLine, DrawerLayout drawerLayout,
      CsLayoutEmptyPageBinding empty, FrameLayout flFilter, MerchantFollowBtnRefactor followButton,
      TextView followTv, Guideline g1, Guideline g2, Guideline g3, ImageView imgIcon,
      LinearLayout llFilter, LinearLayout llTabs, CsLayoutTitleMoreBinding more,
      RadioButton rbDefault, RadioButton rbFilter, CenterRadioButton rbPrice,
      SmartRefreshLayout refreshLayout, RadioGroup rgItems, RecyclerView rv,
      LinearLayout titleLayout, View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abl = abl;
    this.backBtn = backBtn;
    this.backTopBtn = backTopBtn;
    this.brandBgImage = brandBgImage;
    this.brandDesc = brandDesc;
    this.brandLogoImage = brandLogoImage;
    this.brandName = brandName;
    this.brandSearch = brandSearch;
    this.clHeader = clHeader;
    this.dividerLine = dividerLine;
    this.drawerLayout = drawerLayout;
    this.empty = empty;
    // Links the included binding to this one as its container, so rebinding and pending checks on
    // this binding can reach it; the same is done for more below.
    setContainedBinding(this.empty);
    this.flFilter = flFilter;
    this.followButton = followButton;
    this.followTv = followTv;
    this.g1 = g1;
    this.g2 = g2;
    this.g3 = g3;
    this.imgIcon = imgIcon;
    this.llFilter = llFilter;
    this.llTabs = llTabs;
    this.more = more;
    setContainedBinding(this.more);
    this.rbDefault = rbDefault;
    this.rbFilter = rbFilter;
    this.rbPrice = rbPrice;
    this.refreshLayout = refreshLayout;
    this.rgItems = rgItems;
    this.rv = rv;
    this.titleLayout = titleLayout;
    this.viewSpace = viewSpace;
  }

  /**
   * All four inflate overloads end in DataBindingUtil.inflate with this layout's resource id; the
   * shorter ones fill in the default component or a null parent.
   */
  @NonNull
  public static CsActivityBrandHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if the app never set one; the library accepts a null
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityBrandHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters. The cast relies on the library returning the binding class that belongs
    // to this layout resource.
    return (CsActivityBrandHomePageBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_brand_home_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityBrandHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityBrandHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the layout is inflated detached and without layout parameters from a
    // parent.
    return (CsActivityBrandHomePageBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_brand_home_page, null, false, component);
  }

  public static CsActivityBrandHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityBrandHomePageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Attaches a binding to a view that was already inflated instead of inflating a new one; the
    // view is expected to be the root of this layout.
    return (CsActivityBrandHomePageBinding)bind(component, view, R.layout.cs_activity_brand_home_page);
  }
}
