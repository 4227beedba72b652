/*
 * Writes the coupon count into the header's TextView and shows or hides that view. setCount marks
 * bit 0x1 and invalidateAll marks bit 0x2. executeBindings takes and clears the flags under the
 * lock and, when either bit is set, builds both the text and the visibility from the same unboxed
 * count. With no observable slots, only setCount or invalidateAll can start a pass.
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

public class CsLayoutCmsCouponHeaderBindingImpl extends CsLayoutCmsCouponHeaderBinding  {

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
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutCmsCouponHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the count TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CsLayoutCmsCouponHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: the Integer is read on each pass, not watched.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial all-ones flags to 0x2, so the first pass sets the text and
                // visibility even before setCount is called.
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
        // Any other id returns false.
        if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCount(@Nullable java.lang.Integer Count) {
        // Stored without updateRegistration, since an Integer cannot notify.
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every callback reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setCount during the pass schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = mCount;
        java.lang.String countText = null;
        int countInt0ViewVISIBLEViewGONE = 0;

        // Both values follow one unboxing rule, in which null becomes 0. For example, count 5
        // gives 共5张 and VISIBLE, null gives 共0张 and VISIBLE, and -1 gives 共-1张 but GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read "共" + safeUnbox(count) + "张"
            countText = "共" + androidx.databinding.ViewDataBinding.safeUnbox(count) + "张";
            // read safeUnbox(count) >= 0 ? View.VISIBLE : View.GONE (-1: no member, no count)
            countInt0ViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(count) >= 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The text is set even when the view is about to be hidden, so a negative count still
            // leaves its text in the hidden view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, countText);
            // Visibility is set in the same pass as the text, so the two always come from the same
            // count.
            this.mboundView1.setVisibility(countInt0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
