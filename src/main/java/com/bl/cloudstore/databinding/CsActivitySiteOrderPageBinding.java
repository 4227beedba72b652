/*
 * Typed view holder for the cs_activity_site_order_page layout. It exposes seven child views with
 * ids as final fields, one of which is the binding of an included header layout. It also holds
 * three bindable values, a timer string, an on-site order and a pay amount, which a concrete
 * subclass writes into the views. Callers get an instance from a static inflate method, which
 * inflates the layout resource, or from bind, which wraps a view already inflated from that
 * layout. The subclass setters store a value and schedule a rebind, and the getters return the
 * last stored value, which may be null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.widget.order.OrderAmountLayout;
import com.bl.widget.order.OrderCouponLayout;
import com.bl.widget.order.OrderInvoiceLayout;
import com.bl.widget.order.OrderPointsLayout;
import com.dorvenex.service.cloudstore.order.model.BLSCloudPayAmount;
import com.dorvenex.service.cloudstore.siteOrder.model.BLSOnSiteOrder;

/**
 * 现场订单
 */
public abstract class CsActivitySiteOrderPageBinding extends ViewDataBinding {

    @NonNull
    public final OrderAmountLayout amountLayout;

    @NonNull
    public final OrderCouponLayout couponLayout;

    @NonNull
    public final RecyclerView goodsRecycler;

    /**
     * This is the binding of the included common header layout, not a plain view, so the header
     * can be invalidated, rebound and given a lifecycle owner together with this binding.
     */
    @NonNull
    public final CsLayoutCommonHeaderBinding headerLayout;

    @NonNull
    public final OrderInvoiceLayout invoiceLayout;

    @NonNull
    public final TextView payButton;

    @NonNull
    public final OrderPointsLayout pointsLayout;

    /**
     * Holds the last value passed to setTimerText and is null until a value is set; the subclass
     * reads it only when it refreshes the views.
     */
    @Bindable
    protected String mTimerText;

    @Bindable
    protected BLSOnSiteOrder mOnSiteOrder;

    @Bindable
    protected BLSCloudPayAmount mPayAmount;

    /**
     * localFieldCount is the number of observable slots the base class tracks for this binding.
     * The view arguments are the instances found in the inflated layout and are stored as given.
     */
    protected CsActivitySiteOrderPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , OrderAmountLayout amountLayout, OrderCouponLayout couponLayout, RecyclerView goodsRecycler
        , CsLayoutCommonHeaderBinding headerLayout, OrderInvoiceLayout invoiceLayout, TextView payButton
        , OrderPointsLayout pointsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.amountLayout = amountLayout;
        this.couponLayout = couponLayout;
        this.goodsRecycler = goodsRecycler;
        this.headerLayout = headerLayout;
        // Registers the header as a child binding, so its rebinds are handled together with this
        // binding instead of on their own.
        setContainedBinding(this.headerLayout);
        this.invoiceLayout = invoiceLayout;
        this.payButton = payButton;
        this.pointsLayout = pointsLayout;
    }

    public @Nullable String getTimerText() {
        return mTimerText;
    }

    public @Nullable BLSOnSiteOrder getOnSiteOrder() {
        return mOnSiteOrder;
    }

    public @Nullable BLSCloudPayAmount getPayAmount() {
        return mPayAmount;
    }

    /**
     * This method receives the specified {@code timerText} value.
     */
    public abstract void setTimerText(@Nullable String timerText);

    /**
     * This method receives the specified {@code onSiteOrder} value.
     */
    public abstract void setOnSiteOrder(@Nullable BLSOnSiteOrder onSiteOrder);

    /**
     * This method receives the specified {@code payAmount} value.
     */
    public abstract void setPayAmount(@Nullable BLSCloudPayAmount payAmount);

    /**
     * Uses the default DataBindingComponent set for the process. The container also gives the
     * inflated root its layout params, and attachToParent decides whether the root is added to it.
     */
    public static @NonNull CsActivitySiteOrderPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static @NonNull CsActivitySiteOrderPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The cast relies on DataBindingUtil returning the binding class it has registered for
        // this layout id.
        return (CsActivitySiteOrderPageBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_site_order_page,
            container, attachToParent, component);
    }

    public static @NonNull CsActivitySiteOrderPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and gets no layout params from
     * a container.
     */
    public static @NonNull CsActivitySiteOrderPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        DataBindingComponent component) {
        return (CsActivitySiteOrderPageBinding) DataBindingUtil.inflate(inflater, R.layout.cs_activity_site_order_page,
            null, false, component);
    }

    public static CsActivitySiteOrderPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a cs_activity_site_order_page layout; the inherited static bind
     * returns the binding for that root.
     */
    public static CsActivitySiteOrderPageBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        return (CsActivitySiteOrderPageBinding) bind(component, view, R.layout.cs_activity_site_order_page);
    }
}
