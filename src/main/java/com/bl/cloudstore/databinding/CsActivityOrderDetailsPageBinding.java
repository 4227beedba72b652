/*
 * Exposes the order details layout as typed view fields plus two bindable variables, the page and
 * the order view model, for the layout's expressions to read. The constructor receives every view
 * already located in the inflated tree. These include the header binding of the included
 * navigation bar, which it registers so the header is bound along with this binding. A caller
 * inflates or binds through the static methods, then supplies the variables with setPage and
 * setOrderVm. Those setters are abstract, so storage and rebinding belong to the concrete
 * subclass, while the getters return the protected fields.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.bl.function.trade.order.view.activity.OrderDetailsPage;
import com.bl.function.trade.order.vm.OrderDetailsVMRefactor;
import com.bl.widget.MyListView;
import com.bl.widget.OrderDetailGoodsView;

/**
 * Order details page: status, delivery or pick-up address, goods, payments and the pay button,
 * bound to the order view model; page handlers come through the page variable.
 */
public abstract class CsActivityOrderDetailsPageBinding extends ViewDataBinding {
  @NonNull
  public final View dividerLine1;

  @NonNull
  public final LinearLayout footLayout;

  /**
   * This is the binding of the included common header layout, not a View; the header's own root is
   * reached through navigationBar.getRoot().
   */
  @NonNull
  public final CsLayoutCommonHeaderBinding navigationBar;

  @NonNull
  public final TextView orderGoodsCountTv;

  /**
   * OrderDetailGoodsView is a widget type from com.bl.widget; this class only holds the reference
   * and sets nothing on it.
   */
  @NonNull
  public final OrderDetailGoodsView orderGoodsView;

  @NonNull
  public final TextView orderRealPriceHintTv;

  @NonNull
  public final TextView orderRealPriceTv;

  @NonNull
  public final RelativeLayout orderStatusLayout;

  @NonNull
  public final LinearLayout orderStatusLl;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView payBtn;

  /**
   * MyListView comes from com.bl.widget, and this class neither sets an adapter nor fills the
   * list.
   */
  @NonNull
  public final MyListView paymentList;

  @NonNull
  public final TextView receiverAddressHintTv;

  @NonNull
  public final TextView receiverAddressTv;

  /**
   * The scrolling container of the page, kept so code outside the binding can reach it directly.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView selfReceiveAddressHintTv;

  @NonNull
  public final TextView selfReceiveShopAddressTv;

  @NonNull
  public final TextView selfReceiveShopNameTv;

  @NonNull
  public final TextView statusDesc;

  @Bindable
  protected OrderDetailsPage mPage;

  /**
   * Backing field for the order view model variable. It is null until something is stored, so
   * anything reading it has to allow for null before the first set.
   */
  @Bindable
  protected OrderDetailsVMRefactor mOrderVm;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields. The remaining arguments are
   * the views this layout exposes, one per final field.
   */
  protected CsActivityOrderDetailsPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      View dividerLine1,
      LinearLayout footLayout,
      CsLayoutCommonHeaderBinding navigationBar,
      TextView orderGoodsCountTv,
      OrderDetailGoodsView orderGoodsView,
      TextView orderRealPriceHintTv,
      TextView orderRealPriceTv,
      RelativeLayout orderStatusLayout,
      LinearLayout orderStatusLl,
      TextView orderStatusTv,
      TextView payBtn,
      MyListView paymentList,
      TextView receiverAddressHintTv,
      TextView receiverAddressTv,
      ScrollView scrollView,
      TextView selfReceiveAddressHintTv,
      TextView selfReceiveShopAddressTv,
      TextView selfReceiveShopNameTv,
      TextView statusDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLine1 = dividerLine1;
    this.footLayout = footLayout;
    this.navigationBar = navigationBar;
    // Registers the header as a contained binding, so its rebind requests go through this binding
    // instead of being scheduled on their own.
    setContainedBinding(this.navigationBar);
    this.orderGoodsCountTv = orderGoodsCountTv;
    this.orderGoodsView = orderGoodsView;
    this.orderRealPriceHintTv = orderRealPriceHintTv;
    this.orderRealPriceTv = orderRealPriceTv;
    this.orderStatusLayout = orderStatusLayout;
    this.orderStatusLl = orderStatusLl;
    this.orderStatusTv = orderStatusTv;
    this.payBtn = payBtn;
    this.paymentList = paymentList;
    this.receiverAddressHintTv = receiverAddressHintTv;
    this.receiverAddressTv = receiverAddressTv;
    this.scrollView = scrollView;
    this.selfReceiveAddressHintTv = selfReceiveAddressHintTv;
    this.selfReceiveShopAddressTv = selfReceiveShopAddressTv;
    this.selfReceiveShopNameTv = selfReceiveShopNameTv;
    this.statusDesc = statusDesc;
  }

  /**
   * Abstract and null-tolerant: how the page is kept and when the views update is left to the
   * concrete subclass.
   */
  public abstract void setPage(@Nullable OrderDetailsPage page);

  @Nullable
  public OrderDetailsPage getPage() {
    // Returns the field as it is, null until a page has been stored.
    return mPage;
  }

  /**
   * Abstract like setPage; null is accepted, and storing the value and rebinding are left to the
   * subclass.
   */
  public abstract void setOrderVm(@Nullable OrderDetailsVMRefactor orderVm);

  @Nullable
  public OrderDetailsVMRefactor getOrderVm() {
    // Returns the stored view model, or null if none has been stored yet.
    return mOrderVm;
  }

  @NonNull
  public static CsActivityOrderDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityOrderDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies LayoutParams and the inflated tree stays
    // detached.
    return (CsActivityOrderDetailsPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_order_details_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityOrderDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityOrderDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must attach binding.getRoot(), for example with
    // setContentView, before the page is shown.
    return (CsActivityOrderDetailsPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_order_details_page, null, false, component);
  }

  public static CsActivityOrderDetailsPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityOrderDetailsPageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view has to be the root of a tree inflated from this layout for the cast to hold.
    return (CsActivityOrderDetailsPageBinding)bind(component, view, R.layout.cs_activity_order_details_page);
  }
}
