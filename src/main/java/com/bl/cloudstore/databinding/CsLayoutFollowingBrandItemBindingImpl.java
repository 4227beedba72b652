/*
 * Shows a BLSCloudBrand's name in the followed-brand item's text view. setFollowBrand stores the
 * brand, raises flag 0x1 and requests a rebind. executeBindings then takes the flags and, when a
 * brand change or a full refresh is pending, reads the name and pushes it to the text view. The
 * follow button is only located and never receives a bound value.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutFollowingBrandItemBindingImpl extends CsLayoutFollowingBrandItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // follow_btn is found by its id and put in slot 2. The root (slot 0) and the name text
        // (slot 1) are located by mapBindings from their binding tags.
        sViewsWithIds.put(R.id.follow_btn, 2);
    }

    public CsLayoutFollowingBrandItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, brand name and follow button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CsLayoutFollowingBrandItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field mapping: 1 is brandNameTv, 2 is followBtn, and 0 is the root
        // followGoodsItemLl.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.bl.function.user.follow.MerchantFollowBtnRefactor) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find the two bound views.
        this.brandNameTv.setTag(null);
        this.followGoodsItemLl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh flag. It falls inside the 0x3 mask in executeBindings,
                // so the first pass writes the name.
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
        // Any id other than BR.followBrand returns false, which tells the caller the variable does
        // not belong to this layout.
        if (BR.followBrand == variableId) {
            setFollowBrand((com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setFollowBrand(@Nullable com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand FollowBrand) {
        this.mFollowBrand = FollowBrand;
        synchronized(this) {
            // Flag 0 (0x1) records that the brand changed. OR-ing keeps any refresh that is
            // already pending.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified before the rebind is queued.
        notifyPropertyChanged(BR.followBrand);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String followBrandBrandName = null;
        com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand followBrand = mFollowBrand;

        // 0x3 combines flag 0 (brand changed) and flag 1 (full refresh), and either one triggers a
        // reread.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null brand the name stays null, and null is what gets passed to the text
                // view.
                if (followBrand != null) {
                    // read followBrand.brandName
                    followBrandBrandName = followBrand.getBrandName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandNameTv, followBrandBrandName);
        }
    }
    /**
     * No observable fields are registered, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): followBrand
        flag 1 (0x2L): null
    flag mapping end*/
}
