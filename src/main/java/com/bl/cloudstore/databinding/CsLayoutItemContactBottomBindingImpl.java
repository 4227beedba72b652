/*
 * Fills the layout's single TextView with ContactEntity.getCount() placed between fixed leading
 * and trailing text. setItem sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * snapshots and clears both bits under the lock and rewrites the text when either one is set.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;

public class CsLayoutItemContactBottomBindingImpl extends CsLayoutItemContactBottomBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public CsLayoutItemContactBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CsLayoutItemContactBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes no observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only 0x2, replacing the all-ones start value, so the first pass builds the text
        // even before any setItem call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value that is not a ContactEntity throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((com.bl.function.user.contacts.model.ContactEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.bl.function.user.contacts.model.ContactEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and clear the flags, so the
            // change is seen either now or in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.user.contacts.model.ContactEntity item = mItem;
        int itemCount = 0;
        java.lang.String stringBuilderItemCount = null;
        java.lang.String mboundView0Text = null;

        // Example: an item whose count is 12 gives the leading text, then 12, then the trailing
        // text. With a null item the count stays 0, so a line showing 0 is still written rather
        // than the text being cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if(item != null) {
                    // read item.count
                    itemCount = item.getCount();
            }
            // read "— 共" + item.count, the count being 0 without an item
            stringBuilderItemCount = (("\u2014 共" + itemCount));
            // read "— 共" + item.count + "位联系人 —"
            mboundView0Text = stringBuilderItemCount + "位联系人 —";
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs whenever either bit is set, so each rebind replaces the whole text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, mboundView0Text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
