/*
 * Binds a PopupSpecsVM to the header: it shows the sale price and, when there is one, the first
 * picture of the VM's cloud commodity. setVm and any change reported by the observed VM set dirty
 * bit 0x1, and invalidateAll sets bit 0x2; each of these asks for a rebind. executeBindings takes
 * and clears the flags under the lock, reads the VM once and pushes both values to the views when
 * either bit is set.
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

public class CsLayoutPopupSpecsHeaderBindingImpl extends CsLayoutPopupSpecsHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, the three slots are filled only from views the layout marks for binding;
        // the constructor reads slot 0 as the root, 1 as the picture and 2 as the price.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutPopupSpecsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CsLayoutPopupSpecsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field 0 is the VM, registered in setVm so that its property changes
        // reach onFieldChange.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imgCommodity.setTag(null);
        this.salePriceTv.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1, which changes nothing because executeBindings
                // tests the mask 0x3 and reads the current mVm either way.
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
        // Only BR.vm is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.vm == variableId) {
            setVm((com.bl.function.trade.store.vm.PopupSpecsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bl.function.trade.store.vm.PopupSpecsVM Vm) {
        // updateRegistration(0, Vm) moves the listener from any earlier VM to this one, so only
        // the current VM's changes mark the binding dirty.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that getVm changed; the rebind itself is requested on
        // the next line.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.bl.function.trade.store.vm.PopupSpecsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.bl.function.trade.store.vm.PopupSpecsVM Vm, int fieldId) {
        // any property of the observed variable rebinds the views that read it
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.trade.store.vm.PopupSpecsVM vm = mVm;
        java.lang.String vmCloudCommodityImgUrl = null;
        java.lang.String vmSalePrice = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (vm != null) {
                // read vm.salePrice
                vmSalePrice = vm.getSalePrice();
                // read vm.cloudCommodity: its first picture
                com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity vmCloudCommodity = vm.getCloudCommodity();
                // Each link is checked in order, so a null commodity, null production info, null
                // list or empty list leaves the URL null instead of throwing; with a list of three
                // pictures, only index 0 is used.
                if (vmCloudCommodity != null && vmCloudCommodity.getProductionInfo() != null
                        && vmCloudCommodity.getProductionInfo().getPictureList() != null
                        && !vmCloudCommodity.getProductionInfo().getPictureList().isEmpty()) {
                    vmCloudCommodityImgUrl = vmCloudCommodity.getProductionInfo().getPictureList().get(0).getImgUrl();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The image is set only when a URL was found, so a VM without pictures leaves whatever
            // the view already shows, while the price is always set, to null when vm is null.
            if (vmCloudCommodityImgUrl != null) {
                com.bl.function.trade.store.view.fragment.PopupSpecsFragment.setImgCommodity(this.imgCommodity, vmCloudCommodityImgUrl);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.salePriceTv, vmSalePrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
