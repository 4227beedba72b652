/*
 * Wires the order fragment layout's views into the binding and forwards rebinding to the included
 * empty page, its only observed child. The static tables tell mapBindings where each view lands in
 * a five-slot array, and the constructor pulls the views out of that array. invalidateAll then
 * marks everything dirty and schedules a rebind. Dirty state lives in mDirtyFlags under a lock on
 * this object. executeBindings clears that state and then binds the child, since the layout has no
 * expressions of its own.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsActivityOrderFragmentBindingImpl extends CsActivityOrderFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root LinearLayout, 1 the FrameLayout, 2 the included empty page, 3
        // pull and 4 order_lv. The include declared inside slot 1 is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"cs_layout_empty_page"},
            new int[] {2},
            new int[] {R.layout.cs_layout_empty_page});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pull, 3);
        sViewsWithIds.put(R.id.order_lv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public CsActivityOrderFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree using sIncludes and sViewsWithIds and returns the
        // five-element array that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsActivityOrderFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the single observed object, the empty-page binding at
        // local id 0.
        super(bindingComponent, root, 1
            , (com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding) bindings[2]
            , (com.bl.widget.MyListView) bindings[4]
            , (com.bl.listview.PullToRefreshScrollView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout flag; the child is invalidated separately because it
                // keeps its own dirty state.
                mDirtyFlags = 0x2L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included page counts as pending here too, so a caller checking this
        // binding also sees the child's state.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables; every id is reported as handled
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the empty-page binding, the one observed field counted in the
                // constructor; every other id returns false.
                return onChangeEmptyView((com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding EmptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x1 (emptyView) only when the child reports a change to all of its
                    // fields; a narrower field id marks nothing and returns false.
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
            dirtyFlags = mDirtyFlags;
            // Flags are read and reset under the same lock, so a change that arrives during this
            // pass sets fresh bits for the next one.
            mDirtyFlags = 0;
        }
        // This layout has no expressions, so the only work is to run the included page's bindings.
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyView
        flag 1 (0x2L): null
    flag mapping end*/
}
