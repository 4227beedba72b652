/*
 * Declares the abstract binding for an after-sales list item layout. It holds the bindable order,
 * exposes the layout's twelve views as final fields, and offers static inflate and bind entry
 * points that all resolve to one layout resource. The concrete subclass in this document supplies
 * setAsOrder and the logic that copies order data into the views.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudAfterSalesOrder;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CsListItemAftersalesForCommodityBinding extends ViewDataBinding {
    /**
     * The current order for this item, observable by id through BR.asOrder; it may be null.
     */
    @Bindable
    protected BLSCloudAfterSalesOrder mAsOrder;

    public final SimpleDraweeView ivGoods;
    public final SimpleDraweeView ivShop;
    public final LinearLayout ll1;
    public final TextView tvCancel;
    public final TextView tvCount;
    public final TextView tvGoodsDes;
    public final TextView tvGoodsName;
    public final TextView tvOrderId;
    public final TextView tvPrice;
    public final TextView tvShopName;
    public final TextView tvStatus;
    public final TextView tvToSeeProgress;

    /**
     * Views arrive already located by the subclass and are stored once, so callers can read them
     * as fields without looking them up.
     */
    protected CsListItemAftersalesForCommodityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView ivGoods
        , SimpleDraweeView ivShop
        , LinearLayout ll1
        , TextView tvCancel
        , TextView tvCount
        , TextView tvGoodsDes
        , TextView tvGoodsName
        , TextView tvOrderId
        , TextView tvPrice
        , TextView tvShopName
        , TextView tvStatus
        , TextView tvToSeeProgress
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGoods = ivGoods;
        this.ivShop = ivShop;
        this.ll1 = ll1;
        this.tvCancel = tvCancel;
        this.tvCount = tvCount;
        this.tvGoodsDes = tvGoodsDes;
        this.tvGoodsName = tvGoodsName;
        this.tvOrderId = tvOrderId;
        this.tvPrice = tvPrice;
        this.tvShopName = tvShopName;
        this.tvStatus = tvStatus;
        this.tvToSeeProgress = tvToSeeProgress;
    }
    /**
     * Implementations store the order and schedule a rebind; null is accepted.
     */
    public abstract void setAsOrder(@Nullable BLSCloudAfterSalesOrder AsOrder);
    @Nullable
    public BLSCloudAfterSalesOrder getAsOrder() {
        return mAsOrder;
    }
    @NonNull
    public static CsListItemAftersalesForCommodityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which may be null when none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsListItemAftersalesForCommodityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies layout parameters and, when attachToRoot is true, also becomes the parent
        // of the inflated tree.
        return (CsListItemAftersalesForCommodityBinding)DataBindingUtil.<CsListItemAftersalesForCommodityBinding>inflate(inflater, R.layout.cs_list_item_aftersales_for_commodity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CsListItemAftersalesForCommodityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsListItemAftersalesForCommodityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the tree is inflated detached and gets no parent layout parameters.
        return (CsListItemAftersalesForCommodityBinding)DataBindingUtil.<CsListItemAftersalesForCommodityBinding>inflate(inflater, R.layout.cs_list_item_aftersales_for_commodity, null, false, bindingComponent);
    }
    public static CsListItemAftersalesForCommodityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CsListItemAftersalesForCommodityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view tree whose root came from this layout, rather than
        // inflating a new one.
        return (CsListItemAftersalesForCommodityBinding)bind(bindingComponent, view, R.layout.cs_list_item_aftersales_for_commodity);
    }
}
