/*
 * Binds the letter header row of the brand list by copying the brand bean's letter into the single
 * text view on rebind. setBrand and invalidateAll set dirty bits and request a rebind;
 * executeBindings then reads and clears the bits under the object lock. The text is set only when
 * the brand bit or the all bit is set.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bl.cloudstore.BR;
import com.bl.function.brand.view.BrandListAdapter;

public class CsListItemBrandLetterBindingImpl extends CsListItemBrandLetterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public CsListItemBrandLetterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: index 0 is the root TextView cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CsListItemBrandLetterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.tvLetter.setTag(null);
        setRootTag(root);
        // Forces the first bind, so the letter view is written even if no brand is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything and replaces any earlier bits.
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
        // Only the brand id is accepted. Other ids return false and leave the binding unchanged.
        if (BR.brand == variableId) {
            setBrand((BrandListAdapter.BrandBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrand(@Nullable BrandListAdapter.BrandBean Brand) {
        this.mBrand = Brand;
        synchronized(this) {
            // Bit 0x1 marks the brand as changed, and the OR keeps an already pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.brand);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen together under the lock, so a change made while binding is
            // picked up by the next pass.
            mDirtyFlags = 0;
        }
        BrandListAdapter.BrandBean brand = mBrand;
        String brandLetter = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null brand leaves brandLetter null, so tvLetter is cleared. Example: dirty 0x2
                // after construction gives 0x2 & 0x3 nonzero, and the view gets null.
                if (brand != null) {
                    // read brand.letter
                    brandLetter = brand.getLetter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvLetter, brandLetter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so this never asks for a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): brand
        flag 1 (0x2L): null
    flag mapping end*/
}
