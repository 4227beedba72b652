/*
 * Puts a CMSPanicBuyingVM's title into the layout's TextView and keeps it current.
 * setPanicBuyingVm registers the model as observed field 0, sets a dirty bit and asks for a
 * rebind. When the model later reports a change, onFieldChange maps it to a dirty bit.
 * executeBindings then takes and clears the bits under the lock and, if any of the three is set,
 * reads getPanicBuyingTitle and sets it on the TextView. The RecyclerView is located but not
 * filled by this class.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.function.trade.store.cms.cmsPanicBuying.CMSPanicBuyingVM;

public class CsLayoutCmsPanicBuyingBindingImpl extends CsLayoutCmsPanicBuyingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView needs an id lookup; it lands in slot 2 of the three-slot bindings
        // array, while slots 0 and 1 hold the root LinearLayout and the title TextView, as the
        // constructor's casts show.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public CsLayoutCmsPanicBuyingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CsLayoutCmsPanicBuyingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, used for the view model.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2 (0x4), which is still inside the 0x7 mask that executeBindings
                // tests, so a full rebind rereads the title even when no model is set.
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
        if (BR.panicBuyingVm == variableId) {
            setPanicBuyingVm((CMSPanicBuyingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPanicBuyingVm(@Nullable CMSPanicBuyingVM PanicBuyingVm) {
        // Moves observation from any previous model to this one, so the new model's change
        // notifications reach onFieldChange.
        updateRegistration(0, PanicBuyingVm);
        this.mPanicBuyingVm = PanicBuyingVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.panicBuyingVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePanicBuyingVm((CMSPanicBuyingVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangePanicBuyingVm(CMSPanicBuyingVM PanicBuyingVm, int fieldId) {
        // Returns true only for a change it maps to a dirty bit; a change to any other property of
        // the model is ignored and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.panicBuyingTitle) {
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
        // Snapshot and clear under the lock, so flags that another thread sets during binding are
        // kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String panicBuyingVmPanicBuyingTitle = null;
        com.bl.function.trade.store.cms.cmsPanicBuying.CMSPanicBuyingVM panicBuyingVm = mPanicBuyingVm;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the title stays null and is still applied; after
                // setPanicBuyingVm(null), for example, the TextView receives null.
                if (panicBuyingVm != null) {
                    // read panicBuyingVm.panicBuyingTitle
                    panicBuyingVmPanicBuyingTitle = panicBuyingVm.getPanicBuyingTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, panicBuyingVmPanicBuyingTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): panicBuyingVm
        flag 1 (0x2L): panicBuyingVm.panicBuyingTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
