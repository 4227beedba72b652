/*
 * Keeps the coupon RecyclerView informed of the current view model's jump URL. Three dirty bits
 * share mDirtyFlags: 0x1 for the handler, 0x2 for the view model (set by setVm and by its change
 * callbacks) and 0x4 for invalidateAll. executeBindings takes and clears them under the lock. It
 * calls CMSCouponComponent.assembleJumpUrl only when the view model bit or the full-invalidation
 * bit is set.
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

public class CsLayoutCmsCouponComponentBindingImpl extends CsLayoutCmsCouponComponentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are found by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutCmsCouponComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is couponRecycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CsLayoutCmsCouponComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, for the view model.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.couponRecycler.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial all-ones flags to 0x4, so the first pass still makes the URL
                // call.
                mDirtyFlags = 0x4L;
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
        // Matches the handler and vm ids; any other id returns false.
        if (BR.handler == variableId) {
            setHandler((com.bl.function.trade.store.cms.cmsCoupon.CMSCouponComponent) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.bl.function.trade.store.cms.cmsCoupon.CMSCouponComponentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.bl.function.trade.store.cms.cmsCoupon.CMSCouponComponent Handler) {
        // There is no updateRegistration here, so the handler is held without being observed.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    public void setVm(@Nullable com.bl.function.trade.store.cms.cmsCoupon.CMSCouponComponentVM Vm) {
        // Moves observation from the previous model to the new one before storing it.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the view model; any other slot reports no change.
                return onChangeVm((com.bl.function.trade.store.cms.cmsCoupon.CMSCouponComponentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.bl.function.trade.store.cms.cmsCoupon.CMSCouponComponentVM Vm, int fieldId) {
        // any property of the observed variable rebinds the views that read it
        synchronized(this) {
                // Returning true schedules a pass that re-reads jumpUrl.
                mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during the pass gets a later pass of
            // its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.trade.store.cms.cmsCoupon.CMSCouponComponent handler = mHandler;
        com.bl.function.trade.store.cms.cmsCoupon.CMSCouponComponentVM vm = mVm;
        java.lang.String vmJumpUrl = null;

        // Mask 0x6 is the vm bit plus the full-invalidation bit. With only the handler bit set,
        // flags 0x1 give 0x1 & 0x6 = 0, and the pass writes nothing.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null model leaves vmJumpUrl null, and the static call below still runs with that
            // null.
            if (vm != null) {
                // read vm.jumpUrl
                vmJumpUrl = vm.getJumpUrl();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The method is static and receives the RecyclerView itself, so this call does not use
            // the handler instance.
            com.bl.function.trade.store.cms.cmsCoupon.CMSCouponComponent.assembleJumpUrl(this.couponRecycler, vmJumpUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
