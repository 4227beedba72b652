/*
 * Keeps two TextViews in step with the member view model's point and coupon counts. Setting the
 * model, or a change notification from it, raises bit 0x1 in mDirtyFlags and asks for a rebind,
 * while invalidateAll raises bit 0x2. executeBindings later takes and clears the flags under the
 * lock and, when either bit is set, reads both counts and writes them. The flags are the only
 * state that the setters, the change callback and the binding pass share.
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

public class CsLayoutCloudMemberHeaderAfterLoginBindingImpl extends CsLayoutCloudMemberHeaderAfterLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only my_points_tips is found by its id, at index 3; the other views are found by their
        // binding tags, which is why index 3 gets no setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_points_tips, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutCloudMemberHeaderAfterLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the coupon count text, 2 myPointAccount and 3
        // myPointsTips.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CsLayoutCloudMemberHeaderAfterLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, index 0, used for the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the binding tags that mapBindings used, so the views carry no leftover tag.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.myPointAccount.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them. mDirtyFlags starts as all ones, and
                // this call from the constructor narrows it to 0x2, so the first pass still writes
                // both texts.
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
        // Any other id returns false, which tells the caller the variable was not taken.
        if (BR.cloudMemberVM == variableId) {
            setCloudMemberVM((com.bl.function.user.CloudMemberVmRefactor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCloudMemberVM(@Nullable com.bl.function.user.CloudMemberVmRefactor CloudMemberVM) {
        // Moves observation from the previous model, if there was one, to the new one before
        // storing it, so changes on the old model stop marking this binding dirty.
        updateRegistration(0, CloudMemberVM);
        this.mCloudMemberVM = CloudMemberVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cloudMemberVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id falls through and reports no change.
                return onChangeCloudMemberVM((com.bl.function.user.CloudMemberVmRefactor) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCloudMemberVM(com.bl.function.user.CloudMemberVmRefactor CloudMemberVM, int fieldId) {
        // any property of the observed variable rebinds the views that read it
        synchronized(this) {
                // Returning true tells the base class to schedule the pass that re-reads both
                // counts.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock. A change that arrives during the
            // pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.user.CloudMemberVmRefactor cloudMemberVM = mCloudMemberVM;
        java.lang.String cloudMemberVMPointCount = null;
        java.lang.String cloudMemberVMCouponsCount = null;

        // Mask 0x3 is the model bit plus the full-invalidation bit. For example, flags 0x2 after
        // invalidateAll give 0x2 & 0x3 = 2, so both counts are read.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no model, both strings stay null, so the TextViews are emptied instead of
            // keeping old counts.
            if (cloudMemberVM != null) {
                // read cloudMemberVM.pointCount / couponsCount
                cloudMemberVMPointCount = cloudMemberVM.getPointCount();
                cloudMemberVMCouponsCount = cloudMemberVM.getCouponsCount();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The points go to myPointAccount and the coupons to the TextView at index 1, in the
            // same pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myPointAccount, cloudMemberVMPointCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, cloudMemberVMCouponsCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cloudMemberVM
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
