/*
 * Binds MyAddressListPageVM to the address settings page: it locates the page's views, tracks
 * which inputs changed in a bit set, and on each binding pass shows either the address list or the
 * empty page depending on whether the list has entries. setVm and property notifications from the
 * view model set dirty bits and request a rebind. executeBindings later takes and clears those
 * bits under a lock and applies only the work they call for. The included header and empty-page
 * bindings share this binding's lifecycle owner, invalidation and pending state, and are bound at
 * the end of every pass.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.function.trade.order.view.activity.AddressSettingPage;

public class CsActivityAddressSettingPageBindingImpl extends CsActivityAddressSettingPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; the includes sit inside the views in slots 0 (root) and 1 (body
        // container), and their bindings land in slots 3 (header) and 4 (empty page).
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_common_header"},
            new int[] {3},
            new int[] {R.layout.cs_layout_common_header});
        sIncludes.setIncludes(1, 
            new String[] {"cs_layout_empty_page"},
            new int[] {4},
            new int[] {R.layout.cs_layout_empty_page});
        // Views with an id but no binding expression are found by id and placed in slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_line, 5);
        sViewsWithIds.put(R.id.add_new_address_tv, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CsActivityAddressSettingPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a seven-entry array indexed as set up
        // in the static block; the private constructor then casts each slot to its typed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CsActivityAddressSettingPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: 0 for the view model, 1 for the empty-page
        // include and 2 for the header include, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            , (android.widget.ListView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding) bindings[4]
            , (com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) bindings[3]
            );
        // Clears the view tags that mapBindings read to find these views.
        this.addressLv.setTag(null);
        this.bodyView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is the full-refresh bit and is part of the 0x19
                // mask that executeBindings checks, so the list and empty-page state are
                // recomputed.
                mDirtyFlags = 0x10L;
        }
        // Forwarding the invalidation keeps the included layouts from showing stale values after a
        // full refresh.
        headerLayout.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for this binding too.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A non-null object of another type passed under the vm id fails the cast.
        if (BR.vm == variableId) {
            setVm((com.bl.function.trade.order.vm.MyAddressListPageVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bl.function.trade.order.vm.MyAddressListPageVM Vm) {
        // Slot 0 moves the property-change listener from the old view model to the new one, so
        // later notifications from it reach onChangeVm.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 means the view model itself was replaced.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.bl.function.trade.order.vm.MyAddressListPageVM) object, fieldId);
            case 1 :
                return onChangeEmptyView((com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding) object, fieldId);
            case 2 :
                return onChangeHeaderLayout((com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.bl.function.trade.order.vm.MyAddressListPageVM Vm, int fieldId) {
        // An all-properties notification counts as a view-model change (0x1) and an addressList
        // notification sets its own bit (0x8); any other property returns false, so no rebind
        // follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.addressList) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The included layouts report only whole changes; their bits 0x2 and 0x4 lie outside the 0x19
     * mask, so on their own they do not re-run the list update.
     */
    private boolean onChangeEmptyView(com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding EmptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderLayout(com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding HeaderLayout, int fieldId) {
        if (fieldId == BR._all) {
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
            // Copying and clearing under the lock lets notifications that arrive mid-pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.trade.order.vm.MyAddressListPageVM vm = mVm;
        java.util.List<com.dorvenex.service.cloudstore.order.model.BLSCloudAddress> addressListVmAddressList = null;
        int emptyViewVisibility = 0;
        int addressLvVisibility = 0;
        boolean vmAddressListSize0 = false;
        int vmAddressListSize = 0;

        // 0x19 combines view model replaced (0x1), addressList changed (0x8) and full refresh
        // (0x10).
        if ((dirtyFlags & 0x19L) != 0) {


                // A null view model or a null list leaves the size at 0, the same as an empty
                // list. Example: three addresses give size 3, so the list is VISIBLE and the empty
                // page INVISIBLE; with no view model the size is 0 and the reverse holds.
                if (vm != null) {
                    // read vm.addressList
                    addressListVmAddressList = vm.getAddressList();
                }


                if (addressListVmAddressList != null) {
                    // read vm.addressList.size()
                    vmAddressListSize = addressListVmAddressList.size();
                }
            // read vm.addressList.size() == 0
            vmAddressListSize0 = (vmAddressListSize) == (0);
            if((dirtyFlags & 0x19L) != 0) {
                if(vmAddressListSize0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // an empty list hides the list view and shows the empty page
            addressLvVisibility = vmAddressListSize0 ? View.INVISIBLE : View.VISIBLE;
            emptyViewVisibility = vmAddressListSize0 ? View.VISIBLE : View.INVISIBLE;
        }

        if ((dirtyFlags & 0x19L) != 0) {
            this.addressLv.setVisibility(addressLvVisibility);
            // Passes the list to the page's static helper for the ListView; the list is null
            // whenever the view model or its list is null.
            AddressSettingPage.updateData(this.addressLv, addressListVmAddressList);
            this.emptyView.getRoot().setVisibility(emptyViewVisibility);
        }
        // Included layouts are bound on every pass, whatever bits were set.
        executeBindingsOn(headerLayout);
        executeBindingsOn(emptyView);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
