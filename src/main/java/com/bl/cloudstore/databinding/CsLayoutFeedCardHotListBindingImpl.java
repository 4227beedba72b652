/*
 * Implements the hot-shop feed card. Unlike a plain variable, the view model is registered as
 * observable, so both a new model and a property change inside it set bit 0x1 and schedule a pass.
 * executeBindings then reads the model's hot shop list and hands it, with the root LinearLayout,
 * to HotShopListComponent.loadData. Bit 0x2 comes from invalidateAll and forces the same pass.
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

public class CsLayoutFeedCardHotListBindingImpl extends CsLayoutFeedCardHotListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutFeedCardHotListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no ids, so only the root at index 0 is mapped and one slot is enough.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CsLayoutFeedCardHotListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0 for the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.hotShopListVM == variableId) {
            setHotShopListVM((com.bl.function.trade.store.view.component.HotShopListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHotShopListVM(@Nullable com.bl.function.trade.store.view.component.HotShopListVM HotShopListVM) {
        // Registering before storing moves the listener from any earlier model to this one, and
        // that model's changes then reach onFieldChange with id 0; passing null drops the
        // registration.
        updateRegistration(0, HotShopListVM);
        this.mHotShopListVM = HotShopListVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hotShopListVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one registered, so other ids fall through to false.
                return onChangeHotShopListVM((com.bl.function.trade.store.view.component.HotShopListVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHotShopListVM(com.bl.function.trade.store.view.component.HotShopListVM HotShopListVM, int fieldId) {
        // any property of the observed variable rebinds the views that read it
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        // Returning true tells ViewDataBinding that a rebind is needed.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.trade.store.view.component.HotShopListVM hotShopListVM = mHotShopListVM;
        java.util.List<com.dorvenex.service.cloudstore.homepage.model.BLSHot> hotShopListVMHotShops = null;

        // Example: a property change sets 0x1, and 0x1 & 0x3 is 1, so the list is read again.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the list null, and loadData receives null.
            if (hotShopListVM != null) {
                // read hotShopListVM.hotShops
                hotShopListVMHotShops = hotShopListVM.getHotShops();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The whole list is passed on every pass, whichever property changed.
            com.bl.function.trade.store.view.component.HotShopListComponent.loadData(this.mboundView0, hotShopListVMHotShops);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hotShopListVM
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
