/*
 * Creates and keeps up to date the view binding for the shopping header layout: a root layout
 * holding a banner, a function grid and a promotion row with a scroll view. Instances come from
 * the static inflate or bind methods, which all end in the constructor. The constructor looks up
 * the five views and marks everything dirty. A ShoppingPageVM is attached through setVm and
 * observed in slot 0. Its property changes set bits in mDirtyFlags, and executeBindings later
 * reads those bits to decide which lists to push into the views through the static
 * ShoppingHeaderFragment updaters.
 */
package com.bl.cloudstore.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torletia.widget.BannerLayout;
import com.bl.function.trade.store.view.fragment.ShoppingHeaderFragment;
import com.bl.function.trade.store.vm.ShoppingPageVM;
import com.bl.host.R;
import com.bl.widget.ActivityRecommendScrollView;
import com.bl.widget.FunctionGridView;

public class CsLayoutShoppingHeadBinding extends android.databinding.ViewDataBinding {

    /**
     * Both are null because the layout has no included layouts and no views found by id alone, so
     * mapBindings finds all five views by their binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout activityRecommendLayout;

    @NonNull
    public final ActivityRecommendScrollView activityRecommendScrollview;

    @NonNull
    public final BannerLayout banner;

    @NonNull
    public final FunctionGridView functionView;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Pending-work bitmask guarded by this: 0x1 is a new VM or all of its properties, 0x2, 0x4 and
     * 0x8 are VM field ids 75, 11 and 47, and 0x10 is invalidateAll. It starts at -1, so
     * hasPendingBindings is true even before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CsLayoutShoppingHeadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, slot 0, which setVm later fills with the view model.
        super(bindingComponent, root, 1);
        // The slots are 0 root, 1 banner, 2 function grid, 3 promotion layout and 4 scroll view,
        // out of 5 in total. Each view's tag is then cleared, because it only served to locate the
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityRecommendLayout = (LinearLayout) bindings[3];
        this.activityRecommendLayout.setTag(null);
        this.activityRecommendScrollview = (ActivityRecommendScrollView) bindings[4];
        this.activityRecommendScrollview.setTag(null);
        this.banner = (BannerLayout) bindings[1];
        this.banner.setTag(null);
        this.functionView = (FunctionGridView) bindings[2];
        this.functionView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks every group dirty so the first executeBindings fills all three views, even though
        // no VM is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, and 0x10 is part of every mask tested in
                // executeBindings, so all updates run on the next pass.
                mDirtyFlags = 0x10L;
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
        // Only variable id 86 is accepted. Any other id returns false, so the caller can tell that
        // the variable does not belong to this binding.
        if (86 == variableId) {
            setVm((ShoppingPageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ShoppingPageVM Vm) {
        // Makes this binding the listener for slot 0 in place of any earlier view model, so later
        // change notifications arrive in onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        // Schedules executeBindings instead of running it now, so several changes made in a row
        // are applied in one pass.
        super.requestRebind();
    }
    @Nullable
    public ShoppingPageVM getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered here, so any other slot returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((ShoppingPageVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(ShoppingPageVM Vm, int fieldId) {
        // Field id 0 stands for all properties. It sets 0x1, which every mask includes, and
        // returning true lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Nullable
    private ShoppingPageVM mVm;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShoppingPageVM vm = mVm;
        java.util.List<com.bl.toolkit.SimpleBannerModel> vmSimpleBannerModelList = null;
        java.util.List<com.dorvenex.service.cloudstore.homepage.model.BLSResourceCloudMarketPromotion> vmMktPromotionList = null;
        int vmMktPromotionListSizeInt0ViewVISIBLEViewGONE = 0;
        int vmMktPromotionListSize = 0;
        java.util.List<com.dorvenex.service.cloudstore.homepage.model.BLSClassification> vmClassificationList = null;
        boolean vmMktPromotionListSizeInt0 = false;

        // 0x1f is the union of the five pending bits, so nothing is read from the VM when none is
        // set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null VM or a null list, the size stays 0. The row then gets GONE and
                    // the updater receives null. A list of 3 promotions gives 3 > 0, which is
                    // VISIBLE.
                    if (vm != null) {
                        // read vm.mktPromotionList
                        vmMktPromotionList = vm.getMktPromotionList();
                    }


                    if (vmMktPromotionList != null) {
                        // read vm.mktPromotionList.size()
                        vmMktPromotionListSize = vmMktPromotionList.size();
                    }


                    // read vm.mktPromotionList.size() > 0
                    vmMktPromotionListSizeInt0 = (vmMktPromotionListSize) > (0);
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmMktPromotionListSizeInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read vm.mktPromotionList.size() > 0 ? View.VISIBLE : View.GONE
                    vmMktPromotionListSizeInt0ViewVISIBLEViewGONE = ((vmMktPromotionListSizeInt0) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (vm != null) {
                        // read vm.simpleBannerModelList
                        vmSimpleBannerModelList = vm.getSimpleBannerModelList();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.classificationList
                        vmClassificationList = vm.getClassificationList();
                    }
            }
        }
        // Each group of views is written only when its mask matches. For example, flags of 0x8
        // touch only the promotion layout and scroll view.
        if ((dirtyFlags & 0x19L) != 0) {

            this.activityRecommendLayout.setVisibility(vmMktPromotionListSizeInt0ViewVISIBLEViewGONE);
            ShoppingHeaderFragment.updateMktPromotionList(this.activityRecommendScrollview, vmMktPromotionList);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            ShoppingHeaderFragment.updateBannerList(this.banner, vmSimpleBannerModelList);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            ShoppingHeaderFragment.updateClassificationList(this.functionView, vmClassificationList);
        }
    }
    @NonNull
    public static CsLayoutShoppingHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsLayoutShoppingHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CsLayoutShoppingHeadBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_layout_shopping_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CsLayoutShoppingHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsLayoutShoppingHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and without attaching, then passed through bind,
        // which checks the layout tag.
        return bind(inflater.inflate(R.layout.cs_layout_shopping_head, null, false), bindingComponent);
    }
    @NonNull
    public static CsLayoutShoppingHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsLayoutShoppingHeadBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, because the slot indexes used by the
        // constructor depend on its tags.
        if (!"layout/cs_layout_shopping_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CsLayoutShoppingHeadBinding(bindingComponent, view);
    }
}
