/*
 * Concrete binding that copies a BLSStoreCartBriefInfo into three text views. setStoreInfo sets
 * bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears the mask under the
 * lock, and when either bit is present it writes the store name, the store address and a count
 * label built from getAvailableSkuCount. The current-store view is only located, by id, and no
 * pass touches it.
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

public class CsLayoutShoppingCartChangeStoreItemBindingImpl extends CsLayoutShoppingCartChangeStoreItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // current_store_tv fills slot 4 and slots 0 to 3 come from the layout's bound views, so
        // mapBindings is given five slots.
        sViewsWithIds.put(R.id.current_store_tv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutShoppingCartChangeStoreItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsLayoutShoppingCartChangeStoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes currentStoreTv and slot 3 becomes shoppingCartCountTv. Swapping these
        // casts would send the count text to the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the tags used to locate the bound views during mapping. currentStoreTv is not
        // among them.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.shoppingCartCountTv.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone refreshes every view, because the single 0x3 test includes that bit.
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
        // Other ids return false, so the caller can tell that this layout lacks them.
        if (BR.storeInfo == variableId) {
            setStoreInfo((com.dorvenex.service.cloudstore.shoppingCart.model.BLSStoreCartBriefInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStoreInfo(@Nullable com.dorvenex.service.cloudstore.shoppingCart.model.BLSStoreCartBriefInfo StoreInfo) {
        this.mStoreInfo = StoreInfo;
        synchronized(this) {
            // The lock guards this OR against the read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.storeInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the mask, so a later setStoreInfo sets a fresh bit and schedules a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.shoppingCart.model.BLSStoreCartBriefInfo storeInfo = mStoreInfo;
        java.lang.String storeInfoStoreName = null;
        java.lang.String storeInfoStoreAddress = null;
        java.lang.String storeInfoAvailableSkuCountText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With null info, all three strings stay null and the views receive null text.
            if (storeInfo != null) {
                // read storeInfo.storeName, storeAddress and availableSkuCount
                storeInfoStoreName = storeInfo.getStoreName();
                storeInfoStoreAddress = storeInfo.getStoreAddress();
                // The count is concatenated between the fixed prefix and suffix: 3 gives "购物袋3件"
                // and 0 gives "购物袋0件".
                storeInfoAvailableSkuCountText = "购物袋" + storeInfo.getAvailableSkuCount() + "件";
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views are written together whenever either bit is set, even if only one
            // value changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, storeInfoStoreName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, storeInfoStoreAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shoppingCartCountTv, storeInfoAvailableSkuCountText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storeInfo
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
