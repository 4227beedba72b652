package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

/**
 * Concrete binding with no expressions: executeBindings only clears the dirty flags, so rebinds
 * write nothing to views.
 */
public class CsLayoutMessageEmptyPageBindingImpl extends CsLayoutMessageEmptyPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 1 and 2 here must match the casts in the private constructor; index 0 is the root
        // layout.
        sViewsWithIds.put(R.id.empty_tips_tv, 1);
        sViewsWithIds.put(R.id.shopGridView, 2);
    }

    public CsLayoutMessageEmptyPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 covers the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CsLayoutMessageEmptyPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            , (GridView) bindings[2]
            );
        // Clears the binding tag on the root so the framework does not treat it as an unbound
        // tagged view.
        this.emptyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class uses; it forces a full pass on the next rebind.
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
        if (BR.points == variableId) {
            // A value of the wrong type throws ClassCastException rather than returning false.
            setPoints((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoints(@Nullable String Points) {
        // Only stores the value; no dirty flag or requestRebind, so no view refresh follows.
        this.mPoints = Points;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock so a concurrent setter's request is not
            // lost.
            mDirtyFlags = 0;
        }
    }
    // 0x2: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
