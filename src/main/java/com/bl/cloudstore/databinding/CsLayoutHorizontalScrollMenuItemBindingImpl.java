/*
 * Concrete binding for a horizontal scroll menu item: it keeps mIsSelected and mMenuText in step
 * with the views through a three-bit dirty mask. Each setter records its value, sets its own bit,
 * notifies BR observers and requests a rebind. executeBindings then copies and clears the mask
 * under the lock and touches only the views whose bits are set. invalidateAll sets the third bit,
 * which both update tests include, so a full pass rewrites the text and the underline visibility.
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

public class CsLayoutHorizontalScrollMenuItemBindingImpl extends CsLayoutHorizontalScrollMenuItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; the three views reach slots 0 to 2 through the layout's own
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutHorizontalScrollMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 sizes the bindings array for the root, the text and the underline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CsLayoutHorizontalScrollMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags on all three views are cleared once mapped, and setRootTag then records this
        // binding on the root.
        this.itemView.setTag(null);
        this.menuText.setTag(null);
        this.menuSelectView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4L means rebind everything: 0x4 & 0x5 and 0x4 & 0x6 are both nonzero, so
                // both updates run; it also replaces the all-ones start value.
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
        // Matches the BR ids of the two bindables; a value of the wrong type throws
        // ClassCastException at the cast, and any other id returns false.
        if (BR.isSelected == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (BR.menuText == variableId) {
            setMenuText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.isSelected hear of the change before the views are rebound.
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }

    public void setMenuText(@Nullable java.lang.String MenuText) {
        this.mMenuText = MenuText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of BR.menuText are notified first; the text view updates on the following
        // rebind.
        notifyPropertyChanged(BR.menuText);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        java.lang.String menuText = mMenuText;
        // This default is never shown on its own: the same 0x5L test that recomputes it also
        // guards the setVisibility call.
        int isSelectedViewVISIBLEViewINVISIBLE = android.view.View.INVISIBLE;

        // Example: setIsSelected(null) sets 0x1. Since 0x1 & 0x5 is nonzero, safeUnbox(null) gives
        // false and the underline turns INVISIBLE, while 0x1 & 0x6 is zero and the text is left
        // alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // read safeUnbox(isSelected) ? View.VISIBLE : View.INVISIBLE
            isSelectedViewVISIBLEViewINVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(isSelected) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for bit 0x2L or 0x4L, that is, after setMenuText or a full invalidate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuText, menuText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.menuSelectView.setVisibility(isSelectedViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): menuText
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
