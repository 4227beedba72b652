/*
 * Declares the abstract view holder for the submit-order page layout: final references to its
 * views and to the bindings of five included sub-layouts, plus the bindable page view model. The
 * generated subclass passes everything in through the constructor and implements setVm. The static
 * inflate and bind methods create or attach an instance for the cs_activity_submit_order_page
 * layout, using the default binding component when none is given.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.bl.function.trade.order.view.vm.SubmitOrderPageVM;
import com.bl.widget.ObservableScrollView;

public abstract class CsActivitySubmitOrderPageBinding extends ViewDataBinding {
    /**
     * Read back by getVm; the subclass's setVm is what writes it.
     */
    @Bindable
    protected SubmitOrderPageVM mVm;
    @NonNull
    public final TextView addressReminderTv;
    /**
     * Binding of an included layout rather than a view; the subclass invalidates, checks and
     * executes it together with this binding.
     */
    @NonNull
    public final CsLayoutDeliveryAmountItemBinding csLayoutDeliveryAmountItem;
    @NonNull
    public final CsLayoutDeliveryHeaderBinding csLayoutDeliveryHeader;
    @NonNull
    public final CsLayoutDeliveryPayItemBinding csLayoutDeliveryPayItem;
    @NonNull
    public final CsLayoutGoodsItemBinding csLayoutGoodsItem;
    @NonNull
    public final CsLayoutSubmitOrderFooterBinding csLayoutSubmitOrderFooter;
    @NonNull
    public final RelativeLayout rlHead;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ObservableScrollView scrollView;
    @NonNull
    public final ImageButton shopSelectBackButton;
    @NonNull
    public final TextView shopSelectTitle;

    /**
     * localFieldCount is the number of observed slots the subclass watches; the shown
     * implementation passes six.
     */
    protected CsActivitySubmitOrderPageBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount
            , TextView addressReminderTv
            , CsLayoutDeliveryAmountItemBinding csLayoutDeliveryAmountItem
            , CsLayoutDeliveryHeaderBinding csLayoutDeliveryHeader
            , CsLayoutDeliveryPayItemBinding csLayoutDeliveryPayItem
            , CsLayoutGoodsItemBinding csLayoutGoodsItem
            , CsLayoutSubmitOrderFooterBinding csLayoutSubmitOrderFooter
            , RelativeLayout rlHead
            , LinearLayout rootLayout
            , RelativeLayout rootView
            , ObservableScrollView scrollView
            , ImageButton shopSelectBackButton
            , TextView shopSelectTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addressReminderTv = addressReminderTv;
        this.csLayoutDeliveryAmountItem = csLayoutDeliveryAmountItem;
        // setContainedBinding marks this binding as the parent of each included layout's binding.
        // The plain views stored below need no such step.
        setContainedBinding(this.csLayoutDeliveryAmountItem);
        this.csLayoutDeliveryHeader = csLayoutDeliveryHeader;
        setContainedBinding(this.csLayoutDeliveryHeader);
        this.csLayoutDeliveryPayItem = csLayoutDeliveryPayItem;
        setContainedBinding(this.csLayoutDeliveryPayItem);
        this.csLayoutGoodsItem = csLayoutGoodsItem;
        setContainedBinding(this.csLayoutGoodsItem);
        this.csLayoutSubmitOrderFooter = csLayoutSubmitOrderFooter;
        setContainedBinding(this.csLayoutSubmitOrderFooter);
        this.rlHead = rlHead;
        this.rootLayout = rootLayout;
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.shopSelectBackButton = shopSelectBackButton;
        this.shopSelectTitle = shopSelectTitle;
    }
    public abstract void setVm(@Nullable SubmitOrderPageVM vm);
    @Nullable
    public SubmitOrderPageVM getVm() {
        return mVm;
    }
    @NonNull
    public static CsActivitySubmitOrderPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; DataBindingUtil.inflate inflates the layout and
        // builds the matching binding for it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsActivitySubmitOrderPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Passes the caller's root and attachToRoot through unchanged, so the caller decides
        // whether the inflated view is added to the parent.
        return (CsActivitySubmitOrderPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_submit_order_page, root, attachToRoot, component);
    }
    @NonNull
    public static CsActivitySubmitOrderPageBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload and the next inflate with no parent and attachToRoot false, so the caller
        // must add the returned root view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsActivitySubmitOrderPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (CsActivitySubmitOrderPageBinding)DataBindingUtil.<CsActivitySubmitOrderPageBinding>inflate(inflater, R.layout.cs_activity_submit_order_page, null, false, component);
    }
    /**
     * Attaches to a view tree already inflated from this same layout instead of inflating a new
     * one.
     */
    public static CsActivitySubmitOrderPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CsActivitySubmitOrderPageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (CsActivitySubmitOrderPageBinding)bind(component, view, R.layout.cs_activity_submit_order_page);
    }
}
