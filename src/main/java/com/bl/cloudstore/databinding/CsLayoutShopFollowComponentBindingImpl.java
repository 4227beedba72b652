/*
 * Binds a shop row. The shop's logo URL and name flow from setShop into the avatar image and a
 * text view, while the follow button at slot 3 goes to the parent untouched. setShop sets dirty
 * bit 0x1 and invalidateAll sets bit 0x2. executeBindings consumes both under the instance lock,
 * rebinding logo and name for either bit and running the logo setup only for bit 0x2.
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

public class CsLayoutShopFollowComponentBindingImpl extends CsLayoutShopFollowComponentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the follow button is found by id. Slots 0 to 2 come from binding tags.
        sViewsWithIds.put(R.id.follow_btn, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutShopFollowComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, logo, name and button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CsLayoutShopFollowComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, with the button from slot 3 as the parent's only view argument.
        super(bindingComponent, root, 0
            , (com.bl.function.user.follow.MerchantFollowBtnRefactor) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the tags that mapBindings read; setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit; the 0x3 mask still rebinds
                // the shop views.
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
        // Any other id returns false; a value that is not a shop fails at the cast.
        if (BR.shop == variableId) {
            setShop((com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShop(@Nullable com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop Shop) {
        // Stored before the bit is set, so the next pass reads the new shop.
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shop);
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
            // Copy and clear under the lock, so a concurrent setter re-marks its bit and triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop shop = mShop;
        java.lang.String shopLogoImgUrl = null;
        java.lang.String shopName = null;

        // Fires on a shop change or a refresh; with a null shop both strings stay null and are
        // still pushed to the views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (shop != null) {
                // read shop.logoImgUrl and name
                shopLogoImgUrl = shop.getLogoImgUrl();
                shopName = shop.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The logo URL is passed with 44 and 44 as its last arguments; the name goes to the
            // text view.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView1, shopLogoImgUrl, 44, 44);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, shopName);
        }
        // The constructor leaves exactly 0x2 set, and setShop only ORs in 0x1, so the first pass
        // always calls shopLogoHandle with 1; later passes from setShop alone skip it.
        if ((dirtyFlags & 0x2L) != 0) {
            com.bl.toolkit.databinding.FrescoHandler.shopLogoHandle(this.mboundView1, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
