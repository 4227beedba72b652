/*
 * Binds the on-site order invalidate page: a root LinearLayout holding a common header and a
 * shop-follow component, each with its own binding. Setting the site order sets a dirty bit.
 * executeBindings then hands the order's shop to the follow component, shows that component only
 * when both the order and the shop are non-null, and sets the header title on a full bind.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also reach both
 * child bindings, so the children are invalidated, checked, given the lifecycle owner and executed
 * along with this binding.
 */
package com.bl.cloudstore.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.dorvenex.service.cloudstore.siteOrder.model.BLSOnSiteOrder;

public class CsActivitySiteOrderInvalidatePageBindingImpl extends CsActivitySiteOrderInvalidatePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0, the root, includes two layouts placed at slots 1 and 2 of the 3-element bindings
        // array, where mapBindings creates their bindings.
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_common_header", "cs_layout_shop_follow_component"},
            new int[] {1, 2},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_common_header, com.bl.cloudstore.R.layout.cs_layout_shop_follow_component});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CsActivitySiteOrderInvalidatePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-element array: the root LinearLayout at 0, the header binding at 1
        // and the follow binding at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CsActivitySiteOrderInvalidatePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the follow component and 1 for the header, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (CsLayoutShopFollowComponentBinding) bindings[2]
            , (CsLayoutCommonHeaderBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs a full invalidate, so the first pass sets the header title and the follow
        // component's shop and visibility even with no order set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-bind bit and is part of both the 0xc and 0x8 masks tested in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated as well, so their own views are rewritten when
        // executeBindingsOn runs them in the same pass.
        headerLayout.invalidateAll();
        followLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts as pending for this binding.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (followLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.siteOrder == variableId) {
            setSiteOrder((BLSOnSiteOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSiteOrder(@Nullable BLSOnSiteOrder SiteOrder) {
        // There is no updateRegistration call here, so only replacing the order, or a full
        // invalidate, rewrites the follow component; property changes inside an order do not.
        this.mSiteOrder = SiteOrder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.siteOrder);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same lifecycle owner as this binding.
        headerLayout.setLifecycleOwner(lifecycleOwner);
        followLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFollowLayout((CsLayoutShopFollowComponentBinding) object, fieldId);
            case 1 :
                return onChangeHeaderLayout((CsLayoutCommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a change of the whole child binding, sets the follow-component bit 0x1; any
     * other field returns false.
     */
    private boolean onChangeFollowLayout(CsLayoutShopFollowComponentBinding FollowLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the header: BR._all sets bit 0x2, anything else returns false.
     */
    private boolean onChangeHeaderLayout(CsLayoutCommonHeaderBinding HeaderLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setSiteOrder call made during this pass
        // is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BLSOnSiteOrder siteOrder = mSiteOrder;
        boolean siteOrderJavaLangObjectNull = false;
        boolean siteOrderShopJavaLangObjectNull = false;
        boolean siteOrderShopVisible = false;
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop siteOrderShop = null;
        int siteOrderShopViewVISIBLEComSiteOrderShopViewGONEViewGONE = 0;

        // 0xc is the siteOrder and full-bind bits, so the shop and its visibility are recomputed
        // on either one.
        if ((dirtyFlags & 0xcL) != 0) {


                    // read siteOrder != null ? siteOrder.shop : null
                    siteOrderShop = ((siteOrder != null) ? (siteOrder.getShop()) : (null));


                    // read siteOrder != null
                    siteOrderJavaLangObjectNull = (siteOrder) != (null);
                // 0x20 records a non-null order and gates the shop null check below, so that check
                // runs only when there is an order.
                if((dirtyFlags & 0xcL) != 0) {
                    if(siteOrderJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        if ((dirtyFlags & 0x20L) != 0) {

                // read siteOrder.shop != null
                siteOrderShopJavaLangObjectNull = (siteOrderShop) != (null);
        }
        // An order with a shop gives VISIBLE. An order with a null shop, or a null order, gives
        // GONE, and a null shop is passed to the follow component in both of those cases.
        if ((dirtyFlags & 0xcL) != 0) {

                // read siteOrder != null && siteOrder.shop != null
                siteOrderShopVisible = (siteOrderJavaLangObjectNull) && (siteOrderShopJavaLangObjectNull);
            if((dirtyFlags & 0xcL) != 0) {
                if(siteOrderShopVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (siteOrder != null && siteOrder.shop != null)? View.VISIBLE : View.GONE
                siteOrderShopViewVISIBLEComSiteOrderShopViewGONEViewGONE = ((siteOrderShopVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // The shop is passed even when it is null, and the follow component's root is hidden
            // in that case.
            this.followLayout.setShop(siteOrderShop);
            this.followLayout.getRoot().setVisibility(siteOrderShopViewVISIBLEComSiteOrderShopViewGONEViewGONE);
        }
        // The header title is written only on a full bind; setting a new order leaves the header
        // as it is.
        if ((dirtyFlags & 0x8L) != 0) {

            this.headerLayout.setTitle("");
        }
        // The children run after their inputs have been set above, so the shop passed in shows up
        // in the same pass.
        executeBindingsOn(headerLayout);
        executeBindingsOn(followLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): followLayout
        flag 1 (0x2L): headerLayout
        flag 2 (0x4L): siteOrder
        flag 3 (0x8L): null
        flag 4 (0x10L): siteOrder != null is false
        flag 5 (0x20L): siteOrder != null is true
        flag 6 (0x40L): (siteOrder != null && siteOrder.shop != null) is false
        flag 7 (0x80L): (siteOrder != null && siteOrder.shop != null) is true
    flag mapping end*/
}
