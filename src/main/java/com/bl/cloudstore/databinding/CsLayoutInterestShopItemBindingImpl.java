/*
 * Binds one shop entry row: a shop object supplies the logo image and the name, and a nullable
 * Boolean decides whether the divider view is shown. Setters store the value, raise a bit in
 * mDirtyFlags and schedule a rebind. executeBindings later takes and clears those bits under the
 * lock and writes only to the views whose inputs changed. The follow button is found by id and
 * handed to the base class, while the four other views are held here with their tags cleared. The
 * constructor ends with invalidateAll, so the first binding pass writes every view.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.databinding.FrescoHandler;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

public class CsLayoutInterestShopItemBindingImpl extends CsLayoutInterestShopItemBinding {

    /**
     * No other layouts are included in this one, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 of the bindings array is reserved for the view with this id; slots 0 to 3 are the
        // tagged views taken in the private constructor, which is why mapBindings is asked for 5
        // slots.
        sViewsWithIds.put(R.id.follow_btn, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;

    public CsLayoutInterestShopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsLayoutInterestShopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields; none are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (MerchantFollowBtnRefactor) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; bit 0x4 is part of both masks in
                // executeBindings (0x5 and 0x6), so the next pass rewrites all views.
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
        // Unknown ids fall through to false, so a caller setting variables by id can tell that
        // this layout has no such variable.
        if (BR.shop == variableId) {
            setShop((BLSCloudShop) variable);
        }
        else if (BR.hideDivider == variableId) {
            setHideDivider((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShop(@Nullable BLSCloudShop Shop) {
        this.mShop = Shop;
        synchronized(this) {
            // Bit 0x1 is tested only by mask 0x5, so a shop change refreshes the logo and name but
            // leaves the divider alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shop);
        super.requestRebind();
    }
    @Override
    public void setHideDivider(@Nullable java.lang.Boolean HideDivider) {
        this.mHideDivider = HideDivider;
        synchronized(this) {
            // Bit 0x2 is tested only by mask 0x6, so this change touches the divider alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hideDivider);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setter that runs during this
        // pass sets its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopName = null;
        java.lang.Boolean hideDivider = mHideDivider;
        java.lang.String shopLogoImgUrl = null;
        BLSCloudShop shop = mShop;
        int hideDividerViewINVISIBLEViewVISIBLE = 0;

        // Example: after setShop alone, dirtyFlags is 0x1; 0x1 & 0x5 is nonzero, so the shop is
        // read, while 0x1 & 0x6 is zero and the divider keeps its current visibility.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null shop leaves both strings null, and the image loader and text setter below
                // then receive null.
                if (shop != null) {
                    // read shop.name
                    shopName = shop.getName();
                    // read shop.logoImgUrl
                    shopLogoImgUrl = shop.getLogoImgUrl();
                }
        }
        // safeUnbox turns a null hideDivider into false, so the divider stays visible unless the
        // value is true; INVISIBLE keeps the view's space in the layout, unlike GONE.
        if ((dirtyFlags & 0x6L) != 0) {



                // read hideDivider ? View.INVISIBLE : View.VISIBLE
                hideDividerViewINVISIBLEViewVISIBLE = (androidx.databinding.ViewDataBinding.safeUnbox(hideDivider))? (View.INVISIBLE) : (View.VISIBLE);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            FrescoHandler.loadFrescoUrl(this.mboundView1, shopLogoImgUrl, 44, 44);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, shopName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView3.setVisibility(hideDividerViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): hideDivider
        flag 2 (0x4L): null
    flag mapping end*/
}
