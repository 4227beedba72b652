/*
 * Declares the binding contract for one promotion row. It holds six non-null view references
 * captured at construction and two bindable values, a description string and a promotion model,
 * which subclasses store and render through the abstract setters. The static inflate and bind
 * methods create or attach the binding for the cs_layout_store_cart_promotion_item layout. When no
 * component is given, they use DataBindingUtil's default DataBindingComponent.
 */
package com.bl.cloudstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotion;

public abstract class CsLayoutStoreCartPromotionItemBinding extends ViewDataBinding {


    /**
     * Written by the subclass setters and returned as-is by the getters; null until set.
     */
    @Bindable
    protected String mPromotionDesc;
    @Bindable
    protected BLSCloudPromotion mPromotion;
    @NonNull
    public final ImageView promotionIconBtn;
    @NonNull
    public final ImageView promotionRightBtn;
    @NonNull
    public final TextView promotionTipsTv;
    @NonNull
    public final TextView promotionTitleTv;
    @NonNull
    public final LinearLayout shoppingCartPromotionLl;
    @NonNull
    public final RelativeLayout shoppingCartPromotionRl;
        /**
         * The subclass passes each view in this order from its bindings array. _localFieldCount
         * tells the base class how many observable slots to reserve.
         */
        protected CsLayoutStoreCartPromotionItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView promotionIconBtn
        , ImageView promotionRightBtn
        , TextView promotionTipsTv
        , TextView promotionTitleTv
        , LinearLayout shoppingCartPromotionLl
        , RelativeLayout shoppingCartPromotionRl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.promotionIconBtn = promotionIconBtn;
        this.promotionRightBtn = promotionRightBtn;
        this.promotionTipsTv = promotionTipsTv;
        this.promotionTitleTv = promotionTitleTv;
        this.shoppingCartPromotionLl = shoppingCartPromotionLl;
        this.shoppingCartPromotionRl = shoppingCartPromotionRl;
    }
    public abstract void setPromotionDesc(@Nullable String PromotionDesc);
    @Nullable
    public String getPromotionDesc() {
        return mPromotionDesc;
    }
    public abstract void setPromotion(@Nullable BLSCloudPromotion Promotion);
    @Nullable
    public BLSCloudPromotion getPromotion() {
        return mPromotion;
    }
    /**
     * Uses the default component and delegates to the overload below.
     */
    @NonNull
    public static CsLayoutStoreCartPromotionItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsLayoutStoreCartPromotionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with a null parent and attachToRoot false, so the row is not added to any view
        // group.
        return (CsLayoutStoreCartPromotionItemBinding) DataBindingUtil.inflate(inflater, R.layout.cs_layout_store_cart_promotion_item, null, false, component);
    }
    @NonNull
    public static CsLayoutStoreCartPromotionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsLayoutStoreCartPromotionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (CsLayoutStoreCartPromotionItemBinding) DataBindingUtil.inflate(inflater, R.layout.cs_layout_store_cart_promotion_item, root, attachToRoot, component);
    }

    /**
     * Wraps an already inflated view of this layout with the default component.
     */
    public static CsLayoutStoreCartPromotionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CsLayoutStoreCartPromotionItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the binding produced for this layout id is of this type.
        return (CsLayoutStoreCartPromotionItemBinding) bind(bindingComponent, view, R.layout.cs_layout_store_cart_promotion_item);
    }
}
