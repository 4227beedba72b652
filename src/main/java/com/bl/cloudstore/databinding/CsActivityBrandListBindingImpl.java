/*
 * Concrete binding for the brand list layout. mapBindings fills a 9-slot array from the view tree,
 * and the private constructor passes the typed views to the parent and clears the root's lookup
 * tag. A long of dirty bits, guarded by synchronizing on this, records whether the binding or its
 * single include needs work. The include's whole-object changes set a bit, executeBindings clears
 * the bits, and it then runs the include's pending bindings.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsActivityBrandListBindingImpl extends CsActivityBrandListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 slots: the root ConstraintLayout at 0, the empty include's binding at 1, and the views
        // found by id at 2 through 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits directly in the root (slot 0), and its binding is stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_empty_page"},
            new int[] {1},
            new int[] {R.layout.cs_layout_empty_page});
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.tvTitle maps to 4, so bindings[4] is cast to TextView and passed as
        // tvTitle.
        sViewsWithIds.put(R.id.guide, 2);
        sViewsWithIds.put(R.id.back_btn, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvRight, 5);
        sViewsWithIds.put(R.id.rv, 6);
        sViewsWithIds.put(R.id.slideView, 7);
        sViewsWithIds.put(R.id.tv_letter, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CsActivityBrandListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CsActivityBrandListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the empty include, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.bl.widget.LettersSlideView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag only served the lookup in mapBindings, so it is reset once the view is
        // found.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks this binding itself; bit 0x1 is set only when the include reports
                // a whole-object change.
                mDirtyFlags = 0x2L;
        }
        empty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked too, so pending work inside it counts as pending here.
        if (empty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        empty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered child; any other id returns false.
                return onChangeEmpty((com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmpty(com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding Empty, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; changes to single properties are not
        // tracked.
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
            // The flags are copied and reset under the lock so changes made during binding are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings regardless of which bits were set.
        executeBindingsOn(empty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): empty
        flag 1 (0x2L): null
    flag mapping end*/
}
