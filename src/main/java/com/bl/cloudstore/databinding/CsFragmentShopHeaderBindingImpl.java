/*
 * Binds the shop header layout to a ShopHeaderVM. The constructor locates the views once; setVm
 * and the observable callbacks set bits in mDirtyFlags; executeBindings reads and clears those
 * bits, recomputes only the affected values and pushes them into the views. Three groups are
 * tracked separately: the banner list, the shop details and the coupon packages. Each group
 * refreshes when its own bit, the vm bit 0x1 or the full-invalidate bit 0x20 is set. The vm is
 * observed as local field 0 and its shopBanners list as local field 1, so changes inside either
 * schedule a rebind.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.function.trade.store.view.fragment.ShopHeaderFragment;
import com.bl.function.trade.store.vm.ShopHeaderVM;
import com.bl.toolkit.SimpleBannerModel;

public class CsFragmentShopHeaderBindingImpl extends CsFragmentShopHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 9–11, after the tagged views
        // in slots 0–8. These three are handed to the base class but are never updated in
        // executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shop_header_layout, 9);
        sViewsWithIds.put(R.id.follow_button, 10);
        sViewsWithIds.put(R.id.img_icon, 11);
    }

    public CsFragmentShopHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 12-slot array: tagged bound views by
        // their tag index, and id-only views by the slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CsFragmentShopHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 holds the vm and slot 1 its banner list, matching
        // the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.bl.widget.banners.BannersView) bindings[6]
            , (com.bl.function.user.follow.MerchantFollowBtnRefactor) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.bl.widget.ExpandableTextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags set during inflation on the views in slots 0–8. The id-only
        // views from sViewsWithIds are not touched.
        this.bannersView.setTag(null);
        this.followTv.setTag(null);
        this.rlContent.setTag(null);
        this.rootLayout.setTag(null);
        this.rvCoupons.setTag(null);
        this.shopAddress.setTag(null);
        this.shopContent.setTag(null);
        this.shopHeadView.setTag(null);
        this.shopName.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Since 0x20 alone satisfies every group mask (0x23,
                // 0x29, 0x31) in executeBindings, all views are refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a full invalidate, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bl.function.trade.store.vm.ShopHeaderVM) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.bl.function.trade.store.view.fragment.ShopHeaderFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ShopHeaderVM Vm) {
        // Moves the observer from the previous vm to the new one, or drops it on null, so later
        // property changes on the new vm reach onChangeVm.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 is in every group mask, so a new vm refreshes the banners, shop details and
            // coupons together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable ShopHeaderFragment Fragment) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is the vm and 1 the banner
        // list. A true return tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.bl.function.trade.store.vm.ShopHeaderVM) object, fieldId);
            case 1 :
                return onChangeVmShopBanners((androidx.databinding.ObservableArrayList<com.bl.toolkit.SimpleBannerModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(ShopHeaderVM Vm, int fieldId) {
        // BR._all means the whole vm changed, so it is handled like setting a new vm (0x1).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cloudShop) {
            // Property changes dirty only their own group: cloudShop (0x8) refreshes the text,
            // logo and description views, and couponPackageList (0x10) refreshes only the coupon
            // list.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.couponPackageList) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other vm properties don't affect this layout and cause no rebind.
        return false;
    }
    private boolean onChangeVmShopBanners(ObservableArrayList<SimpleBannerModel> VmShopBanners, int fieldId) {
        // Any change to the banner list marks only the banner group (0x2).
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
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so changes that arrive during the
            // bind set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.cloudShop
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop vmCloudShop = null;
        java.lang.String vmCloudShopStoreName = null;
        java.lang.String vmCloudShopName = null;
        java.lang.String vmCloudShopAddress = null;
        java.lang.String vmCloudShopShopDesc = null;
        boolean vmHasDesc = false;
        java.lang.String vmCloudShopLogoImgUrl = null;
        // vm.shopBanners
        androidx.databinding.ObservableArrayList<com.bl.toolkit.SimpleBannerModel> vmShopBanners = null;
        // vm.cloudShop.hotCount
        int vmCloudShopHotCount = 0;
        java.util.List<com.dorvenex.sdk.core.service.BLSBaseModel> vmCouponPackageList = null;
        java.lang.String vmCloudShopHotCountFollow = null;
        java.lang.String vmCloudShopStoreNameVmCloudShopAddress = null;
        int vmHasDescViewVISIBLEViewGONE = 0;
        // vm
        com.bl.function.trade.store.vm.ShopHeaderVM vm = mVm;

        // 0x3b is the union of the three group masks. Bits 0x40–0x200 are only ever set on the
        // local copy below.
        if ((dirtyFlags & 0x3bL) != 0) {


            // Banner group: runs when the vm is set (0x1), the list changed (0x2) or everything
            // was invalidated (0x20).
            if ((dirtyFlags & 0x23L) != 0) {

                    if (vm != null) {
                        // read vm.shopBanners
                        vmShopBanners = vm.shopBanners;
                    }
                    // Re-registers slot 1 each time the list is re-read, so a replaced shopBanners
                    // list is observed and a null one is unregistered.
                    updateRegistration(1, vmShopBanners);
            }

            // Shop group: runs when the vm is set, cloudShop changed (0x8) or everything was
            // invalidated. With a null vm or null cloudShop, the fields keep their defaults:
            // hotCount 0 and null strings.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (vm != null) {
                        // read vm.cloudShop
                        vmCloudShop = vm.getCloudShop();
                    }

                    // All six getters are read together. For example, hotCount 12 becomes the
                    // follow text "12被关注", and storeName and address are joined with a single
                    // space.
                    if (vmCloudShop != null) {
                        // read vm.cloudShop.hotCount
                        vmCloudShopHotCount = vmCloudShop.getHotCount();
                        // read vm.cloudShop.storeName
                        vmCloudShopStoreName = vmCloudShop.getStoreName();
                        // read vm.cloudShop.logoImgUrl
                        vmCloudShopLogoImgUrl = vmCloudShop.getLogoImgUrl();
                        // read vm.cloudShop.shopDesc
                        vmCloudShopShopDesc = vmCloudShop.getShopDesc();
                        // read vm.cloudShop.name
                        vmCloudShopName = vmCloudShop.getName();
                        // read vm.cloudShop.address
                        vmCloudShopAddress = vmCloudShop.getAddress();
                    }


                // read vm.cloudShop.hotCount + "被关注"
                vmCloudShopHotCountFollow = vmCloudShopHotCount + "被关注";
                // read vm.cloudShop.storeName + " " + vm.cloudShop.address
                vmCloudShopStoreNameVmCloudShopAddress = vmCloudShopStoreName + " " + vmCloudShopAddress;

                // read TextUtils.isEmpty(vm.cloudShop.shopDesc)
                boolean vmCloudShopShopDescEmpty = android.text.TextUtils.isEmpty(vmCloudShopShopDesc);
                // These bits record which arm of each ternary was taken. They live only in the
                // local dirtyFlags and are not tested afterwards.
                if((dirtyFlags & 0x29L) != 0) {
                    if(vmCloudShopShopDescEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // vm.hasDesc, applied to the raw description, decides whether the description
                // block is visible; this is separate from the empty check that picks the displayed
                // text. With a null vm, hasDesc stays false and rlContent is GONE.
                if (vm != null) {
                    // read vm.hasDesc(vm.cloudShop.shopDesc)
                    vmHasDesc = vm.hasDesc(vmCloudShopShopDesc);
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(vmHasDesc) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                        // read TextUtils.isEmpty(vm.cloudShop.shopDesc) ? "" : vm.cloudShop.shopDesc
                        vmCloudShopShopDesc = ((vmCloudShopShopDescEmpty) ? ("") : (vmCloudShopShopDesc));

                    // read vm.hasDesc(vm.cloudShop.shopDesc) ? View.VISIBLE : View.GONE
                    vmHasDescViewVISIBLEViewGONE = ((vmHasDesc) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Coupon group: runs when the vm is set, couponPackageList changed (0x10) or
            // everything was invalidated. The list is passed on as is, possibly null.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.couponPackageList
                        vmCouponPackageList = vm.getCouponPackageList();
                    }
            }
        }

        // View updates use the same masks as the reads, so a view is written only when its values
        // were recomputed in this pass.
        if ((dirtyFlags & 0x23L) != 0) {

            // Banners, logo and coupon list are applied through static ShopHeaderFragment helpers
            // rather than through setters on the views.
            com.bl.function.trade.store.view.fragment.ShopHeaderFragment.updateShopBanners(this.bannersView, vmShopBanners);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followTv, vmCloudShopHotCountFollow);
            // GONE removes rlContent from the layout. shopContent still receives its text, and an
            // empty description is shown as "" rather than null.
            this.rlContent.setVisibility(vmHasDescViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAddress, vmCloudShopStoreNameVmCloudShopAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopContent, vmCloudShopShopDesc);
            com.bl.function.trade.store.view.fragment.ShopHeaderFragment.updateLogo(this.shopHeadView, vmCloudShopLogoImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, vmCloudShopName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.bl.function.trade.store.view.fragment.ShopHeaderFragment.updateCouponList(this.rvCoupons, vmCouponPackageList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
