/*
 * Concrete binding for the following-store item: it finds the layout's views once, then copies a
 * BLSCloudShop into them on each rebind. setShop stores the shop and raises a dirty bit,
 * requestRebind schedules executeBindings, and executeBindings takes and clears the bits under the
 * object lock before it writes the logo, the shop name and a combined store-name-and-address line.
 * The shop is not registered for observation, so later changes inside it show up only after
 * another setShop or invalidateAll call.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutFollowingStoreItemBindingImpl extends CsLayoutFollowingStoreItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id; these two take array
        // slots 4 and 5, after the tagged bound views in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.follow_store_item_ll, 4);
        sViewsWithIds.put(R.id.follow_btn, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;

    public CsLayoutFollowingStoreItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, logo image, name text, address text, and the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CsLayoutFollowingStoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bl.function.user.follow.MerchantFollowBtnRefactor) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Bound views carry a tag used only to find them during mapping; the tag is cleared once
        // the view is held in a field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.shopAddressTv.setTag(null);
        this.shopNameTv.setTag(null);
        // setRootTag stores this binding on the root so bind() can find it later; invalidateAll
        // then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; executeBindings tests 0x3, so this bit repaints
                // every view even if no shop was ever set.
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
        // Only BR.shop is accepted; any other id returns false to tell the caller the value was
        // not applied.
        if (BR.shop == variableId) {
            setShop((com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShop(@Nullable com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop Shop) {
        // The field is written before the bit is raised, so a rebind started by that bit reads the
        // new shop.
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
            // Snapshot and clear under the lock: a setShop that arrives during binding sets its
            // bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopStoreNameShopAddress = null;
        java.lang.String shopLogoUrl = null;
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop shop = mShop;
        java.lang.String shopStoreName = null;
        java.lang.String shopName = null;
        java.lang.String shopAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null shop every read is skipped and all four strings stay null.
                if (shop != null) {
                    // read shop.storeName
                    shopStoreName = shop.getStoreName();
                    // read shop.name
                    shopName = shop.getName();
                    // read shop.address
                    shopAddress = shop.getAddress();
                    // read shop.logoImgUrl
                    shopLogoUrl = shop.getLogoImgUrl();
                }


                // read shop.storeName + " " + shop.address
                shopStoreNameShopAddress = ((shopStoreName + " ") + shopAddress);
        }
        // Example: storeName "Center" and address "5 Main St" put "Center 5 Main St" into
        // shopAddressTv; string concatenation writes any null part as the text null.
        if ((dirtyFlags & 0x3L) != 0) {

            // The logo is loaded at 43 by 43 through the project's image helper, and a null URL is
            // passed on unchanged.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView1, shopLogoUrl, 43, 43);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAddressTv, shopStoreNameShopAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameTv, shopName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): null
    flag mapping end*/
}
