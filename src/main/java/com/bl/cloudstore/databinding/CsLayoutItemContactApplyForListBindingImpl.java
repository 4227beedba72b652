/*
 * Binds the apply-for-list row, whose root LinearLayout contains an included contact layout and
 * the status text. It computes no values of its own: setItem and setItemClick mark dirty bits, and
 * executeBindings forwards each changed variable into the included binding and then runs that
 * binding's pass. Invalidation, pending checks and the lifecycle owner are forwarded to the
 * included binding as well, so the child never lags behind the parent.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;

public class CsLayoutItemContactApplyForListBindingImpl extends CsLayoutItemContactApplyForListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root LinearLayout, 1 holds the included contact binding, and 2 is
        // tvStatus found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_item_contact"},
            new int[] {1},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_item_contact});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bl.cloudstore.R.id.tvStatus, 2);
    }
    // views
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutItemContactBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public CsLayoutItemContactApplyForListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CsLayoutItemContactApplyForListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        // mboundView0 holds the included binding from slot 1, while mboundView01 is the root view
        // from slot 0.
        this.mboundView0 = (com.bl.cloudstore.databinding.CsLayoutItemContactBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks 0x5 and 0x6, so the next pass forwards both variables to
                // the child.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its own views are rewritten on the same pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs that binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bl.function.user.contacts.model.ContactEntity) variable);
        }
        else if (BR.itemClick == variableId) {
            setItemClick((com.bl.function.user.contacts.binding.CommonClickBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.bl.function.user.contacts.model.ContactEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable com.bl.function.user.contacts.binding.CommonClickBinding ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to the base is 0), so
        // there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.user.contacts.model.ContactEntity item = mItem;
        com.bl.function.user.contacts.binding.CommonClickBinding itemClick = mItemClick;

        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setItem(item);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setItemClick(itemClick);
        }
        // Runs the child's pass after the forwarded setters, so the new values reach its views in
        // this same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): itemClick
        flag 2 (0x4L): null
    flag mapping end*/
}
