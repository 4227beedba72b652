/*
 * Keeps the site order page's views in step with its three bound values. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and refreshes only the views whose inputs changed: the timer text, the shop name and
 * bracketed address, and the payable and discount texts, with the discount line hidden when the
 * discount is zero. A fixed header title is written whenever bit 0x10 is set, which invalidateAll
 * does. The included header binding is invalidated, checked for pending work, given the lifecycle
 * owner and executed along with this binding, and mDirtyFlags is only changed inside
 * synchronized(this).
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsActivitySiteOrderPageBindingImpl extends CsActivitySiteOrderPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sets up thirteen binding slots; the include declared at the root, index 0, puts the
        // header binding in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_common_header"},
            new int[] {6},
            new int[] {R.layout.cs_layout_common_header});
        // Views with ids take slots 7 to 12, and slots 1 to 5 hold the views without ids that this
        // class keeps privately.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.goods_recycler, 7);
        sViewsWithIds.put(R.id.coupon_layout, 8);
        sViewsWithIds.put(R.id.points_layout, 9);
        sViewsWithIds.put(R.id.invoice_layout, 10);
        sViewsWithIds.put(R.id.amount_layout, 11);
        sViewsWithIds.put(R.id.pay_button, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These TextViews have no id, so they are reached only through these fields and filled only by
     * executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public CsActivitySiteOrderPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 13-entry array indexed as set up in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CsActivitySiteOrderPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is declared, and the header binding is local field 0 as dispatched
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (com.bl.widget.order.OrderAmountLayout) bindings[11]
            , (com.bl.widget.order.OrderCouponLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) bindings[6]
            , (com.bl.widget.order.OrderInvoiceLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (com.bl.widget.order.OrderPointsLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to find this view during mapping, so the tag no longer holds a
        // mapping value.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Marks the root with this binding, so a later bind on the same root returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x10 and schedules the first pass, so every
        // view is filled once before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x10 is enough, because every mask tested in executeBindings
                // (0x10, 0x12, 0x14, 0x18) includes it, so every block runs.
                mDirtyFlags = 0x10L;
        }
        // The header is invalidated as well, so it redraws fully when executeBindingsOn runs it at
        // the end of the next pass.
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here even when this binding's own flags are
        // 0.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves everything unchanged and returns false. A value of the wrong type
        // for a known id fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.timerText == variableId) {
            setTimerText((String) variable);
        }
        else if (BR.onSiteOrder == variableId) {
            setOnSiteOrder((com.dorvenex.service.cloudstore.siteOrder.model.BLSOnSiteOrder) variable);
        }
        else if (BR.payAmount == variableId) {
            setPayAmount((com.dorvenex.service.cloudstore.order.model.BLSCloudPayAmount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimerText(@Nullable String TimerText) {
        this.mTimerText = TimerText;
        synchronized(this) {
            // Bit 0x2 matches only the 0x12 mask. After setTimerText("05:00") the next pass sets
            // mboundView1 to 05:00, because 0x2 & 0x14, 0x2 & 0x18 and 0x2 & 0x10 are all 0, so
            // the shop and amount texts are left alone.
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding hear of the change first, and requestRebind then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(BR.timerText);
        super.requestRebind();
    }
    @Override
    public void setOnSiteOrder(@Nullable com.dorvenex.service.cloudstore.siteOrder.model.BLSOnSiteOrder OnSiteOrder) {
        this.mOnSiteOrder = OnSiteOrder;
        synchronized(this) {
            // Bit 0x4 selects the shop name and address block, tested with mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onSiteOrder);
        super.requestRebind();
    }
    @Override
    public void setPayAmount(@Nullable com.dorvenex.service.cloudstore.order.model.BLSCloudPayAmount PayAmount) {
        this.mPayAmount = PayAmount;
        synchronized(this) {
            // Bit 0x8 selects the payable and discount block, tested with mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.payAmount);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included header uses the same lifecycle owner as this binding.
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding HeaderLayout, int fieldId) {
        // Only a change to the whole header object (BR._all) sets bit 0x1 and returns true; any
        // other field id returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a setter that runs during this pass
            // sets its bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String onSiteOrderShopName = null;
        com.dorvenex.service.cloudstore.order.model.BLSCloudPayAmount payAmount = mPayAmount;
        java.lang.String onSiteOrderShopAddress = null;
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop onSiteOrderShop = null;
        java.lang.String onSiteOrderShopAddressText = null;
        com.dorvenex.service.cloudstore.siteOrder.model.BLSOnSiteOrder onSiteOrder = mOnSiteOrder;
        String timerText = mTimerText;
        double payAmountDiscountAmount = 0.0;
        boolean payAmountDiscountAmountEq0 = false;
        java.lang.String javaLangStringPayAmountDiscountAmount = null;
        double payAmountPayAmount = 0.0;
        java.lang.String javaLangStringPayAmountPayAmount = null;
        int payAmountDiscountAmountEq0ViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x14L) != 0) {
                // If the order is null its shop stays null, and the shop's name and address stay
                // null too.
                if (onSiteOrder != null) {
                    // read onSiteOrder.shop
                    onSiteOrderShop = onSiteOrder.getShop();
                }


                // When the shop is null the address stays null, and Java string concatenation then
                // turns the bracketed text into （null）.
                if (onSiteOrderShop != null) {
                    // read onSiteOrder.shop.name
                    onSiteOrderShopName = onSiteOrderShop.getName();
                    // read onSiteOrder.shop.address
                    onSiteOrderShopAddress = onSiteOrderShop.getAddress();
                }


                // read ('（' + onSiteOrder.shop.address + '）')
                onSiteOrderShopAddressText = ("（" + onSiteOrderShopAddress + "）");
        }
        // The doubles are joined with Java's default formatting. A discount of 5.5 gives 已优惠：￥5.5
        // and leaves mboundView5 VISIBLE, while a discount of 0.0 makes it GONE.
        if ((dirtyFlags & 0x18L) != 0) {



                // A null payAmount leaves both numbers at 0.0, so the payable text reads 应付：￥0.0
                // and the discount line is hidden.
                if(payAmount != null) {
                        // read payAmount.payAmount
                        payAmountPayAmount = payAmount.getPayAmount();
                }
                if(payAmount != null) {
                        // read payAmount.discountAmount
                        payAmountDiscountAmount = payAmount.getDiscountAmount();
                }


                // read ('应付：￥' + payAmount.payAmount)
                javaLangStringPayAmountPayAmount = ("应付：￥" + payAmountPayAmount);
                // read payAmount.discountAmount == 0
                payAmountDiscountAmountEq0 = (payAmountDiscountAmount == 0);
                // read ('已优惠：￥' + payAmount.discountAmount)
                javaLangStringPayAmountDiscountAmount = ("已优惠：￥" + payAmountDiscountAmount);
                if((dirtyFlags & 0x18L) != 0) {
                    if(payAmountDiscountAmountEq0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // read payAmount.discountAmount == 0 ? View.GONE : View.VISIBLE
                payAmountDiscountAmountEq0ViewGONEViewVISIBLE = ((payAmountDiscountAmountEq0) ? (View.GONE) : (View.VISIBLE));
        }
        // Only invalidateAll sets 0x10, so the title is written on the first pass and after each
        // full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.headerLayout.setTitle("付款确认");
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, timerText);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, onSiteOrderShopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, onSiteOrderShopAddressText);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringPayAmountPayAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, javaLangStringPayAmountDiscountAmount);
            // Visibility is set on every pass through this block, so a discount that later drops
            // to zero hides the line again.
            this.mboundView5.setVisibility(payAmountDiscountAmountEq0ViewGONEViewVISIBLE);
        }
        // Runs the header's pending bindings after this binding's views are set, including the
        // title assigned above.
        executeBindingsOn(headerLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): timerText
        flag 2 (0x4L): onSiteOrder
        flag 3 (0x8L): payAmount
        flag 4 (0x10L): null
        flag 5 (0x20L): view5.VISIBLE
        flag 6 (0x40L): view5.GONE
    flag mapping end*/
}
