/*
 * Concrete binding that renders one BLSCloudCoupon into the voucher row. It fills four TextViews
 * with the amount, title, subtitle and validity text, and sets the checked state of
 * voucherSelector and the alpha of couponLayout. setCoupon sets dirty bit 0x1 and invalidateAll
 * sets bit 0x2. executeBindings runs on either bit, computes every value from the coupon in one
 * pass and then writes all six view properties together.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutVoucherItemBindingImpl extends CsLayoutVoucherItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills all seven slots from view tags; slot 1 is couponLayout
        // and slot 6 is voucherSelector.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutVoucherItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CsLayoutVoucherItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.CheckBox) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView0.setTag(null);
        this.couponLayout.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        this.voucherSelector.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, one of the two bits in mask 0x3, so the next pass reapplies every
                // value even when mCoupon is unchanged.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.coupon == variableId) {
            setCoupon((com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCoupon(@Nullable com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            // ORs in bit 0x1 so that a pending full invalidation (0x2) is kept; either bit makes
            // executeBindings recompute everything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.coupon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setCoupon racing with this pass sets
            // its bit for the next pass instead.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon coupon = mCoupon;
        java.lang.String couponAmountText = null;
        java.lang.String couponCouponTemplateCouponTitle = null;
        java.lang.String couponCouponTemplateCouponSubtitle = null;
        java.lang.String couponTimeText = null;
        boolean couponStatusInt2 = false;
        // These defaults stand when coupon is null: all texts null, the box unchecked and the
        // layout fully opaque.
        float couponStatusInt0Float05Float1 = 1f;

        if ((dirtyFlags & 0x3L) != 0) {
            if (coupon != null) {
                com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate couponCouponTemplate = coupon.getCouponTemplate();
                // read "¥" + parserPrice(coupon.couponDiscountAmount)
                couponAmountText = "\u00a5" + com.bl.toolkit.CartGoodsUtils.parserPrice(coupon.getCouponDiscountAmount());
                // Without a template, the amount, check state and alpha are still set, but title,
                // subtitle and validity stay null.
                if (couponCouponTemplate != null) {
                    couponCouponTemplateCouponTitle = couponCouponTemplate.getCouponTitle();
                    couponCouponTemplateCouponSubtitle = couponCouponTemplate.getCouponSubtitle();
                    // Joins the start and end values with a spaced hyphen; for example, a start of
                    // A and an end of B gives "A - B".
                    couponTimeText = couponCouponTemplate.getEnableTimeStartDate() + " - " + couponCouponTemplate.getEnableTimeEndDate();
                }
                // read coupon.status == 2 (selected); status 0 (not available) is shown faded
                couponStatusInt2 = coupon.getStatus() == 2;
                // Example: status 0 gives alpha 0.5 and an unchecked box, status 2 gives alpha 1
                // and a checked box, and any other status, such as 1, gives alpha 1 and an
                // unchecked box.
                couponStatusInt0Float05Float1 = coupon.getStatus() == 0 ? 0.5f : 1f;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, couponAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, couponCouponTemplateCouponTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, couponCouponTemplateCouponSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, couponTimeText);
            // The checked state comes from the coupon, so a pass in which it differs overwrites
            // any change the user made by tapping the box.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.voucherSelector, couponStatusInt2);
            this.couponLayout.setAlpha(couponStatusInt0Float05Float1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
