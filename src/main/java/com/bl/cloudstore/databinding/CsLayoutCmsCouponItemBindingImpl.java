/*
 * Binds a coupon package to a CMS coupon item layout. setCoupon stores the value and sets a dirty
 * bit, and requestRebind schedules a pass. executeBindings later reads the template's title and
 * subtitle and pushes them into the views. The dirty bits in mDirtyFlags are the only state shared
 * between the setter and the pass, and they are read and written under the instance monitor.
 * invalidateAll runs at the end of construction, so the first pass binds even when no coupon was
 * ever set.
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

public class CsLayoutCmsCouponItemBindingImpl extends CsLayoutCmsCouponItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the tag image and the click button are found by id, into slots 3 and 4. Slots 0 to
        // 2 are the tagged views held in this class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coupon_tag, 3);
        sViewsWithIds.put(R.id.coupon_click_btn, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutCmsCouponItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the three tagged views at 0 to 2 plus the two id-mapped views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsLayoutCmsCouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 4 before slot 3, so the argument order does not follow the
        // slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the tags mapBindings used to locate these views, so no binding marker stays on
        // them.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x2, the rebind-everything bit. A
                // pending coupon bit needs no keeping, because executeBindings treats both bits
                // alike.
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
        // Only the coupon variable is accepted; any other id returns false. A value of the wrong
        // type throws ClassCastException in the cast.
        if (BR.coupon == variableId) {
            setCoupon((com.dorvenex.service.cloudstore.member.model.BLSCouponPackage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCoupon(@Nullable com.dorvenex.service.cloudstore.member.model.BLSCouponPackage Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            // Bit 0x1 marks the coupon as changed; ORing keeps any other pending bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.coupon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The local field count is 0 and nothing is registered, so no case exists and the result
        // is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setter called during this pass then
            // raises fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.member.model.BLSCouponPackage coupon = mCoupon;
        java.lang.String couponCouponTemplateCouponTitle = null;
        java.lang.String couponCouponTemplateCouponSubtitle = null;

        // Mask 0x3 covers both bits. After setCoupon dirty is 0x1, after invalidateAll it is 0x2,
        // and either one gives a non-zero result.
        if ((dirtyFlags & 0x3L) != 0) {
            if (coupon != null) {
                // read coupon.couponTemplate.couponTitle / couponSubtitle
                com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate couponCouponTemplate = coupon.getCouponTemplate();
                // A null coupon or a null template leaves both strings null, and the views are
                // still updated with those nulls.
                if (couponCouponTemplate != null) {
                    couponCouponTemplateCouponTitle = couponCouponTemplate.getCouponTitle();
                    couponCouponTemplateCouponSubtitle = couponCouponTemplate.getCouponSubtitle();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The title goes to the inner LinearLayout through the adapter's static helper, while
            // the subtitle becomes the text of the TextView.
            com.bl.function.trade.store.cms.cmsCoupon.CMSCouponRecyclerAdapter.initCmsCouponSubTitle(this.mboundView1, couponCouponTemplateCouponTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, couponCouponTemplateCouponSubtitle);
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
