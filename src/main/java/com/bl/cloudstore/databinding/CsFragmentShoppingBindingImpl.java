/*
 * Drives the shopping page layout from a ShoppingPageVM; the only bound value is the gift icon's
 * visibility. setShoppingPageVM registers the view model as observable slot 0 and sets bit 0x1. A
 * change of its newPackageFlag sets 0x4, and invalidateAll sets 0x8. executeBindings snapshots and
 * clears these bits; when any of them is set (mask 0xd), it unboxes newPackageFlag and shows
 * ivGift for true, hiding it otherwise. The handler is only stored.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.function.trade.store.view.fragment.ShoppingFragment;
import com.bl.function.trade.store.vm.ShoppingPageVM;

public class CsFragmentShoppingBindingImpl extends CsFragmentShoppingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views with an id and no expression appear here, in slots 2–8. Slot 0 is the root
        // and slot 1 the gift icon, both found by tag.
        sViewsWithIds.put(R.id.cms_navigation_bar, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.stick_nav_layout, 4);
        sViewsWithIds.put(R.id.frame_shopping_header, 5);
        sViewsWithIds.put(R.id.indicator, 6);
        sViewsWithIds.put(R.id.vp_viewpager_content, 7);
        sViewsWithIds.put(R.id.back_top_btn, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CsFragmentShoppingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: tags 0–1 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CsFragmentShoppingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model.
        super(bindingComponent, root, 1
            , (com.bl.widget.BackTopButton) bindings[8]
            , (com.bl.function.trade.store.cms.cmsNavigationBar.CMSNavigationBarComponent) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (com.bl.function.trade.store.view.component.TabComponent) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.bl.widget.refreshlayout.BGARefreshLayout) bindings[3]
            , (com.bl.widget.refreshlayout.BGAStickyNavLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // Clears the binding tags on the two tagged views. The root has no base-class field, so it
        // is kept in mboundView0.
        this.ivGift.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches the 0xd mask, so a full invalidate always recomputes the gift
                // visibility.
                mDirtyFlags = 0x8L;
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
        // Unknown variable ids leave the binding untouched and return false.
        if (BR.handler == variableId) {
            setHandler((com.bl.function.trade.store.view.fragment.ShoppingFragment) variable);
        }
        else if (BR.shoppingPageVM == variableId) {
            setShoppingPageVM((com.bl.function.trade.store.vm.ShoppingPageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ShoppingFragment Handler) {
        // Only stored: no dirty bit is set and no rebind is requested.
        this.mHandler = Handler;
    }
    @Override
    public void setShoppingPageVM(@Nullable ShoppingPageVM ShoppingPageVM) {
        // Moves the listener to the new view model, or removes it on null, before the field is
        // replaced.
        updateRegistration(0, ShoppingPageVM);
        this.mShoppingPageVM = ShoppingPageVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shoppingPageVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShoppingPageVM((com.bl.function.trade.store.vm.ShoppingPageVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShoppingPageVM(ShoppingPageVM ShoppingPageVM, int fieldId) {
        // A whole-object change is treated like setting the view model again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.newPackageFlag) {
            // Only newPackageFlag concerns this layout. Other properties return false and cause no
            // rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags in one locked step, so flags set during the bind schedule
            // a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int ivGiftAndroidViewVisibleIvGiftAndroidViewVISIBLEIvGiftAndroidViewGONE = 0;
        java.lang.Boolean shoppingPageVMNewPackageFlag = null;
        boolean shoppingPageVMNewPackageFlagBoolean = false;
        // shoppingPageVM
        com.bl.function.trade.store.vm.ShoppingPageVM shoppingPageVM = mShoppingPageVM;

        // With a null view model the flag stays null and safeUnbox turns it into false, so ivGift
        // is GONE.
        if ((dirtyFlags & 0xdL) != 0) {


            if (shoppingPageVM != null) {
                // read shoppingPageVM.newPackageFlag
                shoppingPageVMNewPackageFlag = shoppingPageVM.getNewPackageFlag();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(shoppingPageVM.newPackageFlag)
            shoppingPageVMNewPackageFlagBoolean = androidx.databinding.ViewDataBinding.safeUnbox(shoppingPageVMNewPackageFlag);
            // 0x10 and 0x20 record which branch was chosen; they exist only in the local copy.
            if((dirtyFlags & 0xdL) != 0) {
                if(shoppingPageVMNewPackageFlagBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(shoppingPageVM.newPackageFlag) ? View.VISIBLE : View.GONE
                ivGiftAndroidViewVisibleIvGiftAndroidViewVISIBLEIvGiftAndroidViewGONE = ((shoppingPageVMNewPackageFlagBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the same mask as the computation, so setVisibility is called only when the value
        // was recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            this.ivGift.setVisibility(ivGiftAndroidViewVisibleIvGiftAndroidViewVISIBLEIvGiftAndroidViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
