/*
 * Binds an order-details screen to two variables: a page object that handles clicks, and an order
 * view model whose observable fields drive text and visibility. Setters and change callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later copies and clears those
 * bits under the lock, recomputes only the values whose bits are set, and pushes them into the
 * views. Clicks arrive through numbered OnClickListener wrappers at _internalCallbackOnClick,
 * which reads mPage and mOrderVm at click time and forwards to page methods. The included header
 * binding is invalidated, given the lifecycle owner and executed along with this one.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;

/**
 * Implements the callback Listener so that each numbered click wrapper built in the constructor
 * calls back into _internalCallbackOnClick with its own source id. Mutable state is limited to
 * mDirtyFlags plus the two variables held by the superclass, and every read or write of the flags
 * happens inside synchronized(this).
 */
public class CsActivityOrderDetailsPageBindingImpl extends CsActivityOrderDetailsPageBinding implements com.bl.cloudstore.generated.callback.OnClickListener.Listener {

    /**
     * Layout slot 0 (the root) includes the header layout, and mapBindings stores that included
     * binding at index 45. The size of 53 must match the count passed to mapBindings in the public
     * constructor; otherwise the indexes 0 to 52 used below would not line up with the bindings
     * array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(53);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_common_header"},
            new int[] {45},
            new int[] { com.bl.cloudstore.R.layout.cs_layout_common_header});
        // Views that have an id but no binding expression get indexes 46 to 52 here. mapBindings
        // fills those slots, and the private constructor passes them to the superclass as plain
        // fields such as the scroll view and the foot layout.
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes need not follow declaration order; each put pairs one layout id with the array
        // slot the superclass constructor later casts from, so slot 51 here must be the TextView
        // read as bindings[51].
        sViewsWithIds.put(com.bl.cloudstore.R.id.receiver_address_hint_tv, 51);
        sViewsWithIds.put(com.bl.cloudstore.R.id.self_receive_address_hint_tv, 52);
        sViewsWithIds.put(com.bl.cloudstore.R.id.order_status_ll, 49);
        sViewsWithIds.put(com.bl.cloudstore.R.id.order_real_price_hint_tv, 50);
        sViewsWithIds.put(com.bl.cloudstore.R.id.scroll_view, 48);
        sViewsWithIds.put(com.bl.cloudstore.R.id.foot_layout, 47);
        sViewsWithIds.put(com.bl.cloudstore.R.id.divider_line_1, 46);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bound views without an id are reached only through these fields. The number in each name is
     * the slot in the bindings array, so mboundView1 is bindings[1].
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.TextView mboundView35;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.widget.TextView mboundView37;
    @NonNull
    private final android.widget.TextView mboundView38;
    @NonNull
    private final android.widget.TextView mboundView39;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView40;
    @NonNull
    private final android.widget.TextView mboundView41;
    @NonNull
    private final android.widget.LinearLayout mboundView42;
    @NonNull
    private final android.widget.TextView mboundView43;
    @NonNull
    private final android.widget.LinearLayout mboundView44;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Each callback field is built with a source id equal to its field number minus 47, for
     * example mCallback49 with id 2 and mCallback59 with id 12. The id, not the field name,
     * selects the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 53-slot array using the
     * include and id tables above, then hands the array to the private constructor.
     */
    public CsActivityOrderDetailsPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 53 must equal the IncludedLayouts size; both cover indexes 0 through 52.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * Casts every slot to its view type. The order of the casts in the super call must match the
     * superclass constructor parameters, since a mismatch would fail with a ClassCastException at
     * inflation.
     */
    private CsActivityOrderDetailsPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 is the order view model
        // registered in setOrderVm, and slot 1 is the included header, which onFieldChange routes
        // to onChangeNavigationBar.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[46]
            , (android.widget.LinearLayout) bindings[47]
            , (com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) bindings[45]
            , (android.widget.TextView) bindings[19]
            , (com.bl.widget.OrderDetailGoodsView) bindings[15]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.bl.widget.MyListView) bindings[18]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ScrollView) bindings[48]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it, so a
        // later lookup by tag does not mistake the view for an unbound placeholder.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.facebook.drawee.view.SimpleDraweeView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.LinearLayout) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.LinearLayout) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.LinearLayout) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // These views are stored as fields by the superclass; their tags are cleared here for the
        // same reason as the local ones.
        this.orderGoodsCountTv.setTag(null);
        this.orderGoodsView.setTag(null);
        this.orderRealPriceTv.setTag(null);
        this.orderStatusLayout.setTag(null);
        this.orderStatusTv.setTag(null);
        this.payBtn.setTag(null);
        this.paymentList.setTag(null);
        this.receiverAddressTv.setTag(null);
        this.selfReceiveShopAddressTv.setTag(null);
        this.selfReceiveShopNameTv.setTag(null);
        this.statusDesc.setTag(null);
        // Stores this binding on the root view so that it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback49 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 2);
        // Each wrapper captures this binding and a source id. It is created once and attached in
        // executeBindings only on a full refresh, because the handler reads mPage and mOrderVm
        // afresh on every click.
        mCallback59 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 12);
        mCallback48 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 1);
        mCallback57 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 10);
        mCallback58 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 11);
        mCallback55 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 8);
        mCallback56 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 9);
        mCallback52 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 5);
        mCallback54 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 7);
        mCallback53 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 6);
        mCallback50 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 3);
        mCallback51 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-refresh bit, so
        // the first executeBindings computes every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2000 appears in every recompute mask and is the only bit the listener
                // block tests, so this one bit is enough to redraw everything.
                mDirtyFlags = 0x2000L;
        }
        // The header keeps its own dirty state, so a full refresh of this screen must also
        // invalidate it; otherwise it would keep stale values.
        navigationBar.invalidateAll();
        // Only schedules executeBindings; nothing is drawn synchronously here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending, including bits 0x2 and 0x4, which executeBindings
            // reads but binds nothing for.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked separately because its pending work is not reflected in this
        // binding's flags.
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the two ids this layout declares. A wrong object type for a known
        // id fails at the cast with a ClassCastException rather than returning false.
        boolean variableSet = true;
        if (BR.page == variableId) {
            setPage((com.bl.function.trade.order.view.activity.OrderDetailsPage) variable);
        }
        else if (BR.orderVm == variableId) {
            setOrderVm((com.bl.function.trade.order.vm.OrderDetailsVMRefactor) variable);
        }
        else {
            // Unknown ids are reported as not set, so the caller can try other bindings.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.bl.function.trade.order.view.activity.OrderDetailsPage Page) {
        // Bit 0x4 is excluded from the 0x3ff9 gate and tested by no other block, so changing the
        // page redraws nothing. The click handlers read mPage at click time, so a new page takes
        // effect from the next click on.
        this.mPage = Page;
        synchronized(this) {
            // Setting this bit still makes hasPendingBindings report true until the next
            // executeBindings clears it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }
    @Override
    public void setOrderVm(@Nullable com.bl.function.trade.order.vm.OrderDetailsVMRefactor OrderVm) {
        // Moves observation in local slot 0 from the old view model to the new one, so that field
        // changes on the new object reach onFieldChange case 0. Passing null leaves nothing
        // observed.
        updateRegistration(0, OrderVm);
        this.mOrderVm = OrderVm;
        synchronized(this) {
            // Bit 0x1 is part of every view-model mask (0x2021, 0x3001, 0x2401 and the rest), so
            // swapping the view model recomputes every derived value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderVm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner must also reach the included header, or its own observers would not
        // follow the screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; returning true tells the
        // framework to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the order view model; fieldId then names which of its properties
                // changed.
                return onChangeOrderVm((com.bl.function.trade.order.vm.OrderDetailsVMRefactor) object, fieldId);
            case 1 :
                // Slot 1 is the included header binding.
                return onChangeNavigationBar((com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observable property of the view model to its own dirty bit, so that for example a
     * goodsCount change recomputes only the goods-count text and not the whole order block.
     */
    private boolean onChangeOrderVm(com.bl.function.trade.order.vm.OrderDetailsVMRefactor OrderVm, int fieldId) {
        // A change reported for all properties sets 0x1, the same bit as a new view model, which
        // forces every view-model block to recompute.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each listed property owns one bit: cancel 0x8, delete 0x10, im 0x20, shipping 0x40,
        // confirm 0x80, pick 0x100, pay 0x200, order 0x400, goodsCount 0x800, paymentTip 0x1000.
        if (fieldId == BR.cancelButtonFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.deleteButtonFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.imButtonFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.shippingButtonFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.confirmButtonFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.pickButtonFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.payButtonFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.order) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.goodsCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.paymentTip) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Properties this layout does not use return false, so no rebind is scheduled for them.
        return false;
    }
    private boolean onChangeNavigationBar(com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding NavigationBar, int fieldId) {
        // Only a whole-object change is tracked for the header; it marks 0x2, which this method's
        // blocks do not test, while the header's own contents are refreshed through
        // executeBindingsOn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Low bits come from inputs: 0x1 view model, 0x2 header, 0x4 page, 0x8 to 0x1000 single
     * view-model properties, and 0x2000 full refresh. Higher bits are set inside this method to
     * record which side of a condition was taken, and three of them (0x40000, 0x20000000,
     * 0x40000000) gate the lazy reads further down.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change arriving during the
        // bind sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals so that the whole pass uses one consistent
        // pair, even if a setter runs on another thread meanwhile.
        com.bl.function.trade.order.view.activity.OrderDetailsPage Page = mPage;
        com.bl.function.trade.order.vm.OrderDetailsVMRefactor OrderVm = mOrderVm;
        // These defaults are what the views receive when the view model or the order is null:
        // false flags turn every button GONE, ints are 0 and strings are null.
        boolean orderVmIsImButtonFlag = false;
        int orderVmIsImButtonFlagVisibleGone = 0;
        com.dorvenex.service.cloudstore.other.model.BLSPaymentTip orderVmPaymentTip = null;
        java.lang.String orderVmPaymentTipPaymentTipTitle = null;
        java.lang.String orderVmPaymentTipPaymentTipContent = null;
        java.lang.String orderVmPaymentTipText = null;
        boolean orderVmIsPayButtonFlag = false;
        int orderVmIsPayButtonFlagVisibleGone = 0;
        boolean orderVmIsPickButtonFlag = false;
        int orderVmIsPickButtonFlagVisibleGone = 0;
        boolean orderVmIsDeleteButtonFlag = false;
        int orderVmIsDeleteButtonFlagVisibleGone = 0;
        int orderVmGoodsCount = 0;
        java.lang.String orderVmGoodsCountText = null;
        com.dorvenex.service.cloudstore.order.model.BLSCloudOrder orderVmOrder = null;
        java.lang.String orderVmOrderPayTime = null;
        double orderVmOrderPayAmount = 0.0;
        java.lang.String orderVmOrderOrderId = null;
        java.lang.String orderVmOrderSubmitOrderDate = null;
        int orderVmOrderCanAddInvoiceFlag = 0;
        java.lang.String orderVmOrderReceiverName = null;
        java.lang.String orderVmOrderInvoiceTaxId = null;
        java.lang.String orderVmOrderPolicyDesc = null;
        java.lang.String orderVmOrderStatusDesc = null;
        int orderVmOrderInvoiceType = 0;
        java.lang.String orderVmOrderReceiverAddress = null;
        int orderVmOrderInvoiceTitleType = 0;
        java.util.List<com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods> orderVmOrderGoodsList = null;
        int orderVmOrderSendType = 0;
        java.lang.String orderVmOrderSaleNo = null;
        java.lang.String orderVmOrderOrderStatus = null;
        java.lang.String orderVmOrderOrderRemark = null;
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop orderVmOrderShop = null;
        com.google.gson.JsonArray orderVmOrderPayDetailsList = null;
        java.lang.String orderVmOrderStatusAdditionalDesc = null;
        java.lang.String orderVmOrderReceiverPhone = null;
        java.lang.String orderVmOrderShopName = null;
        java.lang.String orderVmOrderShopLogoImgUrl = null;
        java.lang.String orderVmOrderShopStoreName = null;
        java.lang.String orderVmOrderShopPhone = null;
        boolean orderVmOrderPayTimeNull = false;
        boolean orderVmOrderSubmitOrderDateNull = false;
        boolean orderVmOrderCanAddInvoiceFlagOne = false;
        boolean orderVmOrderPolicyDescEmpty = false;
        boolean orderVmOrderInvoiceTypeOne = false;
        boolean orderVmOrderInvoiceTypeZero = false;
        boolean orderVmOrderInvoiceTitleTypeZero = false;
        boolean orderVmOrderSendTypeOne = false;
        boolean orderVmOrderSendTypeZero = false;
        boolean orderVmOrderSaleNoEmpty = false;
        boolean orderVmOrderOrderRemarkEmpty = false;
        boolean orderVmOrderStatusAdditionalDescEmpty = false;
        boolean orderVmOrderShopPhoneEmpty = false;
        java.lang.String orderVmOrderPayTimeText = null;
        java.lang.String orderVmOrderPayAmountText = null;
        java.lang.String orderVmOrderOrderIdText = null;
        java.lang.String orderVmOrderSubmitOrderDateText = null;
        java.lang.String orderVmOrderReceiverText = null;
        java.lang.String orderVmOrderSaleNoText = null;
        java.lang.String orderVmOrderOrderRemarkText = null;
        java.lang.String orderVmOrderShopNameText = null;
        java.lang.String orderVmOrderShopStoreNameName = null;
        int orderVmOrderPayTimeNullGoneVisible = 0;
        int orderVmOrderSubmitOrderDateNullGoneVisible = 0;
        int orderVmOrderCanAddInvoiceFlagOneVisibleGone = 0;
        int orderVmOrderPolicyDescEmptyGoneVisible = 0;
        int orderVmOrderSendTypeOneGoneVisible = 0;
        int orderVmOrderSendTypeZeroGoneVisible = 0;
        int orderVmOrderSaleNoEmptyGoneVisible = 0;
        int orderVmOrderOrderRemarkEmptyGoneVisible = 0;
        int orderVmOrderStatusAdditionalDescEmptyGoneVisible = 0;
        int orderVmOrderShopPhoneEmptyGoneVisible = 0;
        boolean orderVmIsShippingButtonFlag = false;
        int orderVmIsShippingButtonFlagVisibleGone = 0;
        boolean orderVmIsConfirmButtonFlag = false;
        int orderVmIsConfirmButtonFlagVisibleGone = 0;
        boolean orderVmIsCancelButtonFlag = false;
        int orderVmIsCancelButtonFlagVisibleGone = 0;
        java.lang.String orderVmOrderInvoiceTitleContent = null;
        boolean orderVmOrderInvoiceTypeTwo = false;
        boolean orderVmOrderInvoiceTitleTypeOne = false;
        boolean orderVmOrderInvoiceTypeZeroOrTwo = false;
        boolean orderVmOrderInvoiceTypeOneAndTitleTypeOne = false;
        java.lang.String orderVmOrderInvoiceTitleText = null;
        int orderVmOrderInvoiceTypeZeroOrTwoGoneVisible = 0;
        int orderVmOrderInvoiceTypeOneAndTitleTypeOneVisibleGone = 0;

        // 0x3ff9 covers every input bit except 0x2 (header) and 0x4 (page), so a change to only
        // the header or the page skips all recomputation.
        if ((dirtyFlags & 0x3ff9L) != 0) {


            // Mask 0x2021 is full refresh, whole view model, or imButtonFlag; any of them rereads
            // the flag, and a null view model leaves it false, so mboundView3 becomes GONE.
            if ((dirtyFlags & 0x2021L) != 0) {

                    if (OrderVm != null) {
                        // read OrderVm.imButtonFlag
                        orderVmIsImButtonFlag = OrderVm.isImButtonFlag();
                    }
                if((dirtyFlags & 0x2021L) != 0) {
                    if(orderVmIsImButtonFlag) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }


                    // read OrderVm.imButtonFlag ? View.VISIBLE : View.GONE
                    orderVmIsImButtonFlagVisibleGone = ((orderVmIsImButtonFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // paymentTip is loaded only for an unpaid order; without it the line stays empty.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (OrderVm != null) {
                        // read OrderVm.paymentTip
                        orderVmPaymentTip = OrderVm.getPaymentTip();
                    }


                    // With no tip object the text stays null and mboundView36 is cleared. Title
                    // "A" and content "B" give "A：B" with a full-width colon, and a null title or
                    // content is concatenated as the letters null.
                    if (orderVmPaymentTip != null) {
                        // read OrderVm.paymentTip.paymentTipTitle
                        orderVmPaymentTipPaymentTipTitle = orderVmPaymentTip.getPaymentTipTitle();
                        // read OrderVm.paymentTip.paymentTipContent
                        orderVmPaymentTipPaymentTipContent = orderVmPaymentTip.getPaymentTipContent();
                        // read OrderVm.paymentTip.paymentTipTitle + "：" + OrderVm.paymentTip.paymentTipContent
                        orderVmPaymentTipText = ((orderVmPaymentTipPaymentTipTitle) + ("：")) + (orderVmPaymentTipPaymentTipContent);
                    }
            }
            // Mask 0x2201; the flag decides payBtn visibility in the block at the end.
            if ((dirtyFlags & 0x2201L) != 0) {

                    if (OrderVm != null) {
                        // read OrderVm.payButtonFlag
                        orderVmIsPayButtonFlag = OrderVm.isPayButtonFlag();
                    }
                if((dirtyFlags & 0x2201L) != 0) {
                    if(orderVmIsPayButtonFlag) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read OrderVm.payButtonFlag ? View.VISIBLE : View.GONE
                    orderVmIsPayButtonFlagVisibleGone = ((orderVmIsPayButtonFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x2101; the result drives mboundView6, whose click shows the pick code.
            if ((dirtyFlags & 0x2101L) != 0) {

                    if (OrderVm != null) {
                        // read OrderVm.pickButtonFlag
                        orderVmIsPickButtonFlag = OrderVm.isPickButtonFlag();
                    }
                if((dirtyFlags & 0x2101L) != 0) {
                    if(orderVmIsPickButtonFlag) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }


                    // read OrderVm.pickButtonFlag ? View.VISIBLE : View.GONE
                    orderVmIsPickButtonFlagVisibleGone = ((orderVmIsPickButtonFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x2011; the result drives mboundView2, the delete-dialog click target.
            if ((dirtyFlags & 0x2011L) != 0) {

                    if (OrderVm != null) {
                        // read OrderVm.deleteButtonFlag
                        orderVmIsDeleteButtonFlag = OrderVm.isDeleteButtonFlag();
                    }
                if((dirtyFlags & 0x2011L) != 0) {
                    if(orderVmIsDeleteButtonFlag) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read OrderVm.deleteButtonFlag ? View.VISIBLE : View.GONE
                    orderVmIsDeleteButtonFlagVisibleGone = ((orderVmIsDeleteButtonFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With goodsCount 3 the text is the fixed prefix, then 3, then the fixed suffix; a
            // null view model yields 0 in the middle.
            if ((dirtyFlags & 0x2801L) != 0) {

                    if (OrderVm != null) {
                        // read OrderVm.goodsCount
                        orderVmGoodsCount = OrderVm.getGoodsCount();
                    }


                    // read "共" + OrderVm.goodsCount + "件商品"
                    orderVmGoodsCountText = (("共") + (orderVmGoodsCount)) + ("件商品");
            }
            // Runs when the order itself or the whole view model changed, and on full refresh, so
            // every field below is always reread together and cannot mix values from two orders.
            if ((dirtyFlags & 0x2401L) != 0) {

                    if (OrderVm != null) {
                        // read OrderVm.order
                        orderVmOrder = OrderVm.getOrder();
                    }


                    // If the order is null every field keeps its default: the date and remark rows
                    // hide because their values are null or empty, sendType 0 hides mboundView24,
                    // and invoiceType 0 hides the invoice-title and tax rows.
                    if (orderVmOrder != null) {
                        // read OrderVm.order.payTime
                        orderVmOrderPayTime = orderVmOrder.getPayTime();
                        // read OrderVm.order.payAmount
                        orderVmOrderPayAmount = orderVmOrder.getPayAmount();
                        // read OrderVm.order.orderId
                        orderVmOrderOrderId = orderVmOrder.getOrderId();
                        // read OrderVm.order.submitOrderDate
                        orderVmOrderSubmitOrderDate = orderVmOrder.getSubmitOrderDate();
                        // read OrderVm.order.canAddInvoiceFlag
                        orderVmOrderCanAddInvoiceFlag = orderVmOrder.getCanAddInvoiceFlag();
                        // read OrderVm.order.receiverName
                        orderVmOrderReceiverName = orderVmOrder.getReceiverName();
                        // read OrderVm.order.invoiceTaxId
                        orderVmOrderInvoiceTaxId = orderVmOrder.getInvoiceTaxId();
                        // read OrderVm.order.policyDesc
                        orderVmOrderPolicyDesc = orderVmOrder.getPolicyDesc();
                        // read OrderVm.order.statusDesc
                        orderVmOrderStatusDesc = orderVmOrder.getStatusDesc();
                        // read OrderVm.order.invoiceType
                        orderVmOrderInvoiceType = orderVmOrder.getInvoiceType();
                        // read OrderVm.order.receiverAddress
                        orderVmOrderReceiverAddress = orderVmOrder.getReceiverAddress();
                        // read OrderVm.order.invoiceTitleType
                        orderVmOrderInvoiceTitleType = orderVmOrder.getInvoiceTitleType();
                        // read OrderVm.order.goodsList
                        orderVmOrderGoodsList = orderVmOrder.getGoodsList();
                        // read OrderVm.order.sendType
                        orderVmOrderSendType = orderVmOrder.getSendType();
                        // read OrderVm.order.saleNo
                        orderVmOrderSaleNo = orderVmOrder.getSaleNo();
                        // read OrderVm.order.orderStatus
                        orderVmOrderOrderStatus = orderVmOrder.getOrderStatus();
                        // read OrderVm.order.orderRemark
                        orderVmOrderOrderRemark = orderVmOrder.getOrderRemark();
                        // read OrderVm.order.shop
                        orderVmOrderShop = orderVmOrder.getShop();
                        // read OrderVm.order.payDetailsList
                        orderVmOrderPayDetailsList = orderVmOrder.getPayDetailsList();
                        // read OrderVm.order.statusAdditionalDesc
                        orderVmOrderStatusAdditionalDesc = orderVmOrder.getStatusAdditionalDesc();
                        // read OrderVm.order.receiverPhone
                        orderVmOrderReceiverPhone = orderVmOrder.getReceiverPhone();
                    }


                    // read OrderVm.order.payTime == null
                    orderVmOrderPayTimeNull = (orderVmOrderPayTime) == (null);
                    // read "订单编号：" + OrderVm.order.orderId
                    orderVmOrderOrderIdText = ("订单编号：") + (orderVmOrderOrderId);
                    // read OrderVm.order.submitOrderDate == null
                    orderVmOrderSubmitOrderDateNull = (orderVmOrderSubmitOrderDate) == (null);
                    // read OrderVm.order.canAddInvoiceFlag == 1
                    orderVmOrderCanAddInvoiceFlagOne = (orderVmOrderCanAddInvoiceFlag) == (1);
                    // read TextUtils.isEmpty(OrderVm.order.policyDesc)
                    orderVmOrderPolicyDescEmpty = android.text.TextUtils.isEmpty(orderVmOrderPolicyDesc);
                    // read OrderVm.order.invoiceType == 1
                    orderVmOrderInvoiceTypeOne = (orderVmOrderInvoiceType) == (1);
                    // read OrderVm.order.invoiceType == 0
                    orderVmOrderInvoiceTypeZero = (orderVmOrderInvoiceType) == (0);
                    // read OrderVm.order.invoiceTitleType == 0
                    orderVmOrderInvoiceTitleTypeZero = (orderVmOrderInvoiceTitleType) == (0);
                    // read OrderVm.order.sendType == 1
                    orderVmOrderSendTypeOne = (orderVmOrderSendType) == (1);
                    // read OrderVm.order.sendType == 0
                    orderVmOrderSendTypeZero = (orderVmOrderSendType) == (0);
                    // read "销售单号：" + OrderVm.order.saleNo
                    orderVmOrderSaleNoText = ("销售单号：") + (orderVmOrderSaleNo);
                    // read TextUtils.isEmpty(OrderVm.order.saleNo)
                    orderVmOrderSaleNoEmpty = android.text.TextUtils.isEmpty(orderVmOrderSaleNo);
                    // read TextUtils.isEmpty(OrderVm.order.orderRemark)
                    orderVmOrderOrderRemarkEmpty = android.text.TextUtils.isEmpty(orderVmOrderOrderRemark);
                    // read "订单备注：" + OrderVm.order.orderRemark
                    orderVmOrderOrderRemarkText = ("订单备注：") + (orderVmOrderOrderRemark);
                    // read TextUtils.isEmpty(OrderVm.order.statusAdditionalDesc)
                    orderVmOrderStatusAdditionalDescEmpty = android.text.TextUtils.isEmpty(orderVmOrderStatusAdditionalDesc);
                if((dirtyFlags & 0x2401L) != 0) {
                    if(orderVmOrderPayTimeNull) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                if((dirtyFlags & 0x2401L) != 0) {
                    if(orderVmOrderSubmitOrderDateNull) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                if((dirtyFlags & 0x2401L) != 0) {
                    if(orderVmOrderCanAddInvoiceFlagOne) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0x2401L) != 0) {
                    if(orderVmOrderPolicyDescEmpty) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }
                // When invoiceType is 1 this sets 0x20000000, which alone allows invoiceTitleType
                // == 1 to be evaluated later; for any other type that comparison stays false.
                if((dirtyFlags & 0x2401L) != 0) {
                    if(orderVmOrderInvoiceTypeOne) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // When invoiceType is not 0 this sets 0x40000, which alone allows invoiceType == 2
                // to be tested later; for type 0 the later OR already yields true without it.
                if((dirtyFlags & 0x2401L) != 0) {
                    if(orderVmOrderInvoiceTypeZero) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // When invoiceTitleType is not 0 this sets 0x40000000, which alone triggers the
                // read of invoiceTitleContent; for title type 0 the fixed literal is shown
                // instead.
                if((dirtyFlags & 0x2401L) != 0) {
                    if(orderVmOrderInvoiceTitleTypeZero) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                // sendType 1 hides mboundView21 and mboundView36, and sendType 0 hides
                // mboundView24; any other value hides none of them.
                if((dirtyFlags & 0x2401L) != 0) {
                    if(orderVmOrderSendTypeOne) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0x2401L) != 0) {
                    if(orderVmOrderSendTypeZero) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x2401L) != 0) {
                    if(orderVmOrderSaleNoEmpty) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
                if((dirtyFlags & 0x2401L) != 0) {
                    if(orderVmOrderOrderRemarkEmpty) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
                if((dirtyFlags & 0x2401L) != 0) {
                    if(orderVmOrderStatusAdditionalDescEmpty) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }


                    // A missing shop leaves all four values null: the phone row hides, the logo
                    // loads with a null URL, and the two name texts contain the letters null.
                    if (orderVmOrderShop != null) {
                        // read OrderVm.order.shop.name
                        orderVmOrderShopName = orderVmOrderShop.getName();
                        // read OrderVm.order.shop.logoImgUrl
                        orderVmOrderShopLogoImgUrl = orderVmOrderShop.getLogoImgUrl();
                        // read OrderVm.order.shop.storeName
                        orderVmOrderShopStoreName = orderVmOrderShop.getStoreName();
                        // read OrderVm.order.shop.phone
                        orderVmOrderShopPhone = orderVmOrderShop.getPhone();
                    }


                    // read "付款时间：" + DateUtils.longToString(OrderVm.order.payTime, "yyyy-MM-dd HH:mm:ss")
                    orderVmOrderPayTimeText = ("付款时间：") + (com.bl.util.DateUtils.longToString(orderVmOrderPayTime, "yyyy-MM-dd HH:mm:ss"));
                    // read OrderVm.order.payTime == null ? View.GONE : View.VISIBLE
                    orderVmOrderPayTimeNullGoneVisible = ((orderVmOrderPayTimeNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read "￥" + CartGoodsUtils.parserPrice(OrderVm.order.payAmount)
                    orderVmOrderPayAmountText = ("￥") + (com.bl.toolkit.CartGoodsUtils.parserPrice(orderVmOrderPayAmount));
                    // read "下单时间：" + DateUtils.longToString(OrderVm.order.submitOrderDate, "yyyy-MM-dd HH:mm:ss")
                    orderVmOrderSubmitOrderDateText = ("下单时间：") + (com.bl.util.DateUtils.longToString(orderVmOrderSubmitOrderDate, "yyyy-MM-dd HH:mm:ss"));
                    // read OrderVm.order.submitOrderDate == null ? View.GONE : View.VISIBLE
                    orderVmOrderSubmitOrderDateNullGoneVisible = ((orderVmOrderSubmitOrderDateNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read (OrderVm.order.canAddInvoiceFlag == 1) ? View.VISIBLE : View.GONE
                    orderVmOrderCanAddInvoiceFlagOneVisibleGone = ((orderVmOrderCanAddInvoiceFlagOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read OrderVm.order.receiverName + " " + OrderVm.order.receiverPhone
                    orderVmOrderReceiverText = ((orderVmOrderReceiverName) + (" ")) + (orderVmOrderReceiverPhone);
                    // read TextUtils.isEmpty(OrderVm.order.policyDesc) ? View.GONE : View.VISIBLE
                    orderVmOrderPolicyDescEmptyGoneVisible = ((orderVmOrderPolicyDescEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read (OrderVm.order.sendType == 1) ? View.GONE : View.VISIBLE
                    orderVmOrderSendTypeOneGoneVisible = ((orderVmOrderSendTypeOne) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read (OrderVm.order.sendType == 0) ? View.GONE : View.VISIBLE
                    orderVmOrderSendTypeZeroGoneVisible = ((orderVmOrderSendTypeZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read TextUtils.isEmpty(OrderVm.order.saleNo) ? View.GONE : View.VISIBLE
                    orderVmOrderSaleNoEmptyGoneVisible = ((orderVmOrderSaleNoEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read TextUtils.isEmpty(OrderVm.order.orderRemark) ? View.GONE : View.VISIBLE
                    orderVmOrderOrderRemarkEmptyGoneVisible = ((orderVmOrderOrderRemarkEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read TextUtils.isEmpty(OrderVm.order.statusAdditionalDesc) ? View.GONE : View.VISIBLE
                    orderVmOrderStatusAdditionalDescEmptyGoneVisible = ((orderVmOrderStatusAdditionalDescEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read OrderVm.order.shop.storeName + OrderVm.order.shop.name
                    orderVmOrderShopStoreNameName = (orderVmOrderShopStoreName) + (orderVmOrderShopName);
                    // read TextUtils.isEmpty(OrderVm.order.shop.phone)
                    orderVmOrderShopPhoneEmpty = android.text.TextUtils.isEmpty(orderVmOrderShopPhone);
                // An empty or null phone hides mboundView27, so mboundView28 only shows a
                // non-empty number.
                if((dirtyFlags & 0x2401L) != 0) {
                    if(orderVmOrderShopPhoneEmpty) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // read TextUtils.isEmpty(OrderVm.order.shop.phone) ? View.GONE : View.VISIBLE
                    orderVmOrderShopPhoneEmptyGoneVisible = ((orderVmOrderShopPhoneEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read OrderVm.order.shop.name + "（" + OrderVm.order.shop.storeName + "）"
                    orderVmOrderShopNameText = (((orderVmOrderShopName) + ("（")) + (orderVmOrderShopStoreName)) + ("）");
            }
            // Mask 0x2041; the result drives mboundView4, whose click opens order tracking.
            if ((dirtyFlags & 0x2041L) != 0) {

                    if (OrderVm != null) {
                        // read OrderVm.shippingButtonFlag
                        orderVmIsShippingButtonFlag = OrderVm.isShippingButtonFlag();
                    }
                if((dirtyFlags & 0x2041L) != 0) {
                    if(orderVmIsShippingButtonFlag) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }


                    // read OrderVm.shippingButtonFlag ? View.VISIBLE : View.GONE
                    orderVmIsShippingButtonFlagVisibleGone = ((orderVmIsShippingButtonFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x2081; the result drives mboundView5, whose click passes the order to
            // showConfirmGetGoodsDialog.
            if ((dirtyFlags & 0x2081L) != 0) {

                    if (OrderVm != null) {
                        // read OrderVm.confirmButtonFlag
                        orderVmIsConfirmButtonFlag = OrderVm.isConfirmButtonFlag();
                    }
                if((dirtyFlags & 0x2081L) != 0) {
                    if(orderVmIsConfirmButtonFlag) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read OrderVm.confirmButtonFlag ? View.VISIBLE : View.GONE
                    orderVmIsConfirmButtonFlagVisibleGone = ((orderVmIsConfirmButtonFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x2009; the result drives mboundView1, whose click passes orderStatus to
            // showCancelDialog.
            if ((dirtyFlags & 0x2009L) != 0) {

                    if (OrderVm != null) {
                        // read OrderVm.cancelButtonFlag
                        orderVmIsCancelButtonFlag = OrderVm.isCancelButtonFlag();
                    }
                if((dirtyFlags & 0x2009L) != 0) {
                    if(orderVmIsCancelButtonFlag) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read OrderVm.cancelButtonFlag ? View.VISIBLE : View.GONE
                    orderVmIsCancelButtonFlagVisibleGone = ((orderVmIsCancelButtonFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x40000000L) != 0) {
                // Reached only when invoiceTitleType is not 0, which is when the title text needs
                // this content; orderVmOrder was set in the order block, since 0x40000000 can only
                // be set there.
                if (orderVmOrder != null) {
                    // read OrderVm.order.invoiceTitleContent
                    orderVmOrderInvoiceTitleContent = orderVmOrder.getInvoiceTitleContent();
                }
        }
        // invoiceType is 0 when this is skipped, and in that case the earlier true branch makes
        // the result independent of this comparison.
        if ((dirtyFlags & 0x40000L) != 0) {

                // read OrderVm.order.invoiceType == 2
                orderVmOrderInvoiceTypeTwo = (orderVmOrderInvoiceType) == (2);
        }
        // Evaluated only when invoiceType is 1, because only then is the title-type comparison
        // used by the combined flag below.
        if ((dirtyFlags & 0x20000000L) != 0) {

                // read OrderVm.order.invoiceTitleType == 1
                orderVmOrderInvoiceTitleTypeOne = (orderVmOrderInvoiceTitleType) == (1);
        }
        // batch finished

        if ((dirtyFlags & 0x2401L) != 0) {

                // read (OrderVm.order.invoiceType == 0) ? true : (OrderVm.order.invoiceType == 2)
                orderVmOrderInvoiceTypeZeroOrTwo = ((orderVmOrderInvoiceTypeZero) ? (true) : (orderVmOrderInvoiceTypeTwo));
                // read (OrderVm.order.invoiceType == 1) ? (OrderVm.order.invoiceTitleType == 1) : false
                orderVmOrderInvoiceTypeOneAndTitleTypeOne = ((orderVmOrderInvoiceTypeOne) ? (orderVmOrderInvoiceTitleTypeOne) : (false));
                // read (OrderVm.order.invoiceTitleType == 0) ? "个人" : OrderVm.order.invoiceTitleContent
                orderVmOrderInvoiceTitleText = ((orderVmOrderInvoiceTitleTypeZero) ? ("个人") : (orderVmOrderInvoiceTitleContent));
            // invoiceType 2 with title type 1 makes ZeroOrTwo true and the combined flag false, so
            // mboundView40, 42 and 44 are all GONE. invoiceType 1 with title type 1 shows all
            // three. invoiceType 1 with title type 0 hides mboundView42, and the title text
            // becomes the fixed literal.
            if((dirtyFlags & 0x2401L) != 0) {
                if(orderVmOrderInvoiceTypeZeroOrTwo) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x2401L) != 0) {
                if(orderVmOrderInvoiceTypeOneAndTitleTypeOne) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }


                // read ((OrderVm.order.invoiceType == 0) ? true : (OrderVm.order.invoiceType == 2)) ? View.GONE : View.VISIBLE
                orderVmOrderInvoiceTypeZeroOrTwoGoneVisible = ((orderVmOrderInvoiceTypeZeroOrTwo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ((OrderVm.order.invoiceType == 1) ? (OrderVm.order.invoiceTitleType == 1) : false) ? View.VISIBLE : View.GONE
                orderVmOrderInvoiceTypeOneAndTitleTypeOneVisibleGone = ((orderVmOrderInvoiceTypeOneAndTitleTypeOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback48);
            // Listeners are attached only on full refresh; because each wrapper reads the current
            // page and view model when clicked, later changes to either need no reattachment.
            this.mboundView12.setOnClickListener(mCallback56);
            this.mboundView2.setOnClickListener(mCallback49);
            this.mboundView3.setOnClickListener(mCallback50);
            this.mboundView30.setOnClickListener(mCallback57);
            this.mboundView33.setOnClickListener(mCallback58);
            this.mboundView39.setOnClickListener(mCallback59);
            this.mboundView4.setOnClickListener(mCallback51);
            this.mboundView5.setOnClickListener(mCallback52);
            this.mboundView6.setOnClickListener(mCallback53);
            this.orderStatusLayout.setOnClickListener(mCallback55);
            this.payBtn.setOnClickListener(mCallback54);
        }
        // Only cancel-related bits reach this, so other property changes do not touch
        // mboundView1's visibility.
        if ((dirtyFlags & 0x2009L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(orderVmIsCancelButtonFlagVisibleGone);
        }
        // Applies every order-derived value in one pass; the same receiverAddress string is
        // written both to receiverAddressTv and to selfReceiveShopAddressTv.
        if ((dirtyFlags & 0x2401L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, orderVmOrderStatusAdditionalDesc);
            this.mboundView11.setVisibility(orderVmOrderStatusAdditionalDescEmptyGoneVisible);
            // The logo URL comes from the order's shop and is null when the order or shop is
            // missing; the two numbers are passed through to the helper unchanged.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView13, orderVmOrderShopLogoImgUrl, 43, 43);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, orderVmOrderShopNameText);
            this.mboundView16.setVisibility(orderVmOrderPolicyDescEmptyGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, orderVmOrderPolicyDesc);
            this.mboundView21.setVisibility(orderVmOrderSendTypeOneGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, orderVmOrderReceiverText);
            this.mboundView24.setVisibility(orderVmOrderSendTypeZeroGoneVisible);
            this.mboundView27.setVisibility(orderVmOrderShopPhoneEmptyGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, orderVmOrderShopPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, orderVmOrderOrderIdText);
            this.mboundView31.setVisibility(orderVmOrderSaleNoEmptyGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, orderVmOrderSaleNoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, orderVmOrderSubmitOrderDateText);
            this.mboundView34.setVisibility(orderVmOrderSubmitOrderDateNullGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView35, orderVmOrderPayTimeText);
            this.mboundView35.setVisibility(orderVmOrderPayTimeNullGoneVisible);
            this.mboundView36.setVisibility(orderVmOrderSendTypeOneGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView37, orderVmOrderOrderRemarkText);
            this.mboundView37.setVisibility(orderVmOrderOrderRemarkEmptyGoneVisible);
            // Invoice-type display is delegated to a static helper on the page class, which
            // receives the raw int (0 when there is no order) instead of bound text.
            com.bl.function.trade.order.view.activity.OrderDetailsPage.initInvoiceType(this.mboundView38, orderVmOrderInvoiceType);
            this.mboundView39.setVisibility(orderVmOrderCanAddInvoiceFlagOneVisibleGone);
            this.mboundView40.setVisibility(orderVmOrderInvoiceTypeZeroOrTwoGoneVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView41, orderVmOrderInvoiceTitleText);
            this.mboundView42.setVisibility(orderVmOrderInvoiceTypeOneAndTitleTypeOneVisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView43, orderVmOrderInvoiceTaxId);
            this.mboundView44.setVisibility(orderVmOrderInvoiceTypeZeroOrTwoGoneVisible);
            // The goods list, order status and payment details all go to static page helpers; each
            // receives null when the order is null, and a missing order always leaves invoiceType
            // at 0.
            com.bl.function.trade.order.view.activity.OrderDetailsPage.initOrderGoodsList(this.orderGoodsView, orderVmOrderGoodsList);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderRealPriceTv, orderVmOrderPayAmountText);
            com.bl.function.trade.order.view.activity.OrderDetailsPage.initOrderStatus(this.orderStatusTv, orderVmOrderOrderStatus);
            com.bl.function.trade.order.view.activity.OrderDetailsPage.initPaymentList(this.paymentList, orderVmOrderPayDetailsList);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiverAddressTv, orderVmOrderReceiverAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selfReceiveShopAddressTv, orderVmOrderReceiverAddress);
            // Shows storeName and name joined with no separator: storeName X and name Y give XY,
            // while mboundView14 shows Y followed by X inside full-width brackets.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selfReceiveShopNameTv, orderVmOrderShopStoreNameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusDesc, orderVmOrderStatusDesc);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(orderVmIsDeleteButtonFlagVisibleGone);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(orderVmIsImButtonFlagVisibleGone);
        }
        // This is the only place mboundView36 gets text; its visibility is set in the order block,
        // so a new tip alone does not change whether the line shows.
        if ((dirtyFlags & 0x3001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, orderVmPaymentTipText);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            // api target 1

            this.mboundView4.setVisibility(orderVmIsShippingButtonFlagVisibleGone);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(orderVmIsConfirmButtonFlagVisibleGone);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            // api target 1

            this.mboundView6.setVisibility(orderVmIsPickButtonFlagVisibleGone);
        }
        // Goods count is bound separately from the order block, so a goodsCount change rewrites
        // only orderGoodsCountTv.
        if ((dirtyFlags & 0x2801L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderGoodsCountTv, orderVmGoodsCountText);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            // api target 1

            this.payBtn.setVisibility(orderVmIsPayButtonFlagVisibleGone);
        }
        // Runs the header's own pending bindings after this screen's, on the same thread and in
        // the same pass.
        executeBindingsOn(navigationBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each wrapper in the constructor. A click with a null
        // page, view model or required order does nothing, and an id with no case is ignored.
        switch(sourceId) {
            // Source id 2 belongs to mboundView2; it needs page, view model and order all
            // non-null, then passes orderId to showDeleteDialog.
            case 2: {
                // Page
                com.bl.function.trade.order.view.activity.OrderDetailsPage Page = mPage;
                // OrderVm
                com.bl.function.trade.order.vm.OrderDetailsVMRefactor OrderVm = mOrderVm;
                // Page != null && OrderVm != null
                boolean pageAndOrderVmNotNull = (Page != null) && (OrderVm != null);
                if (pageAndOrderVmNotNull) {
                    com.dorvenex.service.cloudstore.order.model.BLSCloudOrder orderVmOrder = OrderVm.getOrder();
                    if (orderVmOrder != null) {
                        // Page.showDeleteDialog(OrderVm.order.orderId)
                        Page.showDeleteDialog(orderVmOrder.getOrderId());
                    }
                }
                break;
            }
            // Source id 12 belongs to mboundView39, which is visible only when canAddInvoiceFlag
            // is 1; it passes orderId to addInvoiceInfo.
            case 12: {
                // Page
                com.bl.function.trade.order.view.activity.OrderDetailsPage Page = mPage;
                // OrderVm
                com.bl.function.trade.order.vm.OrderDetailsVMRefactor OrderVm = mOrderVm;
                // Page != null && OrderVm != null
                boolean pageAndOrderVmNotNull = (Page != null) && (OrderVm != null);
                if (pageAndOrderVmNotNull) {
                    com.dorvenex.service.cloudstore.order.model.BLSCloudOrder orderVmOrder = OrderVm.getOrder();
                    if (orderVmOrder != null) {
                        // Page.addInvoiceInfo(OrderVm.order.orderId)
                        Page.addInvoiceInfo(orderVmOrder.getOrderId());
                    }
                }
                break;
            }
            // Source id 1 belongs to mboundView1 and passes the order's status string, not its id,
            // to showCancelDialog.
            case 1: {
                // Page
                com.bl.function.trade.order.view.activity.OrderDetailsPage Page = mPage;
                // OrderVm
                com.bl.function.trade.order.vm.OrderDetailsVMRefactor OrderVm = mOrderVm;
                // Page != null && OrderVm != null
                boolean pageAndOrderVmNotNull = (Page != null) && (OrderVm != null);
                if (pageAndOrderVmNotNull) {
                    com.dorvenex.service.cloudstore.order.model.BLSCloudOrder orderVmOrder = OrderVm.getOrder();
                    if (orderVmOrder != null) {
                        // Page.showCancelDialog(OrderVm.order.orderStatus)
                        Page.showCancelDialog(orderVmOrder.getOrderStatus());
                    }
                }
                break;
            }
            // Source id 10 belongs to mboundView30; it passes orderId to copyOrderId, with the
            // same null checks as the other order-id cases.
            case 10: {
                // Page
                com.bl.function.trade.order.view.activity.OrderDetailsPage Page = mPage;
                // OrderVm
                com.bl.function.trade.order.vm.OrderDetailsVMRefactor OrderVm = mOrderVm;
                // Page != null && OrderVm != null
                boolean pageAndOrderVmNotNull = (Page != null) && (OrderVm != null);
                if (pageAndOrderVmNotNull) {
                    com.dorvenex.service.cloudstore.order.model.BLSCloudOrder orderVmOrder = OrderVm.getOrder();
                    if (orderVmOrder != null) {
                        // Page.copyOrderId(OrderVm.order.orderId)
                        Page.copyOrderId(orderVmOrder.getOrderId());
                    }
                }
                break;
            }
            // Source id 8 belongs to orderStatusLayout and calls the same navigateToOrderTrack as
            // id 4, so both views open tracking for one order id.
            case 8: {
                // Page
                com.bl.function.trade.order.view.activity.OrderDetailsPage Page = mPage;
                // OrderVm
                com.bl.function.trade.order.vm.OrderDetailsVMRefactor OrderVm = mOrderVm;
                // Page != null && OrderVm != null
                boolean pageAndOrderVmNotNull = (Page != null) && (OrderVm != null);
                if (pageAndOrderVmNotNull) {
                    com.dorvenex.service.cloudstore.order.model.BLSCloudOrder orderVmOrder = OrderVm.getOrder();
                    if (orderVmOrder != null) {
                        // Page.navigateToOrderTrack(OrderVm.order.orderId)
                        Page.navigateToOrderTrack(orderVmOrder.getOrderId());
                    }
                }
                break;
            }
            // Source id 9 belongs to mboundView12 and also requires the shop to be non-null;
            // shopCode is read only here and never shown in a view.
            case 9: {
                // Page
                com.bl.function.trade.order.view.activity.OrderDetailsPage Page = mPage;
                // OrderVm
                com.bl.function.trade.order.vm.OrderDetailsVMRefactor OrderVm = mOrderVm;
                // Page != null && OrderVm != null
                boolean pageAndOrderVmNotNull = (Page != null) && (OrderVm != null);
                if (pageAndOrderVmNotNull) {
                    com.dorvenex.service.cloudstore.order.model.BLSCloudOrder orderVmOrder = OrderVm.getOrder();
                    if (orderVmOrder != null) {
                        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop orderVmOrderShop = orderVmOrder.getShop();
                        if (orderVmOrderShop != null) {
                            // Page.navigateToShopHome(OrderVm.order.shop.shopCode)
                            Page.navigateToShopHome(orderVmOrderShop.getShopCode());
                        }
                    }
                }
                break;
            }
            // Source id 11 checks only page and view model, so showReceipt can receive a null
            // order.
            case 11: {
                // Page
                com.bl.function.trade.order.view.activity.OrderDetailsPage Page = mPage;
                // OrderVm
                com.bl.function.trade.order.vm.OrderDetailsVMRefactor OrderVm = mOrderVm;
                // Page != null && OrderVm != null
                boolean pageAndOrderVmNotNull = (Page != null) && (OrderVm != null);
                if (pageAndOrderVmNotNull) {
                    // Page.showReceipt(OrderVm.order)
                    Page.showReceipt(OrderVm.getOrder());
                }
                break;
            }
            // Source id 5 belongs to mboundView5; like id 11 it can pass a null order, here to
            // showConfirmGetGoodsDialog.
            case 5: {
                // Page
                com.bl.function.trade.order.view.activity.OrderDetailsPage Page = mPage;
                // OrderVm
                com.bl.function.trade.order.vm.OrderDetailsVMRefactor OrderVm = mOrderVm;
                // Page != null && OrderVm != null
                boolean pageAndOrderVmNotNull = (Page != null) && (OrderVm != null);
                if (pageAndOrderVmNotNull) {
                    // Page.showConfirmGetGoodsDialog(OrderVm.order)
                    Page.showConfirmGetGoodsDialog(OrderVm.getOrder());
                }
                break;
            }
            // Source id 6 needs only the page; the view model is not read, so the click works even
            // before an order is loaded.
            case 6: {
                // Page
                com.bl.function.trade.order.view.activity.OrderDetailsPage Page = mPage;
                if (Page != null) {
                    // Page.showPickCode()
                    Page.showPickCode();
                }
                break;
            }
            // Source id 7 belongs to payBtn and needs only the page; any order data it needs is
            // not passed from here.
            case 7: {
                // Page
                com.bl.function.trade.order.view.activity.OrderDetailsPage Page = mPage;
                if (Page != null) {
                    // Page.clickPayButton()
                    Page.clickPayButton();
                }
                break;
            }
            // Source id 3 belongs to mboundView3, shown by imButtonFlag; the order passed to
            // navigateToChatRoom may be null.
            case 3: {
                // Page
                com.bl.function.trade.order.view.activity.OrderDetailsPage Page = mPage;
                // OrderVm
                com.bl.function.trade.order.vm.OrderDetailsVMRefactor OrderVm = mOrderVm;
                // Page != null && OrderVm != null
                boolean pageAndOrderVmNotNull = (Page != null) && (OrderVm != null);
                if (pageAndOrderVmNotNull) {
                    // Page.navigateToChatRoom(OrderVm.order)
                    Page.navigateToChatRoom(OrderVm.getOrder());
                }
                break;
            }
            // Source id 4 belongs to mboundView4, shown by shippingButtonFlag, and requires a
            // non-null order before passing its id.
            case 4: {
                // Page
                com.bl.function.trade.order.view.activity.OrderDetailsPage Page = mPage;
                // OrderVm
                com.bl.function.trade.order.vm.OrderDetailsVMRefactor OrderVm = mOrderVm;
                // Page != null && OrderVm != null
                boolean pageAndOrderVmNotNull = (Page != null) && (OrderVm != null);
                if (pageAndOrderVmNotNull) {
                    com.dorvenex.service.cloudstore.order.model.BLSCloudOrder orderVmOrder = OrderVm.getOrder();
                    if (orderVmOrder != null) {
                        // Page.navigateToOrderTrack(OrderVm.order.orderId)
                        Page.navigateToOrderTrack(orderVmOrder.getOrderId());
                    }
                }
                break;
            }
        }
    }
}
